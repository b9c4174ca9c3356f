/*
 * Collects a new vehicle's number, type, length, capacity and photos, and submits them through
 * CarAddPresenter. The presenter holds the form state and calls back to update the labels, the
 * photo grid and the submit button. Tapping a photo slot records it as currentItem and opens the
 * image chooser. The returned image is cropped, saved to a file and uploaded into that slot, and
 * the grid redraws when the presenter reports upload state. On success a CarAddEvent is posted,
 * RESULT_OK is set and the screen closes.
 */
package com.milavo.nstlines.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.milavo.nstlines.Bean.UploadInfo;
import com.milavo.nstlines.Bean.event.CarAddEvent;
import com.milavo.nstlines.R;
import com.milavo.nstlines.adapter.CarPhotoAdapter;
import com.milavo.nstlines.base.BaseActivity;
import com.milavo.nstlines.dialog.ImageViewUpLoadUtil;
import com.milavo.nstlines.presenter.CarAddPresenter;
import com.milavo.nstlines.util.BitmapUtils;
import com.milavo.nstlines.util.FileUtils;
import com.milavo.nstlines.view.ICarAddView;
import com.milavo.nstlines.widget.SoftKeyboardLinearLayout;
import com.milavo.nstlines.widget.SoftKeyboardListener;
import com.milavo.nstlines.widget.TextWatcherWrapper;
import com.milavo.nstlines.widget.base.TopBar;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CarAddActivity extends BaseActivity implements ICarAddView, View.OnClickListener,CarPhotoAdapter.OnUploadItemListener{
  private TextView tv_car_number;
  private TextView tv_car_length;
  private TextView tv_car_type;
  private EditText et_car_capacity;
  private GridView grid_view;
  private Button bt_submit;
  private CarAddPresenter presenter;
  private CarPhotoAdapter photoAdapter;
  /**
   * The photo slot the pending image belongs to. It is set on tap and read when the image result
   * arrives, so it is saved with the instance state.
   */
  private UploadInfo currentItem;
  /**
   * Output file of the pending crop, created in cropBigPicture and uploaded when request code 4
   * returns.
   */
  private File imageFile;
  private Uri imageUri;
  private static final int REQUEST_CROP = 3;

  public static Intent newIntent(Context context) {
    return new Intent(context, CarAddActivity.class);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_car_add);
    initView();

  }

  private void initView() {
    presenter=new CarAddPresenter(this,this);

    TopBar top_bar = (TopBar) findViewById(R.id.top_bar);
    top_bar.setTopBarClickListener(new TopBar.DefaultTopBarClickListener(this));


    // The view with id bottom is hidden while the soft keyboard is showing and restored when the
    // keyboard closes.
    final View bottom = findViewById(R.id.bottom);
    SoftKeyboardLinearLayout layout = (SoftKeyboardLinearLayout) findViewById(R.id.container);
    layout.addSoftKeyboardListener(new SoftKeyboardListener() {
      @Override
      public void onSoftKeyboardShow() {
        bottom.setVisibility(View.GONE);
      }

      @Override
      public void onSoftKeyboardHide() {

        bottom.setVisibility(View.VISIBLE);
      }
    });


    findViewById(R.id.ll_car_number).setOnClickListener(this);
    tv_car_number = (TextView) findViewById(R.id.tv_car_number);

    findViewById(R.id.ll_car_type).setOnClickListener(this);
    tv_car_type = (TextView) findViewById(R.id.tv_car_type);

    findViewById(R.id.ll_car_length).setOnClickListener(this);
    tv_car_length = (TextView) findViewById(R.id.tv_car_length);
    et_car_capacity = (EditText) findViewById(R.id.et_car_capacity);
    grid_view = (GridView) findViewById(R.id.grid_view);
    bt_submit = (Button) findViewById(R.id.bt_submit);

   // The adapter starts with no data. showUploadList fills it once the presenter answers
   // getUploadList, called at the end of initView. This activity is the upload listener, so slot
   // taps reach onUploadItem.
   photoAdapter = new CarPhotoAdapter(this, null,this);
    grid_view.setAdapter(photoAdapter);

    et_car_capacity.addTextChangedListener(new TextWatcherWrapper() {
      @Override
      public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        // Each edit passes the trimmed capacity to the presenter, which decides through
        // setSubmitButtonClickable whether submitting is allowed.
        presenter.onCarCapacityTextChanged(s.toString().trim());
      }
    });

    // Submit starts disabled, and only the presenter's setSubmitButtonClickable callback enables
    // it.
    bt_submit.setEnabled(false);
    bt_submit.setOnClickListener(this);


    //获取上传图片信息
    presenter.getUploadList();



  }

  @Override
  public void showUploadList(List<UploadInfo> uploadInfos) {
    photoAdapter.setData(uploadInfos);
  }

  @Override
  public Context getContext() {
    return this;
  }

  @Override
  public void setCarType(String content) {
    tv_car_type.setText(content);
  }

  @Override
  public void setCarLength(String content) {
    tv_car_length.setText(content);
  }

  @Override
  public void setCarNumber(String content) {
    tv_car_number.setText(content);
  }

  @Override
  public void showUploadState() {
    photoAdapter.notifyDataSetChanged();
  }

  @Override
  public void setSubmitButtonClickable(boolean isClickable) {
    bt_submit.setEnabled(isClickable);
  }

  @Override
  public void onAddCarSuccess() {
    postCarAddEvent();
    setResult(RESULT_OK);
    finish();
  }

  private void postCarAddEvent() {
    CarAddEvent event = new CarAddEvent();
    EventBus.getDefault().post(event);
  }

  /**
   * Only RESULT_OK results are handled. Code 1 gets the camera output file again from FileUtils
   * and crops it if it exists, and code 2 crops the picked Uri. Code 3 saves the Bitmap in the
   * "data" extra to a file and uploads it. Code 4 uploads the imageFile prepared by
   * cropBigPicture. Results with no data are ignored.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (RESULT_OK == resultCode) {
      if (requestCode == 1) {//拍照
        File imageFile = FileUtils.createTakePhotoFile(this);
        if (imageFile.exists()) {
          cropBigPicture(Uri.fromFile(imageFile));
        }
      } else if (requestCode == 2) {//相册
        if (data != null && data.getData() != null) {
          cropBigPicture(data.getData());
        }
      } else if (requestCode == REQUEST_CROP) {
        if (data != null && data.getParcelableExtra("data") != null) {
          Bitmap bitmap = data.getParcelableExtra("data");
          // A null path from saving means nothing is uploaded and the slot keeps its previous
          // state.
          File path = BitmapUtils.saveAsFile(this, bitmap, "");
          if(path!=null){
            uploadPhoto(path);
          }
        }
      } else if (requestCode == 4) {//裁剪结果
        if (imageUri != null && imageFile != null) {
          uploadPhoto(imageFile);
        }
      }
    }
  }

  /**
   * Requires currentItem to have been set by a slot tap or by restored state. The file is attached
   * to that slot before the presenter uploads it.
   */
  private void uploadPhoto(File path) {
    currentItem.setLocalFilePath(path);
    presenter.uploadPhoto(currentItem);
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    if(savedInstanceState!=null){
      // The slot being filled and the crop's output file are restored here, because the camera or
      // crop screen may destroy this activity before its result comes back.
      currentItem= (UploadInfo) savedInstanceState.getSerializable("UploadInfo");
      imageFile = (File) savedInstanceState.getSerializable("imageFile");
      imageUri = savedInstanceState.getParcelable("imageUri");
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // The keys match those read in onRestoreInstanceState. Null fields are stored as null and
    // restored as null.
    outState.putSerializable("UploadInfo",currentItem);
    outState.putSerializable("imageFile",imageFile);
    outState.putParcelable("imageUri",imageUri);
  }

  /**
   * Each crop gets a new temp file as its output. The file and its Uri are kept in fields because
   * the code 4 result checks only these fields, not the returned intent.
   */
  private void cropBigPicture(Uri inputUri) {
    imageFile = FileUtils.createTempPhotoFile(this);
    imageUri = Uri.fromFile(imageFile);
    ImageViewUpLoadUtil.cropBigPicture(this, inputUri, imageUri);
  }


  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ll_car_number:
        presenter.showCarNumberWindow();
        break;
      case R.id.ll_car_type:
        presenter.showCarTypeWindow();
        break;
      case R.id.ll_car_length:
        presenter.showCarLengthWindow();
        break;
      case R.id.bt_submit:
        presenter.submit();
        break;
    }
  }


  /**
   * 处理上传点击事件
   */
  private void onClickUploadInfo(UploadInfo item) {
    // The slot is recorded before the chooser opens, so the later image result knows which item to
    // fill.
    this.currentItem = item;
    new ImageViewUpLoadUtil(this).show();
  }

  @Override
  public void onUploadItem(UploadInfo item) {
    onClickUploadInfo(item);
  }
}

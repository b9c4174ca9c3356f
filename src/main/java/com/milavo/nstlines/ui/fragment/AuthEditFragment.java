/*
 * Lets the user fill in or correct an identity certification: real name, ID card number, a chosen
 * car and certificate photos, with an AuthEditPresenter behind the form. Every edit and tap is
 * forwarded to the presenter, which answers through the IAuthEditView callbacks such as
 * showUploadList, showUploadState, showCarDetail, showNoCar and setSubmitButtonClickable. A photo
 * upload runs as a chain: tapping a photo item stores it in currentItem and opens the picker, the
 * camera or gallery result is cropped into a temp file, and the cropped file is attached to
 * currentItem and handed to the presenter. An AuthEntity passed in prefills the form; without one
 * the screen starts as a new certification.
 */
package com.milavo.nstlines.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.milavo.gdlibrary.fragment.BaseFragment;
import com.milavo.nstlines.Bean.UploadInfo;
import com.milavo.nstlines.Entity.AuthEntity;
import com.milavo.nstlines.Entity.CarDetailEntity;
import com.milavo.nstlines.R;
import com.milavo.nstlines.adapter.CarPhotoAdapter;
import com.milavo.nstlines.dialog.AlertDialogFragment;
import com.milavo.nstlines.dialog.ImageViewUpLoadUtil;
import com.milavo.nstlines.presenter.AuthEditPresenter;
import com.milavo.nstlines.ui.CarAddActivity;
import com.milavo.nstlines.ui.CarDetailActivity;
import com.milavo.nstlines.util.BitmapUtils;
import com.milavo.nstlines.util.CommonUiUtil;
import com.milavo.nstlines.util.FileUtils;
import com.milavo.nstlines.util.UIUtils;
import com.milavo.nstlines.view.IAuthEditView;
import com.milavo.nstlines.widget.SoftKeyboardLinearLayout;
import com.milavo.nstlines.widget.SoftKeyboardListener;
import com.milavo.nstlines.widget.TextWatcherWrapper;

import java.io.File;
import java.util.List;

/**
 * 完善认证资料
 */
public class AuthEditFragment extends BaseFragment implements View.OnClickListener, CarPhotoAdapter.OnUploadItemListener, IAuthEditView {

    /**
     * Bundle key under which getInstance stores the entity and onCreate reads it back.
     */
    private static final String ARG_AUTH = "ARG_AUTH";
    /**
     * Entity being edited; stays null when the fragment was created without one, and bindData2UI
     * then treats the screen as a new certification.
     */
    private AuthEntity mAuthEntity;
    private EditText et_real_name;
    private EditText et_id_card_number;
    private TextView tv_car_number;
    private TextView tv_top_message;
    private Button bt_submit;
    private GridView grid_view;
    /**
     * Grid of the selected car's photos; its adapter gets no upload listener, so taps on it start
     * nothing.
     */
    private GridView grid_view_car_photo;
    /**
     * Adapter for the certificate photo grid; it reports taps on its items back through
     * onUploadItem.
     */
    private CarPhotoAdapter photoAdapter;
    private CarPhotoAdapter carPhotoAdapter;
    private View ll_car_photo;
    private AuthEditPresenter presenter;
    private UploadInfo currentItem;//当前 正在上传照片的item
    /**
     * Temp file and its Uri, created by cropBigPicture as the crop output target; the request-code
     * 4 branch of onActivityResult uploads imageFile, so both must survive until the crop returns.
     */
    private File imageFile;
    private Uri imageUri;

    /**
     * Stores the entity, which may be null, as a serializable argument so it is restored together
     * with the fragment.
     */
    public static AuthEditFragment getInstance(AuthEntity entity) {
        AuthEditFragment fragment = new AuthEditFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_AUTH, entity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mAuthEntity = (AuthEntity) getArguments().getSerializable(ARG_AUTH);
        }
    }

    @Override
    protected int createView() {
        return R.layout.fragment_auth_edit;
    }

    @Override
    protected void initView() {
        // Created first: the text watchers below and bindData2UI both call into the presenter, and
        // the setText calls in bindData2UI fire those watchers.
        presenter = new AuthEditPresenter(getActivity(), this);
        final View bottom = findViewById(R.id.bottom);
        SoftKeyboardLinearLayout container = (SoftKeyboardLinearLayout) findViewById(R.id.container);
        // Hides the bottom area while the soft keyboard is up and brings it back when the keyboard
        // goes away.
        container.addSoftKeyboardListener(new SoftKeyboardListener() {
            @Override
            public void onSoftKeyboardShow() {
                bottom.setVisibility(View.GONE);
            }

            @Override
            public void onSoftKeyboardHide() {
                bottom.setVisibility(View.VISIBLE);
            }
        });
        tv_top_message = (TextView) findViewById(R.id.tv_top_message);
        et_real_name = (EditText) findViewById(R.id.et_real_name);
        et_id_card_number = (EditText) findViewById(R.id.et_id_card_number);
        // Each edit passes the raw, untrimmed text to the presenter; the prefill in bindData2UI
        // triggers these watchers too.
        et_real_name.addTextChangedListener(new TextWatcherWrapper() {
            @Override
            public void afterTextChanged(Editable s) {
                presenter.onNameTextChanged(s.toString());
            }
        });
        et_id_card_number.addTextChangedListener(new TextWatcherWrapper() {
            @Override
            public void afterTextChanged(Editable s) {
                presenter.onIdCardChanged(s.toString());
            }
        });
        findViewById(R.id.ll_car_number).setOnClickListener(this);
        tv_car_number = (TextView) findViewById(R.id.tv_car_number);
        ll_car_photo = findViewById(R.id.ll_car_photo);
        // Hidden until setCarPhoto(CarDetailEntity) fills the grid for a chosen car.
        ll_car_photo.setVisibility(View.GONE);
        grid_view_car_photo = (GridView) findViewById(R.id.grid_view_car_photo);
        carPhotoAdapter = new CarPhotoAdapter(getActivity(), null, null);
        grid_view_car_photo.setAdapter(carPhotoAdapter);
        grid_view = (GridView) findViewById(R.id.grid_view);

        bt_submit = (Button) findViewById(R.id.bt_submit);
        // Starts disabled; only setSubmitButtonClickable turns it on.
        bt_submit.setEnabled(false);
        bt_submit.setOnClickListener(this);
        photoAdapter = new CarPhotoAdapter(getActivity(), null, this);
        grid_view.setAdapter(photoAdapter);
        bindData2UI();
    }

    /**
     * 绑定数据和UI
     */
    private void bindData2UI() {
        // The upload list is requested even when the entity is null; the list arrives through
        // showUploadList.
        presenter.getUploadList(mAuthEntity);
        if (mAuthEntity != null) {
            tv_top_message.setVisibility(View.VISIBLE);
            et_real_name.setText(mAuthEntity.getRealName());
            et_id_card_number.setText(mAuthEntity.getIdCard());
            setCarPhoto();
            String msg = CommonUiUtil.getAuthStatusStr(mAuthEntity.getCerStatus());
            // For status code 2 the audit opinion is appended in parentheses: status text "S" with
            // opinion "O" gives "S(O)".
            if (mAuthEntity.getCerStatus() == 2) {
                msg += "(" + mAuthEntity.getAuditOpinion() + ")";
            }
            tv_top_message.setText(msg);//设置 顶部提示文字

        } else {//新的认证
            tv_top_message.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the car fields of the entity into a CarDetailEntity and gives it to the presenter;
     * the car number and car photos appear only when showCarDetail is called.
     */
    private void setCarPhoto() {
        if (mAuthEntity != null) {
            CarDetailEntity detailEntity = new CarDetailEntity();
            detailEntity.setId(mAuthEntity.getCarId());
            detailEntity.setCarNumber(mAuthEntity.getCarNumber());
            detailEntity.setVehicleUrl(mAuthEntity.getVehicleUrl());
            detailEntity.setCarHeadUrl(mAuthEntity.getCarHeadUrl());
            detailEntity.setCarRearUrl(mAuthEntity.getCarRearUrl());
            presenter.setCar(detailEntity);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_car_number://车牌号
                presenter.showSelectCarNumberWindow();
                break;
            case R.id.bt_submit://提交
                presenter.submit();
                break;
            default:
                break;
        }
    }

    @Override
    public void onUploadItem(UploadInfo item) {
        onClickUploadInfo(item);
    }

    /**
     * 上传照片
     *
     * @param item
     */
    private void onClickUploadInfo(UploadInfo item) {
        // Remembered so the later upload in onActivityResult knows which item the picked photo
        // belongs to; uploadPhoto needs this set first.
        currentItem = item;
        ImageViewUpLoadUtil view = new ImageViewUpLoadUtil(this);
        view.show();
    }

    @Override
    public void showUploadList(List<UploadInfo> list) {
        photoAdapter.setData(list);
    }

    /**
     * Redraws the grid without replacing the list, so state changes on the existing UploadInfo
     * items become visible.
     */
    @Override
    public void showUploadState() {
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void setSubmitButtonClickable(boolean isClickable) {
        bt_submit.setEnabled(isClickable);
    }

    private void setCarPhoto(CarDetailEntity car) {
        List<UploadInfo> list = CarDetailActivity.initUploadListDetail(car);
        carPhotoAdapter.setData(list);
        ll_car_photo.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoCar() {
        // The button dismisses the dialog before starting CarAddActivity; that activity is started
        // without a result, so nothing here reacts to its return.
        final AlertDialogFragment dialogFragment = new AlertDialogFragment();
        dialogFragment.setText(UIUtils.getString(R.string.auth_no_car_message));
        dialogFragment.setRight(UIUtils.getString(R.string.go_add_car));
        dialogFragment.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogFragment.dismiss();
                startAddCarActivity();
            }
        });
        FragmentManager manager = getChildFragmentManager();
        dialogFragment.show(manager);
    }

    @Override
    public void showCarDetail(CarDetailEntity car) {
        tv_car_number.setText(car.getCarNumber());//车牌号
        setCarPhoto(car);
    }

    private void startAddCarActivity() {
        Intent intent = CarAddActivity.newIntent(getActivity());
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results end the photo chain without touching currentItem or the temp
        // file.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        if (requestCode == 1) { // 相机
            // Request code 1 rebuilds the camera output file through FileUtils and crops it only
            // if that file exists.
            File file = FileUtils.createTakePhotoFile(getContext());
            if (file.exists()) {
                cropBigPicture(Uri.fromFile(file));
            }
        } else if (requestCode == 2) { // 相册
            if (data != null)
                if (data.getData() != null)
                    cropBigPicture(data.getData());
        } else if (requestCode == 3) { // 图片编辑裁剪
            // Code 3 takes a bitmap returned in the "data" extra, saves it to a file and uploads
            // it; a null save result skips the upload.
            if (data != null && data.getParcelableExtra("data") != null) {
                Bitmap bitmap = data.getParcelableExtra("data");
                File path = BitmapUtils.saveAsFile(mContext, bitmap, "");
                if (path != null) {
                    uploadPhoto(path);//开始上传照片
                }
            }
        } else if (requestCode == 4) { // 裁剪拍照留下的图片

            // Code 4 relies on the crop having written to imageUri, so it uploads the imageFile
            // that cropBigPicture prepared.
            if (imageUri != null && imageFile != null) {
                uploadPhoto(imageFile);
            }
        }


    }

    /**
     * Each crop gets a fresh temp file whose Uri is the crop output; both are kept in fields so
     * the result handler can find them.
     */
    private void cropBigPicture(Uri original) {
        imageFile = FileUtils.createTempPhotoFile(mContext);
        imageUri = Uri.fromFile(imageFile);
        ImageViewUpLoadUtil.cropBigPicture(this, original, imageUri);
    }

    private void uploadPhoto(File path) {
        // Attaches the local file to the remembered item before the presenter uploads it.
        currentItem.setLocalFilePath(path);
        presenter.uploadPhoto(currentItem);
    }
}

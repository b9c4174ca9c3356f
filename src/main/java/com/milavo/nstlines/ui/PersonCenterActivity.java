/*
 * Profile screen that shows the stored phone and contact name, loads the avatar, and lets the user
 * rename themselves, change the avatar or open the QR code screen. initView binds the views, fills
 * the phone and name, creates the presenter and asks it for the avatar, which comes back through
 * setUserAvatar. Changing the avatar runs through onActivityResult: a camera or gallery image is
 * sent to a crop screen via cropBigPicture, and the cropped file is uploaded by the presenter.
 * Presenter callbacks set RESULT_OK so the launching screen learns that the profile changed, and
 * they refresh the views.
 */
package com.milavo.nstlines.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.milavo.nstlines.Bean.UploadInfo;
import com.milavo.nstlines.R;
import com.milavo.nstlines.base.BaseActivity;
import com.milavo.nstlines.dialog.ImageViewUpLoadUtil;
import com.milavo.nstlines.dialog.InputDialog;
import com.milavo.nstlines.presenter.PersonCenterPresenter;
import com.milavo.nstlines.util.AccountHelperUtils;
import com.milavo.nstlines.util.BitmapUtils;
import com.milavo.nstlines.util.CommonUiUtil;
import com.milavo.nstlines.util.FileUtils;
import com.milavo.nstlines.util.UIUtils;
import com.milavo.nstlines.view.IPersonCenterView;
import com.milavo.nstlines.widget.base.TopBar;

import java.io.File;

/**
 * 个人中心
 */
public class PersonCenterActivity extends BaseActivity implements View.OnClickListener, IPersonCenterView{
	
	/**
	 * 头像
	 */
	private ImageView iv_avatar;
	
	/**
	 * 个人中心的头像布局
	 */
	private View ll_person_center_head;
	
	/**
	 * 联系人名称布局
	 */
	private View ll_contact_name;
	/**
	 * 我的二维码
	 */
	private View ll_my_qr_code = null;
	/**
	 * 显示手机号码的view
	 */
	private TextView tv_contact_phone;
	
	/**
	 * 显示联系人的TextView
	 */
	private TextView tv_contact_name;
	
	/**
	 * 头像信息
	 */
	private UploadInfo userAvatar;
	
	/**
	 * 个人中心的presenter
	 */
	private PersonCenterPresenter presenter;
	
	/**
	 * 联系人名称
	 */
	private String mContactName;
	
	/**
	 * Set together by cropBigPicture and read when the large-crop result (request 4) returns; they
	 * are the only link between starting that crop and uploading its output.
	 */
	private File imageFile;
    private Uri imageUri;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_center);
        initView();
	}
    
    private void initView(){
        TopBar top_bar = (TopBar) findViewById(R.id.top_bar);
        top_bar.setTopBarClickListener(new TopBar.DefaultTopBarClickListener(this));

        ll_person_center_head = findViewById(R.id.ll_person_center_head);
        iv_avatar = (ImageView) findViewById(R.id.iv_avatar);
        ll_contact_name = findViewById(R.id.ll_contact_name);
		ll_my_qr_code = findViewById(R.id.ll_my_qr_code);
        ll_person_center_head.setOnClickListener(this);
        ll_contact_name.setOnClickListener(this);
		ll_my_qr_code.setOnClickListener(this);
        
        //获取手机号码
        tv_contact_phone = (TextView) findViewById(R.id.tv_contact_phone);
        // The phone number is only displayed; no click listener is attached to it.
        tv_contact_phone.setText(AccountHelperUtils.getMobile());
        
        tv_contact_name = (TextView) findViewById(R.id.tv_contact_name);
        mContactName = CommonUiUtil.getUserName();
        tv_contact_name.setText(mContactName);
        
        // Created after the name and phone are shown, and asked right away for the avatar, which
        // arrives in setUserAvatar.
        presenter = new PersonCenterPresenter(this, this);
        
        //请求服务器数据
        presenter.getUserAvatar();
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, PersonCenterActivity.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_person_center_head:
            	//弹出图片处理的Dialog
            	showPhotoDialog();
                break;
            case R.id.ll_contact_name:
            	//编辑联系人名称
            	showInputNameDialog();
            	break;
			case R.id.ll_my_qr_code:
				MyQrCodeActivity.openActivity(this);
				break;
        }
    }
    
    /**
     * 展示联系人名称输入框
     */
    private void showInputNameDialog() {
		// The dialog is pre-filled with the current name so the user edits it rather than retyping
		// it.
		final InputDialog dialog = new InputDialog(this);
		dialog.setTitle(UIUtils.getString(R.string.hint_contact_name));
		dialog.setRight(UIUtils.getString(R.string.finish));
		dialog.setContent(mContactName);
		dialog.setRightListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				String content = dialog.getContent();
				// Line breaks are removed, so "Li\nMing" becomes "LiMing". mContactName changes
				// before the server replies; it is only saved and shown once
				// onUpdateContactNameSuccess runs.
				mContactName = content.replace("\n", "");
				presenter.setContactName(mContactName);
			}
		});
		dialog.show();
	}
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK, such as a cancelled camera or picker, is ignored for
		// every request code.
		if (Activity.RESULT_OK == resultCode) {
			if (requestCode == 1) {// 拍照处理
				// The camera image is located through FileUtils.createTakePhotoFile, and cropping
				// starts only if that file exists.
				File file = FileUtils.createTakePhotoFile(this);
				if (file.exists()) {
					cropBigPicture(Uri.fromFile(file));
				}
			} else if (requestCode == 2) {// 本地处理
				if (data != null && data.getData() != null) {
					cropBigPicture(data.getData());
				}
			} else if (requestCode == 3) {// 裁剪处理
				// The small crop returns its bitmap in the "data" extra. It is saved to a file
				// first, and nothing is uploaded if saving returns null.
				if (data != null && data.getParcelableExtra("data") != null) {
					Bitmap head = data.getParcelableExtra("data");
					File file = BitmapUtils.saveAsFile(this, head, "");
					if(file!=null){
						uploadPhoto(file);
					}
				}
			} else if (requestCode == 4) {// 大图裁剪处理
				// The large crop writes to imageUri instead of returning data, so this relies on
				// the fields set by cropBigPicture. If either is null, nothing is uploaded.
				if(imageUri !=null &&imageFile!=null){
					uploadPhoto(imageFile);
				}
			}

		}
	}
	
    private void cropBigPicture(Uri uri) {
    	// Each crop gets a new temp file, replacing the previous imageFile and imageUri.
    	imageFile = FileUtils.createTempPhotoFile(this);
        imageUri = Uri.fromFile(imageFile);
        ImageViewUpLoadUtil.cropBigPicture(this, uri, imageUri);
    }
    
    private void uploadPhoto(File file){
    	presenter.uploadPhoto(file);
    }
    
	/**
	 * 展示图片上传的Dialog
	 */
	private void showPhotoDialog() {
		new ImageViewUpLoadUtil(this).show();
	}
	
	@Override
    public void setUserAvatar(UploadInfo uploadInfo){
		// The info is kept for later redraws; a null value leaves the current image untouched.
		userAvatar = uploadInfo;
    	setUserAvatarView();
	}
	
	private void setUserAvatarView(){
		if(userAvatar != null){
			CommonUiUtil.setIconImage(this, iv_avatar, userAvatar.getUrl(), userAvatar.getDefaultIconId());
		}
	}

	@Override
	public void onUpdateContactNameSuccess() {
		// RESULT_OK tells the launching screen that the profile changed.
		setResult(Activity.RESULT_OK);
		//保存新的名称
		AccountHelperUtils.setUserName(mContactName);
    	tv_contact_name.setText(mContactName);
	}

	@Override
	public void onUpdateMemberIconSuccess() {
		setResult(Activity.RESULT_OK);
		// Redraws from the avatar info already held, then asks the presenter for the user info
		// again.
		setUserAvatarView();
		//更新用户信息
		presenter.getUserInfo();
	}
	
}

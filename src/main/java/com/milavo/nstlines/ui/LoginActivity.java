/*
 * Login screen that enables its button only while both phone and password are filled, sends a
 * login click to UserLoginPresenter, and routes a successful login by the returned service type.
 * The presenter is built with this activity as both its context and its view. A soft-keyboard
 * listener swaps the logo between two images. The ARG_BACK_MAIN intent extra decides whether going
 * back opens HomeActivity or simply closes this screen.
 */
package com.milavo.nstlines.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milavo.nstlines.Bean.User;
import com.milavo.nstlines.Entity.LoginResultEntity;
import com.milavo.nstlines.HomeActivity;
import com.milavo.nstlines.R;
import com.milavo.nstlines.base.BaseActivity;
import com.milavo.nstlines.presenter.UserLoginPresenter;
import com.milavo.nstlines.util.AccountHelperUtils;
import com.milavo.nstlines.util.ActivityUtils;
import com.milavo.nstlines.util.KeyBoardUtils;
import com.milavo.nstlines.view.IUserLoginView;
import com.milavo.nstlines.widget.ClearEditText;
import com.milavo.nstlines.widget.SoftKeyboardLinearLayout;
import com.milavo.nstlines.widget.SoftKeyboardListener;
import com.milavo.nstlines.widget.base.TopBar;

/**
 * Acts as the text watcher for both input fields, the click handler for three views, the login
 * view callback and the password-visibility toggle handler, so each of these callbacks serves
 * several views.
 */
public class LoginActivity extends BaseActivity implements TextWatcher,View.OnClickListener,IUserLoginView,CompoundButton.OnCheckedChangeListener{
	/**
	 * Request code that onActivityResult matches to know the business-type screen has returned.
	 */
	private static final int REQUEST_CODE_SET_BUSINESS_TYPE = 100;

	private Button btn_login = null;
	private ClearEditText et_login_phone = null;
	private EditText et_login_pwd = null;
	/**
	 * Built during field initialization, before onCreate, with this activity passed as both
	 * arguments.
	 */
	private UserLoginPresenter mUserLoginPresenter = new UserLoginPresenter(this, this);
	private TextView tv_forget_pwd =null;
	private LinearLayout llyt_login=null;
	private CheckBox cb_password_or=null;
	private String phone;
	private String pwd;
	private ImageView iv_login_back=null,iv_clear=null;
	/**
	 * Intent extra key read in onCreate; when true, back navigation goes to HomeActivity instead
	 * of finishing normally.
	 */
	public static final String ARG_BACK_MAIN = "ARG_BACK_MAIN";
	/**
	 * 是否是返回到主页的
	 */
	private boolean isBackMainActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// initView must run first: it assigns the view fields and attaches the text watchers, so
		// the setText below already fires afterTextChanged and sets the login button and clear
		// icon for the prefilled account.
		initView();
		et_login_phone.setText(AccountHelperUtils.getAccount());
		// Puts the cursor after the last character of the restored account.
		et_login_phone.setSelection(et_login_phone.getText().length());
		isBackMainActivity = getIntent().getBooleanExtra(ARG_BACK_MAIN, false);
	}

	private void initView() {
		TopBar top_bar =(TopBar)findViewById(R.id.top_bar);
		// Left top-bar button goes through the same onBack path as the hardware back key; the
		// right button opens registration without finishing this screen.
		top_bar.setTopBarClickListener(new TopBar.TopBarClickListener() {
			@Override
			public void leftOnClick() {
				onBack();
			}
			@Override
			public void rightOnClick() {
				ActivityUtils.startActivity(LoginActivity.this, RegisterActivity.class, false);
			}
		});

		//获取SoftKeyboardLinearLayout
		SoftKeyboardLinearLayout layout = (SoftKeyboardLinearLayout) findViewById(R.id.container);
		//设置键盘显示监听
		layout.addSoftKeyboardListener(new SoftKeyboardListener() {
			@Override
			public void onSoftKeyboardShow() {
				showHorizontalLogo();
			}
			@Override
			public void onSoftKeyboardHide() {
				showVerticalLogo();
			}
		});


		llyt_login=$(R.id.llyt_login);
		btn_login=$(R.id.btn_login);
		et_login_phone=$(R.id.et_login_phone);
		et_login_pwd=$(R.id.et_login_pwd);
		tv_forget_pwd=$(R.id.tv_forget_pwd);
		cb_password_or=$(R.id.cb_password_or);
		// Starts unchecked so the password field opens masked, matching the closed icon set in
		// onCheckedChanged.
		cb_password_or.setChecked(false);
		iv_login_back=$(R.id.iv_login_back);
		iv_clear=$(R.id.iv_clear);
		// Hidden until afterTextChanged sees a non-empty password.
		iv_clear.setVisibility(View.GONE);

		//LoginActivity加载的时候，跳转login布局的动画效果
		AnimationSet as = new AnimationSet(true);
		// The panel starts two of its own heights below its place and slides up into it over 800
		// ms, while x moves from 0 to 2 pixels.
		TranslateAnimation al = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE,
				2, TranslateAnimation.RELATIVE_TO_SELF, 2, TranslateAnimation.RELATIVE_TO_SELF,
				0);
		al.setDuration(800);
		as.addAnimation(al);
		llyt_login.startAnimation(as);
		initListener();
	}

	private void initListener() {
		btn_login.setOnClickListener(this);
		et_login_phone.addTextChangedListener(this);
		et_login_pwd.addTextChangedListener(this);
		tv_forget_pwd.setOnClickListener(this);
		cb_password_or.setOnCheckedChangeListener(this);
		iv_clear.setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {
		onBack();
	}

	/**
	 * With the extra set, HomeActivity is started and this screen finished; otherwise the default
	 * back behavior runs.
	 */
	private void onBack() {
		if (isBackMainActivity) {
			enterHomeActivity();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Reads the field text at call time, so it reflects whatever the user has typed up to the
	 * call.
	 */
	@Override
	public String getUserName() {
		return et_login_phone.getText().toString();
	}

	@Override
	public String getPassword() {
		return et_login_pwd.getText().toString();
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public void toMainActivity(User user) {
	}

	@Override
	public void showFailedError() {
	}

	@Override
	public void onLoginSuccess(LoginResultEntity loginResult) {
		// Closes the soft keyboard before leaving this screen.
		KeyBoardUtils.closeKeybord(this);
		String serverType = loginResult.getServiceType();
		// Only service type "1" or "2" goes straight home; any other value, including null, first
		// opens the business-type screen for a result.
		if ("1".equals(serverType) || "2".equals(serverType)) {
			enterHomeActivity();
		} else {
			Intent intent = BusinessTypeActivity.newIntent(this, false);
			startActivityForResult(intent, REQUEST_CODE_SET_BUSINESS_TYPE);
		}
	}

	/**
	 * Finishing here removes the login screen from the back stack once home is shown.
	 */
	private void enterHomeActivity() {
		ActivityUtils.startActivity(LoginActivity.this, HomeActivity.class, false);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any return from the business-type screen, whatever its result code or data, leads to
		// HomeActivity.
		if (requestCode == REQUEST_CODE_SET_BUSINESS_TYPE) {
			enterHomeActivity();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_clear:
				// The clear icon empties only the password field; this fires afterTextChanged
				// again, which hides the icon and disables login.
				et_login_pwd.setText("");
				break;
			case R.id.btn_login:
				mUserLoginPresenter.login();
				break;
			case R.id.tv_forget_pwd:
				ActivityUtils.startActivity(LoginActivity.this, PasswordForgetActivity.class, false);
				break;
		}
	}

	private void showVerticalLogo() {
		iv_login_back.setImageResource(R.mipmap.icon_login_logo);
	}

	private void showHorizontalLogo() {
		iv_login_back.setImageResource(R.mipmap.icon_login_logo_s);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	/**
	 * Shared by both fields, so it recomputes everything from both texts regardless of which one
	 * changed.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		phone = et_login_phone.getText().toString();
		pwd = et_login_pwd.getText().toString();
		if(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pwd)){
			btn_login.setEnabled(true);
		}else{
			btn_login.setEnabled(false);
		}
		// Emptying the phone also wipes the password; the clear() call re-enters this watcher,
		// which then finds both fields empty.
		if(TextUtils.isEmpty(phone)){
			et_login_pwd.getText().clear();
		}
		if(!TextUtils.isEmpty(pwd)) {
			iv_clear.setVisibility(View.VISIBLE);
		}else {
			iv_clear.setVisibility(View.GONE);

		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checked shows the password in plain text and sets the open icon; unchecked masks it
		// again with the closed icon.
		if (isChecked) {
			cb_password_or.setBackgroundResource(R.mipmap.icon_login_open);
			et_login_pwd.setTransformationMethod(HideReturnsTransformationMethod
					.getInstance());
		} else {
			cb_password_or.setBackgroundResource(R.mipmap.icon_login_closed);
			et_login_pwd.setTransformationMethod(PasswordTransformationMethod
					.getInstance());
		}
	}
}

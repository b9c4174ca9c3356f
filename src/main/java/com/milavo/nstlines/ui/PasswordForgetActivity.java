/*
 * Password recovery screen built on the register layout: it retitles the top bar and hides the
 * extra branch-info section. The phone and code fields feed UserRegisterPresenter through
 * getRegisterPhone and getRegisterCode, and the presenter is given the get-code layout and the two
 * text views to drive. The confirm button is enabled only while both fields are non-empty, and
 * emptying the phone also clears the code. Showing the soft keyboard swaps the logo for its
 * smaller variant, and hiding it swaps it back.
 */
package com.milavo.nstlines.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.milavo.nstlines.R;
import com.milavo.nstlines.base.BaseActivity;
import com.milavo.nstlines.presenter.UserRegisterPresenter;
import com.milavo.nstlines.view.IRegisterView;
import com.milavo.nstlines.widget.SoftKeyboardLinearLayout;
import com.milavo.nstlines.widget.SoftKeyboardListener;
import com.milavo.nstlines.widget.base.TopBar;

/**
 * 忘记密码界面
 */
public class PasswordForgetActivity extends BaseActivity implements View.OnClickListener, TextWatcher, IRegisterView {
	/** 注册手机号 */
	private EditText et_register_phone = null;
	/** 验证码 */
	private EditText et_register_verification_code = null;
	/** 确认 */
	private Button btn_register = null;
	/** 网点信息局部(本界面不展示) */
	private LinearLayout llyt_container_extra = null;
	/** 获取验证码 */
	private LinearLayout llyt_get_verification_code = null;
	/** 登陆logo */
	private ImageView iv_login_logo = null;

	private UserRegisterPresenter userRegisterPresenter = null;

	private TextView tv_time = null;
	private TextView tv_content = null;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		initView();
	}

	private void initView() {
		TopBar top_bar = (TopBar) findViewById(R.id.top_bar);
		top_bar.setTopBarClickListener(new TopBar.DefaultTopBarClickListener(this));
		top_bar.setTitle("找回密码");

		SoftKeyboardLinearLayout layout = (SoftKeyboardLinearLayout) findViewById(R.id.container);
		layout.addSoftKeyboardListener(new SoftKeyboardListener() {

			@Override
			public void onSoftKeyboardShow() {
				// 显示
				showHorizontalLogo();
			}

			@Override
			public void onSoftKeyboardHide() {
				// 隐藏
				showVerticalLogo();
			}
		});

		tv_time = $(R.id.tv_time);
		tv_content = $(R.id.tv_content);
		iv_login_logo = $(R.id.iv_login_logo);
		llyt_container_extra = $(R.id.llyt_container_extra);
		et_register_phone = $(R.id.et_register_phone);
		et_register_verification_code = $(R.id.et_register_verification_code);
		llyt_get_verification_code = $(R.id.llyt_get_verification_code);
		btn_register = $(R.id.btn_register);

		// Created only after the get-code layout and the two text views are bound, since the
		// presenter keeps them.
		userRegisterPresenter = new UserRegisterPresenter(this, llyt_get_verification_code, tv_time, tv_content);
		
		llyt_container_extra.setVisibility(View.GONE);

		initListener();
	}

	private void initListener() {
		llyt_get_verification_code.setOnClickListener(this);
		btn_register.setOnClickListener(this);

		et_register_phone.addTextChangedListener(this);
		et_register_verification_code.addTextChangedListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.llyt_get_verification_code: // 获取验证码
			// A code is requested only when the phone field is non-empty; otherwise a toast asks
			// for the number.
			if (TextUtils.isEmpty(et_register_phone.getText().toString())) {
				Toast.makeText(this, "请填写联系电话", Toast.LENGTH_SHORT).show();
			} else {
				userRegisterPresenter.getRegisteredCode();
			}
			break;
		case R.id.btn_register: // 找回密码
			// No field check here; the enabled state set in afterTextChanged is what keeps this
			// from firing with an empty field once either field has been edited.
			userRegisterPresenter.forgetPassword();
			break;
		}
	}

	/**
	 * 竖向LOGO
	 */
	private void showVerticalLogo() {
		iv_login_logo.setImageResource(R.mipmap.icon_login_logo);
	}

	/**
	 * 横向LOGO
	 */
	private void showHorizontalLogo() {
		iv_login_logo.setImageResource(R.mipmap.icon_login_logo_s);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * The activity watches both fields, so this runs after an edit to either one and always reads
	 * both current values.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		String phone = et_register_phone.getText().toString();
		String code = et_register_verification_code.getText().toString();
		if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)) {
			btn_register.setEnabled(true);
		} else {
			btn_register.setEnabled(false);
		}

		// Clearing the code fires this watcher again for the code field; that pass sees an empty
		// code and leaves the button disabled.
		if (TextUtils.isEmpty(phone)) {
			et_register_verification_code.getText().clear();
		}
	}

	/**
	 * Required by the view interface; an error from the presenter leaves this screen unchanged.
	 */
	@Override
	public void onRegisterError() {
	}

	@Override
	public String getRegisterPhone() {
		return et_register_phone.getText().toString();
	}

	@Override
	public String getRegisterCode() {
		return et_register_verification_code.getText().toString();
	}

	/**
	 * Supplies this activity as the context the presenter asks for.
	 */
	@Override
	public Context getContext() {
		return this;
	}

}

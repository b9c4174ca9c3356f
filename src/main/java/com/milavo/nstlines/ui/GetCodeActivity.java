/*
 * Lets the user request a verification code for the stored account's phone number and check the
 * entered code, returning the account to the caller when the check passes. onCreate fills the
 * phone field from AccountHelperUtils and locks it, and text watchers mirror both fields into
 * `phone` and `code` so `checkButton` can gate the next button. Clicks hand off to
 * GetCodePresenter, which receives this activity as its view. The IGetCodeView callbacks below
 * drive the resend countdown label, re-enable whichever control was disabled on click when a
 * request fails, and on success return RESULT_OK with the account under EXTRA_KEY_ACCOUNT.
 */
package com.milavo.nstlines.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milavo.nstlines.R;
import com.milavo.nstlines.base.BaseActivity;
import com.milavo.nstlines.presenter.GetCodePresenter;
import com.milavo.nstlines.util.AccountHelperUtils;
import com.milavo.nstlines.util.UIUtils;
import com.milavo.nstlines.view.IGetCodeView;
import com.milavo.nstlines.widget.ClearEditText;
import com.milavo.nstlines.widget.TextWatcherWrapper;
import com.milavo.nstlines.widget.base.TopBar;

public class GetCodeActivity extends BaseActivity implements View.OnClickListener,
		IGetCodeView {

	/**
	 * Key under which onVerifyCodeSuccess stores the account in the result intent, for the caller
	 * to read in its onActivityResult.
	 */
	public static final String EXTRA_KEY_ACCOUNT = "EXTRA_KEY_ACCOUNT";

	private ClearEditText et_phone = null;
	private EditText et_verification_code = null;
	private Button btn_next = null;
	private TextView tv_time;
	private LinearLayout ll_get_verification_code = null;

	private TextView tv_content;

	private GetCodePresenter presenter;

	/**
	 * Mirror of the phone field kept by its watcher; null until the first text change.
	 */
	private String phone;

	/**
	 * Mirror of the code field kept by its watcher; null until the user types, so the next button
	 * stays disabled at first.
	 */
	private String code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_code);
		presenter = new GetCodePresenter(this,this);
		initView();
		// initView has already attached the watcher, so this setText also sets the `phone` field,
		// which this local variable shadows.
		String phone = AccountHelperUtils.getAccount();
		et_phone.setText(phone);
		// The number comes from the stored account and is not meant to be edited here.
		et_phone.setEnabled(false);
		et_phone.setCanClear(false);
	}

	private void initView() {
		TopBar top_bar = (TopBar) findViewById(R.id.top_bar);
		top_bar.setTopBarClickListener(new TopBar.DefaultTopBarClickListener(this));
		et_phone = $(R.id.et_phone);
		tv_time = $(R.id.tv_time);
		tv_content = $(R.id.tv_content);
		et_verification_code = $(R.id.et_verification_code);
		btn_next = $(R.id.btn_next);
		ll_get_verification_code = $(R.id.ll_get_verification_code);

		btn_next.setEnabled(false);
		btn_next.setOnClickListener(this);
		ll_get_verification_code.setOnClickListener(this);

		et_phone.addTextChangedListener(new TextWatcherWrapper() {
			@Override
			public void afterTextChanged(Editable s) {
				super.afterTextChanged(s);
				phone = s.toString();
				checkButton();
			}
		});
		et_verification_code.addTextChangedListener(new TextWatcherWrapper() {
			@Override
			public void afterTextChanged(Editable s) {
				super.afterTextChanged(s);
				code = s.toString();
				checkButton();
			}
		});
	}

	private void checkButton(){
		// Both must be non-empty, e.g. phone set but code "" gives false and disables the button.
		boolean enabled = !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code);
		btn_next.setEnabled(enabled);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_get_verification_code: // 获取验证码
				// 获取验证码按钮置为不可点
				ll_get_verification_code.setEnabled(false);
				// The row stays disabled until stopCountDown or onGetCodeError re-enables it,
				// which blocks repeated requests while one is pending.
				presenter.getCode(et_phone.getText().toString());
				break;
			case R.id.btn_next: // 下一步
			{	// 下一步按钮置为不可点
				// Re-enabled by onVerifyCodeError. On success the activity finishes instead,
				// though editing either field also re-enables it through checkButton.
				btn_next.setEnabled(false);
				presenter.verifyCode(et_phone.getText().toString(), et_verification_code.getText().toString());
				break;
			}
			default:
				break;
		}
	}

	@Override
	public void startCountDown(int step) {
		// Step is shown with an "S" suffix, e.g. 60 shows "60S".
		tv_time.setVisibility(View.VISIBLE);
		tv_time.setText(step + "S");
		tv_content.setTextColor(UIUtils.getColor(R.color.black_second_text));
		tv_content.setText("重新发送");
	}

	@Override
	public void updateCountDown(int step) {
		tv_time.setText(step + "S");
	}

	@Override
	public void stopCountDown() {
		// Restores the clickable row that onClick disabled and hides the timer so a new code can
		// be requested.
		ll_get_verification_code.setEnabled(true);
		tv_time.setVisibility(View.GONE);
		tv_content.setTextColor(UIUtils.getColor(R.color.green_3bb650));
		tv_content.setText("重新获取验证码");
	}

	@Override
	public void onVerifyCodeSuccess(String account) {
		Intent intent = new Intent();
		intent.putExtra(EXTRA_KEY_ACCOUNT, account);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onGetCodeError() {
		ll_get_verification_code.setEnabled(true);
	}

	@Override
	public void onVerifyCodeError() {
		btn_next.setEnabled(true);
	}
}

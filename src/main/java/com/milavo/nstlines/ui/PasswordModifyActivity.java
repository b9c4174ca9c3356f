/*
 * Screen that verifies the current phone number before a password change, reusing the registration
 * layout with its agreement row hidden. onCreate inflates the layout, and initView binds the views
 * and builds a UserRegisterPresenter that is handed the code row and its two text views;
 * initListener then wires clicks and text watchers. The presenter can read the phone and code back
 * through the IRegisterView getters, so the two EditTexts are the state the two sides share.
 * Tapping the code row asks for a code only once a phone is entered, and tapping the main button
 * calls modifyPassword.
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
 * 修改密码前验证当前手机的页面
 */

public class PasswordModifyActivity extends BaseActivity implements View.OnClickListener, TextWatcher, IRegisterView {
    /**
     * 电话号码和验证码
     */
    private EditText et_register_phone = null;
    private EditText et_register_verification_code = null;

    /**
     * 注册按钮
     */
    private Button btn_register = null;

    /**
     * 注册协议
     */
    private LinearLayout llyt_container_extra = null;

    /**
     * 获取验证码按钮
     */
    private LinearLayout llyt_get_verification_code = null;

    private ImageView iv_login_logo = null;

    private UserRegisterPresenter userRegisterPresenter = null;

    private TextView tv_time = null, tv_content = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initView();
    }

    private void initView() {
        TopBar top_bar = (TopBar) findViewById(R.id.top_bar);
        top_bar.setTopBarClickListener(new TopBar.DefaultTopBarClickListener(this));
        top_bar.setTitle("验证当前手机");
        SoftKeyboardLinearLayout linearLayout = (SoftKeyboardLinearLayout) findViewById(R.id.container);
        // Shows the small logo while the keyboard is up and the large one when it hides;
        // afterTextChanged also sets this same ImageView, so whichever callback runs last decides
        // the logo.
        linearLayout.addSoftKeyboardListener(new SoftKeyboardListener() {
            @Override
            public void onSoftKeyboardShow() {
                showHorizontalLogo();
            }

            @Override
            public void onSoftKeyboardHide() {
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
        // Built only after the code row, tv_time and tv_content are looked up, because the
        // presenter takes those view references when it is constructed.
        userRegisterPresenter = new UserRegisterPresenter(this, llyt_get_verification_code, tv_time, tv_content);
        // The agreement row belongs to registration, so it is set GONE here and takes no space in
        // the layout.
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
            case R.id.btn_register:
                // The presenter is given this activity as its IRegisterView, which exposes the
                // phone and code through getRegisterPhone and getRegisterCode.
                userRegisterPresenter.modifyPassword();
                break;
            case R.id.llyt_get_verification_code:
                // Only an empty phone is rejected here; any non-empty text, even a single space,
                // is passed on to the presenter unchecked.
                if (TextUtils.isEmpty(et_register_phone.getText().toString())) {
                    Toast.makeText(this, "请填写联系电话", Toast.LENGTH_SHORT).show();
                } else {
                    userRegisterPresenter.getRegisteredCode();
                }
                break;
        }
    }

    @Override
    public void onRegisterError() {

    }

    private void showVerticalLogo() {
        iv_login_logo.setImageResource(R.mipmap.icon_login_logo);
    }

    private void showHorizontalLogo() {
        iv_login_logo.setImageResource(R.mipmap.icon_login_logo_s);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Both EditTexts share this watcher, so it re-reads both fields rather than using the
        // editable argument. The large logo returns only when both are empty; for example, phone
        // "138" with an empty code gives the small logo.
        if (TextUtils.isEmpty(et_register_phone.getText().toString()) && TextUtils.isEmpty(et_register_verification_code.getText().toString())) {
            iv_login_logo.setImageResource(R.mipmap.icon_login_logo);
        } else {
            iv_login_logo.setImageResource(R.mipmap.icon_login_logo_s);
        }

        // The button is enabled only when both fields are non-empty; in the example above it stays
        // disabled until a code is typed.
        if (!TextUtils.isEmpty(et_register_phone.getText().toString()) && !TextUtils.isEmpty(et_register_verification_code.getText().toString())) {
            btn_register.setEnabled(true);
        } else {
            btn_register.setEnabled(false);
        }
    }

    @Override
    public String getRegisterPhone() {
        // Returns the raw, untrimmed phone text.
        return et_register_phone.getText().toString();
    }

    @Override
    public String getRegisterCode() {
        return et_register_verification_code.getText().toString();
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the view's Context.
        return this;
    }
}

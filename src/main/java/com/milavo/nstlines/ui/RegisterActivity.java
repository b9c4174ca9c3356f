/*
 * Registration screen: the user enters a phone number, requests a verification code, and submits
 * both to register, with a link to the agreement page. initView binds the views, keeps the
 * register button disabled, builds a UserRegisterPresenter holding the code row and its countdown
 * text views, and then wires listeners. The presenter can read the phone and code through the
 * IRegisterView getters, and it calls onRegisterError to hand control back after a failed attempt.
 * A shared text watcher keeps the button state in step with both fields.
 */
package com.milavo.nstlines.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
 * 用户注册页面
 */

public class RegisterActivity extends BaseActivity implements View.OnClickListener, IRegisterView, TextWatcher {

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
    private CheckBox cb_register_readme = null;
    private TextView tv_register_readme = null;

    private ImageView iv_login_logo = null;

    /**
     * 获取验证码按钮
     */
    private LinearLayout llyt_get_verification_code = null;

    private TextView tv_time = null, tv_content = null;

    private UserRegisterPresenter userRegisterPresenter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initView();
    }

    private void initView() {
        TopBar top_bar = (TopBar) findViewById(R.id.top_bar);
        top_bar.setTopBarClickListener(new TopBar.DefaultTopBarClickListener(this));
        SoftKeyboardLinearLayout linearLayout = (SoftKeyboardLinearLayout) findViewById(R.id.container);
        // Swaps the logo to its small form while the keyboard is shown and back to the large form
        // when it hides.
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

        et_register_phone = $(R.id.et_register_phone);
        et_register_verification_code = $(R.id.et_register_verification_code);
        llyt_get_verification_code = $(R.id.llyt_get_verification_code);
        btn_register = $(R.id.btn_register);
        //默认不可注册
        btn_register.setEnabled(false);
        llyt_container_extra = $(R.id.llyt_container_extra);
        cb_register_readme = $(R.id.cb_register_readme);
        tv_register_readme = $(R.id.tv_register_readme);
        // Created after the code row, tv_time and tv_content are bound, because it receives those
        // references at construction.
        userRegisterPresenter = new UserRegisterPresenter(this, llyt_get_verification_code, tv_time, tv_content);

        initListener();
    }

    private void initListener() {
        llyt_get_verification_code.setOnClickListener(this);
        btn_register.setOnClickListener(this);
        et_register_phone.addTextChangedListener(this);
        et_register_verification_code.addTextChangedListener(this);
        // Tapping the agreement row opens the agreement web page.
        llyt_container_extra.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_register:
                // Disabled before the request so repeated taps cannot send it again. In this class
                // only onRegisterError or a later text change enables it again.
                btn_register.setEnabled(false);
                userRegisterPresenter.register();
                break;
            case R.id.llyt_get_verification_code:
                // Only an empty phone is rejected; any other text goes to the presenter unchecked.
                if (TextUtils.isEmpty(et_register_phone.getText().toString())) {
                    Toast.makeText(this, "请先填写电话号码！", Toast.LENGTH_SHORT).show();
                } else {
                    //关闭按钮点击
                    llyt_get_verification_code.setEnabled(false);
                    userRegisterPresenter.getRegisterCode();
                }
                break;
            case R.id.llyt_container_extra:
                WebAgreementActivity.openAgreementActivity(this);
                break;
        }
    }

    @Override
    public String getRegisterPhone() {
        return et_register_phone.getText().toString();
    }

    @Override
    public String getRegisterCode() {
        return et_register_verification_code.getText().toString();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onRegisterError() {
        // Re-enables the button after a failed attempt so the user can retry.
        btn_register.setEnabled(true);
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
        // Both fields share this watcher, so both are read on every change.
        String account = et_register_phone.getText().toString();
        String code = et_register_verification_code.getText().toString();
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(code)) {
            btn_register.setEnabled(true);
        } else {
            btn_register.setEnabled(false);
        }
        // Erasing the phone also wipes the code; for example, deleting "138" while the code "1234"
        // remains clears the code. That clear runs this watcher again through the code field, and
        // with both fields empty the button stays disabled.
        if (TextUtils.isEmpty(account)) {
            et_register_verification_code.getText().clear();
        }
    }
}

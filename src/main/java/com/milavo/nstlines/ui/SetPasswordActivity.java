/*
 * Password-setting screen shared by three flows: recovering, changing and setting the password at
 * registration. newIntent packs the account and flow name as extras; initBundle reads them, sets
 * the title and derives the type code passed to ForgetPasswordPresenter. Two text watchers enable
 * the submit button once both password fields contain non-blank text, and submitting calls
 * presenter.setPassword. When the presenter reports a login through onLoginSuccess, the user
 * either picks a business type first or goes straight to the home screen, and this screen then
 * finishes.
 */
package com.milavo.nstlines.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milavo.nstlines.Entity.LoginResultEntity;
import com.milavo.nstlines.HomeActivity;
import com.milavo.nstlines.R;
import com.milavo.nstlines.base.BaseActivity;
import com.milavo.nstlines.presenter.ForgetPasswordPresenter;
import com.milavo.nstlines.util.ActivityUtils;
import com.milavo.nstlines.util.KeyBoardUtils;
import com.milavo.nstlines.util.ToastUtils;
import com.milavo.nstlines.view.ISetPasswordView;

/**
 * 设置密码界面（找回、修改、注册）
 */

public class SetPasswordActivity extends BaseActivity implements TextWatcher, ISetPasswordView, View.OnClickListener {
    private EditText et_pwd_one = null;
    private EditText et_pwd_again = null;

    private Button btn_register = null;

    /**
     * Filled from the account extra and returned to the presenter through getAccount.
     */
    private String account = "";

    private ForgetPasswordPresenter forgetPasswordPresenter = null;

    private LinearLayout llyt_back = null;
    private TextView tv_title = null;

    public static final String TYPE_FORGET = "forget";
    public static final String TYPE_MODIFY = "modify";
    public static final String TYPE_REGISTER = "register";

    private static final String EXTRA_KEY_ACCOUNT = "account";
    private static final String EXTRA_KEY_TYPE = "type";
    /**
     * type is the code handed to the presenter, derived in initBundle, while fromType holds the
     * raw flow name from the intent.
     */
    private String type = "";

    private String fromType = "";

    /**
     * Callers should pass one of the TYPE_ constants as type; any other value shows a
     * parameter-error toast.
     */
    public static Intent newIntent(Context context, String account, String type) {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        intent.putExtra(EXTRA_KEY_ACCOUNT, account);
        intent.putExtra(EXTRA_KEY_TYPE, type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pwd);
        initView();
    }

    private void initView() {
        tv_title = $(R.id.tv_title);
        llyt_back = $(R.id.llyt_back);
        et_pwd_one = $(R.id.et_pwd_one);
        et_pwd_again = $(R.id.et_pwd_again);
        btn_register = $(R.id.btn_register);

        llyt_back.setOnClickListener(this);
        et_pwd_again.addTextChangedListener(this);
        et_pwd_one.addTextChangedListener(this);

        // The presenter field is still null at this point, but it is assigned at the end of
        // initView, before any click can be delivered.
        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forgetPasswordPresenter.setPassword();
            }
        });

        // Must run after tv_title is bound, because it sets the title, and before the presenter is
        // built, because it fills type and fromType.
        initBundle();

        forgetPasswordPresenter = new ForgetPasswordPresenter(this, this, type, fromType);
    }

    private void initBundle() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        account = bundle.getString(EXTRA_KEY_ACCOUNT);
        fromType = bundle.getString(EXTRA_KEY_TYPE);
        // Recovery and change both map to "1" and registration maps to "0". Any other value shows
        // a toast, leaves type as "" with the default title, and keeps the screen open.
        if (TYPE_FORGET.equals(fromType)) {
            tv_title.setText("找回密码");
            type = "1";
        } else if (TYPE_MODIFY.equals(fromType)) {
            tv_title.setText("修改密码");
            type = "1";
        } else if (TYPE_REGISTER.equals(fromType)) {
            tv_title.setText("设置密码");
            type = "0";
        } else {
            ToastUtils.showCustomToast(this, "参数错误");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Trimming means whitespace-only input counts as empty: "  " and "abc" leave the button
        // disabled.
        if (TextUtils.isEmpty(et_pwd_again.getText().toString().trim())
                || TextUtils.isEmpty(et_pwd_one.getText().toString().trim())) {
            btn_register.setEnabled(false);
        } else {
            btn_register.setEnabled(true);
        }
    }

    @Override
    public String getPasswordOne() {
        // The getters return untrimmed text, unlike the trimmed check in afterTextChanged.
        return et_pwd_one.getText().toString();
    }

    @Override
    public String getPasswordAgain() {
        return et_pwd_again.getText().toString();
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void clearPasswordOne() {
        et_pwd_one.setText("");
    }

    @Override
    public void clearPasswordAgain() {
        et_pwd_again.setText("");
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public void onLoginSuccess(LoginResultEntity loginResult) {
        KeyBoardUtils.closeKeybord(this);
        String serverType = loginResult.getServiceType();
        // Any service type other than "1" or "2", including null, sends the user to choose a
        // business type, and the home screen follows when that screen returns.
        if (!"1".equals(serverType) && !"2".equals(serverType)) {//未设置业务模式，选择业务模式
            Intent intent = BusinessTypeActivity.newIntent(this, false);
            startActivityForResult(intent, REQUEST_CODE_SET_BUSINESS_TYPE);
        } else {
            enterHomeActivity();
        }

    }

    private static final int REQUEST_CODE_SET_BUSINESS_TYPE = 100;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, including a cancel, continues to the home screen.
        if (requestCode == REQUEST_CODE_SET_BUSINESS_TYPE) {
            enterHomeActivity();
        }
    }

    private void enterHomeActivity() {
        //登陆成功跳转到主界面
        ActivityUtils.startActivity(this, HomeActivity.class, false);
        // Finishing removes this screen from the back stack, so Back does not return to it.
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
        }
    }
}

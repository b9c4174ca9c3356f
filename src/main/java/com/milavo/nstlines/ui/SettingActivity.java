/*
 * Shows the settings screen, filling the signed-in mobile number and the current business type
 * label from AccountHelperUtils when the view is built, then routing every row's click through one
 * onClick switch. Password and phone changes first open GetCodeActivity for a verification step,
 * and onActivityResult opens the real edit screen only when that step returns RESULT_OK. A
 * returned business-type screen only refreshes the label. Logging out tells the presenter, clears
 * the local account and closes the screen.
 */
package com.milavo.nstlines.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milavo.nstlines.R;
import com.milavo.nstlines.base.BaseActivity;
import com.milavo.nstlines.presenter.SettingPresenter;
import com.milavo.nstlines.util.AccountHelperUtils;
import com.milavo.nstlines.util.ActivityUtils;
import com.milavo.nstlines.util.CommonUiUtil;
import com.milavo.nstlines.view.ISettingView;
import com.milavo.nstlines.widget.base.TopBar;

public class SettingActivity extends BaseActivity implements View.OnClickListener, ISettingView {


    /**
     * These request codes tie each startActivityForResult call in onClick to its branch in
     * onActivityResult, so they only need to differ from each other.
     */
    private static final int REQUEST_CODE_MODIFY_PHONE = 100;
    private static final int REQUEST_CODE_MODIFY_PWD = 101;
    private static final int REQUEST_CODE_SERVER_TYPE = 102;

    private LinearLayout alter_login_pwd;
    private LinearLayout alter_pay_pwd;
    private LinearLayout alter_phone_number;
    private LinearLayout business_type;
    private LinearLayout help_center;
    private LinearLayout about_us;
    private LinearLayout contact_us;
    private Button bt_exit_login;
    private TextView show_hone;
    private SettingPresenter presenter;
    private TextView tv_business_type;

    public static Intent newIntent(Context context) {
        return new Intent(context, SettingActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initView();
    }


    private void initView() {
        // The presenter gets this activity both as its context and as the ISettingView it reports
        // to; it exists before any click can reach logout.
        presenter = new SettingPresenter(this, this);
        TopBar top_bar = (TopBar) findViewById(R.id.top_bar);
        top_bar.setTopBarClickListener(new TopBar.DefaultTopBarClickListener(this));
        show_hone = (TextView) findViewById(R.id.show_hone);
        tv_business_type = (TextView) findViewById(R.id.tv_business_type);
        alter_login_pwd = (LinearLayout) findViewById(R.id.alter_login_pwd);
        alter_phone_number = (LinearLayout) findViewById(R.id.alter_phone_number);
        // The phone row is hidden, so its click branch and REQUEST_CODE_MODIFY_PHONE cannot be
        // triggered from the screen while it stays GONE.
        alter_phone_number.setVisibility(View.GONE);
        business_type = (LinearLayout) findViewById(R.id.business_type);
        help_center = (LinearLayout) findViewById(R.id.help_center);
        about_us = (LinearLayout) findViewById(R.id.about_us);
        contact_us = (LinearLayout) findViewById(R.id.contact_us);
        bt_exit_login = (Button) findViewById(R.id.bt_exit_login);
        show_hone.setText(AccountHelperUtils.getMobile());

        setServerTypeStr();

        initListener();
    }

    /**
     * Maps the stored server type through CommonUiUtil to display text; it runs on create and
     * again after the business type screen returns OK, because nothing else refreshes this label.
     */
    private void setServerTypeStr() {
        String serverTypeStr = CommonUiUtil.getServerTypeStr(AccountHelperUtils.getServerType());
        tv_business_type.setText(serverTypeStr);
    }

    private void initListener() {
        alter_login_pwd.setOnClickListener(this);
        alter_phone_number.setOnClickListener(this);
        business_type.setOnClickListener(this);
        help_center.setOnClickListener(this);
        about_us.setOnClickListener(this);
        contact_us.setOnClickListener(this);
        bt_exit_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The intent variable declared in the first case is reused by later cases because all
        // cases of a switch share one scope.
        switch (v.getId()) {
            case R.id.alter_login_pwd:
                Intent intent = new Intent(this, GetCodeActivity.class);
                startActivityForResult(intent, REQUEST_CODE_MODIFY_PWD);
                break;
            case R.id.alter_phone_number:
                intent = new Intent(this, GetCodeActivity.class);
                startActivityForResult(intent, REQUEST_CODE_MODIFY_PHONE);
                break;
            case R.id.business_type:
                intent = BusinessTypeActivity.newIntent(this);
                startActivityForResult(intent, REQUEST_CODE_SERVER_TYPE);
                break;
            case R.id.help_center:
                WebAgreementActivity.openHelpCenterActivity(this);
                break;
            case R.id.about_us:
                ActivityUtils.startActivity(this, AboutUsActivity.class, false);
                break;
            case R.id.contact_us:
                ActivityUtils.startActivity(this, ContactUsActivity.class, false);
                break;
            case R.id.bt_exit_login:
                // 退出登录，清除用户信息
                presenter.logout();
                // The presenter's logout runs first, then the stored account is cleared and this
                // screen closes; the activity opens no other screen itself.
                AccountHelperUtils.logout(this);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs both its request code and RESULT_OK, so a cancelled verification or
        // selection changes nothing here.
        if (REQUEST_CODE_MODIFY_PHONE == requestCode && resultCode == RESULT_OK) {
            // 进入修改手机号
            Intent intent = new Intent(this, AlterPhoneNumActity.class);
            startActivity(intent);
        } else if (REQUEST_CODE_MODIFY_PWD == requestCode && resultCode == RESULT_OK) {
            // The verified account comes back under "EXTRA_KEY_ACCOUNT" and goes, with the
            // "modify" mode, to SetPasswordActivity; data is read without a null check on this
            // path.
            String account = data.getStringExtra("EXTRA_KEY_ACCOUNT");
            // 进入修改密码
            Intent intent = SetPasswordActivity.newIntent(this, account, "modify");
            startActivity(intent);
        } else if (REQUEST_CODE_SERVER_TYPE == requestCode && resultCode == RESULT_OK) {
            // 业务类型有改变
            setServerTypeStr();
        }
    }

}

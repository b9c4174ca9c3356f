/*
 * About screen that shows the app version and routes taps on four rows. The activity is the click
 * listener for all of them and dispatches on the view id. Three rows open WebAgreementActivity
 * pages. The version row runs a forced update check through UpdateAgent and reports the outcome
 * with a dialog or a toast.
 */
package com.milavo.nstlines.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.milavo.nstlines.R;
import com.milavo.nstlines.base.BaseActivity;
import com.milavo.nstlines.http.Request;
import com.milavo.nstlines.util.AppUtils;
import com.milavo.nstlines.widget.base.TopBar;
import com.fenrovio.update.update.UpdateAgent;
import com.fenrovio.update.update.UpdateInfo;
import com.fenrovio.update.update.UpdateListener;
import com.fenrovio.update.update.UpdateStatus;

/**
 * 关于我们
 */

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Clickable rows bound in initView; each one is handled by its own case in onClick.
     */
    private LinearLayout about_nongsutong_driver, app_version, law_statement, app_use_licence;

    private TextView version_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initView();
    }

    private void initView() {
        TopBar top_bar = (TopBar) findViewById(R.id.top_bar);
        top_bar.setTopBarClickListener(new TopBar.DefaultTopBarClickListener(this));
        about_nongsutong_driver = (LinearLayout) findViewById(R.id.about_nongsutong_driver);
        app_version = (LinearLayout) findViewById(R.id.app_version);
        law_statement = (LinearLayout) findViewById(R.id.law_statement);
        app_use_licence = (LinearLayout) findViewById(R.id.app_use_licence);
        version_num = (TextView) findViewById(R.id.version_num);
        // The version string from AppUtils is shown with a "V" prefix.
        version_num.setText("V" + AppUtils.getAppVersion(this));
        initListener();
    }

    private void initListener() {
        about_nongsutong_driver.setOnClickListener(this);
        app_version.setOnClickListener(this);
        law_statement.setOnClickListener(this);
        app_use_licence.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Views with any other id fall through the switch and nothing happens.
        switch (view.getId()) {
            case R.id.about_nongsutong_driver://关于农速通司机版
                WebAgreementActivity.openAboutCarActivity(AboutUsActivity.this);
                break;
            case R.id.app_version://检查更新
                updateForce(this);
                break;
            case R.id.law_statement://法律声明
                WebAgreementActivity.openLegalDeclarationActivity(AboutUsActivity.this);
                break;
            case R.id.app_use_licence://软件使用权许可协议
                WebAgreementActivity.openAgreementActivity(AboutUsActivity.this);
                break;
        }
    }

    /**
     * Configuration is cleared, the check URL and listener are set, and only then does updateForce
     * start the check. The listener has to be registered before that call for the result to reach
     * it.
     */
    private void updateForce(final Context context) {
        UpdateAgent.clearConfig();
        UpdateAgent.setCheckUrl(Request.getCheckUrl());
        UpdateAgent.setUpdateListener(new UpdateListener() {
            @Override
            public void onUpdateReturned(int updateStatus, UpdateInfo updateInfo) {
                // Statuses other than Yes, No and Timeout are ignored, so the user sees no
                // feedback for them.
                switch (updateStatus) {
                    case UpdateStatus.Yes: // has update
                        // The context passed in is this activity, which serves as the window for
                        // the update dialog.
                        UpdateAgent.showUpdateDialog(context, updateInfo);
                        break;
                    case UpdateStatus.No: // has no update
                        Toast.makeText(context, "已经是最新版本", Toast.LENGTH_SHORT).show();
                        break;
                    case UpdateStatus.Timeout: // time out
                        Toast.makeText(context, "超时", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
        UpdateAgent.updateForce(context);
    }

}

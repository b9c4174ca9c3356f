/*
 * Shows a titled WebView page, either a remote URL or a path inside the app's assets, taken from
 * the intent extras. The static open* helpers build server URLs with Request.makeRequestUrl and
 * all go through openActivity, which sets only the title and URL. onCreate must call initView
 * before initBundle, because initBundle loads into the WebView that initView looks up and
 * configures. Back presses and the top bar's left button both step back through the WebView
 * history before closing, and a loading dialog stays up until progress reaches 100.
 */
package com.milavo.nstlines.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.milavo.nstlines.R;
import com.milavo.nstlines.base.BaseActivity;
import com.milavo.nstlines.dialog.NewUsingDiloag;
import com.milavo.nstlines.http.Request;
import com.milavo.nstlines.util.UIUtils;
import com.milavo.nstlines.widget.base.TopBar;

import java.util.ArrayList;

/**
 * 各种网页
 */

public class WebAgreementActivity extends BaseActivity {
    /**
     * Extra keys shared by openActivity and initBundle; EXTRAS_DATA holds a path relative to the
     * assets folder and is set by none of the helpers here.
     */
    public final static String EXTRAS_TITLE = "extras_title";
    public final static String EXTRAS_URL = "extras_url";
    public final static String EXTRAS_DATA = "extras_data";
    /**
     * Null until initView runs, so anything touching it has to come after initView in onCreate.
     */
    private WebView wv_webContent = null;

    /**
     * 网页标题
     */
    private String title = null;

    /**
     * 网页url
     */
    private String url = null;

    /**
     * 加载的静态文件
     */
    private String data = null;


    /**
     * 加载过的url列表
     */
    private ArrayList<String> loadHistoryUrls = new ArrayList<String>();

    /**
     * 载入进度
     */
    private NewUsingDiloag loadingDialog = null;

    public static void openAgreementActivity(Context c) {
        String url = Request.makeRequestUrl("app/about/agreement.html");
        openActivity(c, UIUtils.getString(R.string.app_use_licence), url);
    }

    public static void openLegalDeclarationActivity(Context c) {
        String url = Request.makeRequestUrl("app/about/legalDeclaration.html");
        openActivity(c, UIUtils.getString(R.string.law_statement), url);
    }

    public static void openAboutCarActivity(Context c) {
        String url = Request.makeRequestUrl("app/about/aboutCar.html");
        openActivity(c, UIUtils.getString(R.string.about_nongsutong_driver),
                url);
    }

    public static void openHelpCenterActivity(Context c) {
        String url = Request.makeRequestUrl("app/help/che_zhu/helps.html");
        openActivity(c, UIUtils.getString(R.string.help_center), url);
    }

    public static void openAppPayActivity(Context c) {
        String url = Request.makeRequestUrl("app/pay/index.html");
        openActivity(c, UIUtils.getString(R.string.app_pay), url);
    }

    /**
     * Only the title and URL go into the bundle; initBundle reads the same keys back.
     */
    public static void openActivity(Context c, String title, String url) {
        Bundle extras = new Bundle();
        extras.putString(EXTRAS_TITLE, title);
        extras.putString(EXTRAS_URL, url);
        Intent i = new Intent(c, WebAgreementActivity.class);
        i.putExtras(extras);
        c.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_agreement);
        initView();
        initBundle();

    }

    private void initBundle() {
        Intent i = getIntent();
        Bundle extras = i.getExtras();
        if (extras != null) {
            title = extras.getString(EXTRAS_TITLE);
            url = extras.getString(EXTRAS_URL);
            data = extras.getString(EXTRAS_DATA);
        }

        // 传的url为空时，关闭当前界面
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(data)) {
            // With neither a url nor data, a toast is shown and finish is posted 2000 ms later
            // through the WebView's handler; the method keeps going meanwhile, so nothing loads
            // but the title bar is still set up.
            Toast.makeText(this, "数据有误，请稍候再试", Toast.LENGTH_SHORT).show();
            wv_webContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 2000);
        }

        // 加载网页
        if (!TextUtils.isEmpty(url)) {
            wv_webContent.loadUrl(url);
        } else if (!TextUtils.isEmpty(data)) {
            wv_webContent.loadUrl("file:///android_asset/" + data);
        }

        // 标题栏
        TopBar topbar = (TopBar) findViewById(R.id.top_bar);
        // The default listener's left click is overridden so the top bar's back button goes
        // through onBack, the same as the hardware back key.
        topbar.setTopBarClickListener(new TopBar.DefaultTopBarClickListener(
                this) {
            @Override
            public void leftOnClick() {
                onBack();
            }
        });
        topbar.setTitle(title);
    }

    private void initView() {
        // The dialog must exist before the chrome client is attached, since every progress
        // callback reads it.
        loadingDialog = new NewUsingDiloag(this,"玩命加载中......", R.drawable.refreshing_anim);
        wv_webContent = $(R.id.wv_webContent);
        // JavaScript is on for the loaded pages, text is decoded as UTF-8 by default, and the wide
        // viewport is off.
        wv_webContent.getSettings().setJavaScriptEnabled(true);
        wv_webContent.getSettings().setDefaultTextEncodingName("utf-8");
        wv_webContent.getSettings().setUseWideViewPort(false);
        wv_webContent.setWebChromeClient(new MyWebClient());
        wv_webContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 拦截URL，使用此WebView进行网页加载
                WebView.HitTestResult hit = view.getHitTestResult();
                // 如果是非手动加载的，则移除前一个url
                if (hit == null) {
                    // When getHitTestResult is null the newest recorded URL is dropped before the
                    // new one is added, so it is replaced rather than kept; e.g. [A, B] plus C
                    // becomes [A, C], while a non-null result gives [A, B, C]. The URL is then
                    // loaded in this same WebView.
                    int last = loadHistoryUrls.size() - 1;
                    if (last >= 0)
                        loadHistoryUrls.remove(last);
                }

                loadHistoryUrls.add(url);
                view.loadUrl(url);

                return false;
            }

        });
    }



    @Override
    public void onBackPressed() {
        onBack();
    }

    private void onBack() {

        // Back steps through the WebView's own history first; the activity closes only when there
        // is no earlier page.
        if (wv_webContent.canGoBack()) {// 如果存在历史记录
            wv_webContent.goBack();// 执行跳转到之前页面的操作

        } else {

            finish();// 结束当前会话
        }
    }


    class MyWebClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Any progress below 100 shows the dialog and 100 dismisses it; the isShowing checks
            // keep repeated callbacks from calling show or dismiss again.
            if (newProgress == 100) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } else if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 final JsResult result) {
            // JavaScript alerts and confirms are swallowed and no dialog is shown; each is answered
            // at once (an alert as closed, a confirm as declined) so the page's script goes on.
            result.confirm();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message,
                                   final JsResult result) {
            result.cancel();
            return true;
        }

    }
}

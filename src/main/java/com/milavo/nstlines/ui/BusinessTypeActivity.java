/*
 * Lets the user pick one of two business types by tapping a row and sends the choice through
 * BusinessTypePresenter. On success it caches the type in AccountHelperUtils, shows a toast and
 * finishes with RESULT_OK. An intent flag, read before the views are set up, hides the top bar's
 * left button when it is false.
 */
package com.milavo.nstlines.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.milavo.nstlines.R;
import com.milavo.nstlines.base.BaseActivity;
import com.milavo.nstlines.presenter.BusinessTypePresenter;
import com.milavo.nstlines.util.AccountHelperUtils;
import com.milavo.nstlines.util.ToastUtils;
import com.milavo.nstlines.util.UIUtils;
import com.milavo.nstlines.view.IBusinessTypeView;
import com.milavo.nstlines.widget.base.TopBar;

public class BusinessTypeActivity extends BaseActivity implements View.OnClickListener, IBusinessTypeView {


  private static final String ARG_SHOW_LEFT_ACTION = "ARG_SHOW_LEFT_ACTION";

  private View llyt_same_line;
  private View llyt_main_line;

  private BusinessTypePresenter presenter;
  private boolean showLeftAction;

  public static Intent newIntent(Context context) {
    // Defaults to showing the left button, the same default used when the extra is read in
    // onCreate.
    return newIntent(context, true);
  }

  public static Intent newIntent(Context context, boolean showLeftAction) {
    Intent intent = new Intent(context, BusinessTypeActivity.class);
    intent.putExtra(ARG_SHOW_LEFT_ACTION, showLeftAction);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_business_type);
    // Read before initView, because initView uses it to decide whether to hide the left button.
    showLeftAction = getIntent().getBooleanExtra(ARG_SHOW_LEFT_ACTION, true);
    initView();
    presenter = new BusinessTypePresenter(this, this);
  }


  public void initView() {
    TopBar top_bar = (TopBar) findViewById(R.id.top_bar);
    top_bar.setTopBarClickListener(new TopBar.DefaultTopBarClickListener(this));
    if (!showLeftAction) {
      top_bar.setLeftButtonVisible(false);
    }
    llyt_same_line = findViewById(R.id.llyt_same_line);
    llyt_main_line = findViewById(R.id.llyt_main_line);

    llyt_main_line.setOnClickListener(this);
    llyt_same_line.setOnClickListener(this);
  }


  @Override
  protected void onResume() {
    super.onResume();


  }

  @Override
  protected void onPause() {
    super.onPause();

  }

  /**
   * The same-line row sends "2" and the main-line row sends "1". Any other id is ignored.
   */
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.llyt_same_line:
        presenter.setBusinessType("2");
        break;
      case R.id.llyt_main_line:
        presenter.setBusinessType("1");
        break;
      default:
        break;
    }
  }

  /**
   * The type string passed to this callback is cached before the activity finishes, so it is
   * already stored when the caller receives RESULT_OK. The result intent carries no extras.
   */
  @Override
  public void onSetBusinessTypeSuccess(String type) {
    AccountHelperUtils.setServerType(type);
    ToastUtils.showCustomToast(this, UIUtils.getString(R.string.set_success));
    finishWithResult();
  }

  private void finishWithResult() {
    Intent data = new Intent();
    setResult(RESULT_OK, data);
    finish();
  }
}

/*
 * Shows a certification screen that switches R.id.fl_change between an edit fragment and a view
 * fragment, depending on the loaded AuthEntity. The launch flag decides between two starts:
 * onCreate either asks AuthPresenter for the entity or goes straight to the form. The presenter
 * answers through showAuthInfo, which stores mAuthEntity and reruns setModel. A successful
 * submission arrives as an AuthAddEvent on the main thread. It sets the cached status to 1 and
 * fetches the entity again so the screen redraws.
 */
package com.milavo.nstlines.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.milavo.nstlines.Bean.event.AuthAddEvent;
import com.milavo.nstlines.Entity.AuthEntity;
import com.milavo.nstlines.R;
import com.milavo.nstlines.base.BaseActivity;
import com.milavo.nstlines.presenter.AuthPresenter;
import com.milavo.nstlines.ui.fragment.AuthEditFragment;
import com.milavo.nstlines.ui.fragment.AuthViewFragment;
import com.milavo.nstlines.util.AccountHelperUtils;
import com.milavo.nstlines.util.ToastUtils;
import com.milavo.nstlines.view.IAuthView;
import com.milavo.nstlines.widget.base.TopBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuthActivity extends BaseActivity implements IAuthView {

  private static final String EXTRA_KEY_AUTH = "EXTRA_KEY_AUTH";
  private AuthPresenter presenter;
  private boolean noPostCer;
  private AuthEntity mAuthEntity;

  public static Intent newIntent(Context context) {
    Intent intent = new Intent(context, AuthActivity.class);
    return intent;
  }

  /**
   * Only this overload writes the extra. The one-argument overload leaves it absent, and initView
   * reads an absent extra as true, so that launch opens the form without a server call.
   */
  public static Intent newIntent(Context context, boolean noPostCer) {
    Intent intent = new Intent(context, AuthActivity.class);
    intent.putExtra(EXTRA_KEY_AUTH, noPostCer);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_auth);
    initView();
  }

  @Override
  protected boolean registerEvent() {
    return true;
  }

  private void initView() {
    TopBar top_bar = (TopBar) findViewById(R.id.top_bar);
    top_bar.setTopBarClickListener(new TopBar.DefaultTopBarClickListener(this));

    // Defaults to true, so a missing extra skips authGet and opens the edit fragment with a null
    // entity.
    noPostCer = getIntent().getBooleanExtra(EXTRA_KEY_AUTH, true);
    presenter=new AuthPresenter(this,this);

    if (noPostCer) {
      setModel();
    } else {
      presenter.authGet();
    }
  }


  /**
   * Edit mode is chosen when there is no entity yet or its cerStatus is 2. Any other status, for
   * example 1, shows the view fragment. Both branches hand mAuthEntity, which may be null, to the
   * fragment factory.
   */
  private void setModel() {
    if (mAuthEntity == null || mAuthEntity.getCerStatus() == 2) {
      setEditModel();
    } else {
      setViewModel();
    }
  }

  private void setViewModel() {
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    ft.replace(R.id.fl_change, getAuthViewFragment()).commitAllowingStateLoss();
  }

  private Fragment getAuthViewFragment() {
    return AuthViewFragment.getInstance(mAuthEntity);
  }

  private void setEditModel() {
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    ft.replace(R.id.fl_change, getAuthEditFragment()).commitAllowingStateLoss();
  }

  public Fragment getAuthEditFragment() {
    return AuthEditFragment.getInstance(mAuthEntity);
  }

  /**
   * Subscribed on the main thread because it shows a toast and, through the presenter's callback,
   * replaces a fragment.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void authAddEvent(AuthAddEvent event) {
    AccountHelperUtils.setCerStatus(1);//认证状态
    ToastUtils.showCustomToast(this, "提交认证成功");
    presenter.authGet();
  }

  @Override
  public void showAuthInfo(AuthEntity authEntity) {
    this.mAuthEntity = authEntity;
    setModel();
  }
}

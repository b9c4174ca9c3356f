/*
 * Hosts the vehicle list fragment in R.id.frame_layout. The top bar's right button opens
 * CarAddActivity, launched for a result with request code 100, and the other top bar actions keep
 * DefaultTopBarClickListener's handling.
 */
package com.milavo.nstlines.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.milavo.nstlines.R;
import com.milavo.nstlines.base.BaseActivity;
import com.milavo.nstlines.ui.fragment.CarListFragment;
import com.milavo.nstlines.widget.base.TopBar;

public class CarManagerActivity extends BaseActivity {
  private static final int REQUEST_CODE_CAR_ADD = 100;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_car_manager);
    initView();
  }


  private void initView() {
    TopBar top_bar = (TopBar) findViewById(R.id.top_bar);
    top_bar.setTopBarClickListener(new TopBar.DefaultTopBarClickListener(this) {

      @Override
      public void rightOnClick() {
        startCarAddActivity();
      }
    });


    // replace rather than add, so a recreated activity puts a new CarListFragment in the container
    // instead of stacking a second one. commitAllowingStateLoss lets the commit run even after
    // state has been saved.
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    ft.replace(R.id.frame_layout, getFragment()).commitAllowingStateLoss();
  }

  private void startCarAddActivity() {
    Intent intent = CarAddActivity.newIntent(this);
    startActivityForResult(intent, REQUEST_CODE_CAR_ADD);
  }

  /**
   * 获取Fragment
   */
  private Fragment getFragment() {
    return CarListFragment.newInstance();
  }

  public static Intent newIntent(Context context) {
    Intent intent = new Intent(context, CarManagerActivity.class);
    return intent;
  }
}

/*
 * Hosts the four main tabs in a view pager and keeps the pager and the bottom radio group in step.
 * Checking a radio button moves the pager, and selecting a page checks the matching button. An
 * update check runs through UpdateAgent on creation and on each new intent, and declining a forced
 * update closes all activities. The activity listens on the default EventBus from onCreate until
 * onDestroy, and a StartFindEvent sends the user to the first tab.
 */
package com.milavo.nstlines;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.apkfuns.logutils.LogUtils;
import com.milavo.nstlines.Bean.event.StartFindEvent;
import com.milavo.nstlines.adapter.HomeMainPagerAdapter;
import com.milavo.nstlines.app.AppManager;
import com.milavo.nstlines.base.BaseMainActivity;
import com.milavo.nstlines.http.Request;
import com.milavo.nstlines.util.ToastUtils;
import com.milavo.nstlines.widget.CustomViewPager;
import com.milavo.nstlines.widget.LazyViewPager;
import com.fenrovio.update.update.DialogButtonListener;
import com.fenrovio.update.update.UpdateAgent;
import com.fenrovio.update.update.UpdateInfo;
import com.fenrovio.update.update.UpdateStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseMainActivity
		implements RadioGroup.OnCheckedChangeListener, LazyViewPager.OnPageChangeListener {

	/**
	 * 首页tab下标
	 */
	private final static int TAB_INDEX = 0;

	/**
	 * 开始找货tab下标
	 */
	private final static int TAB_START_FIND = 1;

	/**
	 * 服务订单tab下标
	 */
	private final static int TAB_SERVICE = 2;

	/**
	 * 个人中心tab下标
	 */
	private final static int TAB_MY = 3;

	private HomeMainPagerAdapter homeMainPagerAdapter = null;

	private CustomViewPager viewPager = null;
	private RadioGroup rg_home = null;
	private RadioButton rb_home = null;
	private RadioButton rb_goods_publish = null;
	private RadioButton rb_order = null;
	private RadioButton rb_user_center = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 主页面不能右滑
		setSwipeBackEnable(false);

		setContentView(R.layout.activity_home);
		// initView runs before EventBus registration, so onStartFindEvent always finds rg_home
		// already set.
		initView();
		EventBus.getDefault().register(this);
		checkUpdate();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		LogUtils.e("onNewIntent");
		// onCreate does not run again when the activity receives a new intent, so the update check
		// is repeated here.
		checkUpdate();
	}

	private void checkUpdate() {
		// The URL and dialog listener are set after clearConfig and before update, so the check
		// started with this activity uses them.
		UpdateAgent.clearConfig();
		UpdateAgent.setCheckUrl(Request.getCheckUrl());
		UpdateAgent.setDialogListener(new DialogButtonListener() {
			@Override
			public void onClick(UpdateInfo updateResponse, int status) {
				// 强制更新时拒绝更新则退出应用
				if (status == UpdateStatus.NotNow && updateResponse.isForce()) {
					// Only NotNow on a forced update ends the app. Any other status, or NotNow on
					// an optional update, leaves it running.
					ToastUtils.showCustomToast(HomeActivity.this, R.string.must_update_app);
					AppManager.getAppManager().finishAllActivity();
				}
			}
		});
		UpdateAgent.update(this);
	}

	/**
	 * 初始化views
	 */
	private void initView() {
		viewPager = $(R.id.cvp_home);
		rg_home = $(R.id.rg_home);

		rb_home = $(R.id.rb_home);
		rb_goods_publish = $(R.id.rb_goods_publish);
		rb_order = $(R.id.rb_order);
		rb_user_center = $(R.id.rb_user_center);

		rg_home.setOnCheckedChangeListener(this);

		// The page change listener set below is what calls onPageSelected to keep the radio
		// buttons in step with swipes.
		viewPager.setPagingEnabled(true);
		homeMainPagerAdapter = new HomeMainPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(homeMainPagerAdapter);
		viewPager.setOnPageChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Maps the checked button id to a pager index. Any id other than the first three buttons
		// falls to TAB_MY, including -1 from a cleared check. For example, checking rb_order gives
		// 2.
		int currentItem = TAB_INDEX;
		if (rb_home.getId() == checkedId) {
			currentItem = TAB_INDEX;
		} else if (rb_goods_publish.getId() == checkedId) {
			currentItem = TAB_START_FIND;
		} else if (rb_order.getId() == checkedId) {
			currentItem = TAB_SERVICE;
		} else {
			currentItem = TAB_MY;
		}

		// After a swipe, onPageSelected checks a button, which calls back here with that page
		// already current. Setting buttons to the state they already have reports no further
		// change, so the exchange ends.
		viewPager.setCurrentItem(currentItem);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Besides checking the selected button, it unchecks the other three explicitly. A position
		// outside 0 to 3 changes nothing.
		switch (position) {
		case TAB_INDEX:
			rb_home.setChecked(true);
			rb_goods_publish.setChecked(false);
			rb_order.setChecked(false);
			rb_user_center.setChecked(false);
			break;

		case TAB_START_FIND:
			rb_home.setChecked(false);
			rb_goods_publish.setChecked(true);
			rb_order.setChecked(false);
			rb_user_center.setChecked(false);
			break;
		case TAB_SERVICE:
			rb_home.setChecked(false);
			rb_goods_publish.setChecked(false);
			rb_order.setChecked(true);
			rb_user_center.setChecked(false);
			break;
		case TAB_MY:
			rb_home.setChecked(false);
			rb_goods_publish.setChecked(false);
			rb_order.setChecked(false);
			rb_user_center.setChecked(true);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate, so the bus keeps no reference to a destroyed
		// activity.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 切换到首页
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onStartFindEvent(StartFindEvent event) {
		// Goes through the radio group rather than the pager, so onCheckedChanged moves the page
		// and the buttons and pager stay in step.
		checkTab(TAB_INDEX);
	}

	/**
	 * Maps a tab index to its radio button id and checks it, which triggers onCheckedChanged. Any
	 * index not listed selects the home button.
	 */
	private void checkTab(int tabIndex) {
		if (tabIndex == TAB_START_FIND) {
			rg_home.check(R.id.rb_goods_publish);
		} else if (tabIndex == TAB_SERVICE) {
			rg_home.check(R.id.rb_order);
		} else if (tabIndex == TAB_MY) {
			rg_home.check(R.id.rb_user_center);
		} else {
			rg_home.check(R.id.rb_home);
		}
	}
}

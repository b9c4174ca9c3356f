/*
 * Shows the user's account summary and a menu of account screens. refresh runs on first data load
 * and each time the tab becomes visible. When logged in, it asks UserCenterPresenter for member
 * counts and user info, and the presenter answers through showMemberCount and showUserInfo; when
 * logged out, it resets the header to placeholder values. showUserInfo saves the entity into
 * AccountHelperUtils, and setUserInfo then redraws the header from AccountHelperUtils rather than
 * from the entity. Every menu click first requires a login.
 */
package com.milavo.nstlines.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.milavo.gdlibrary.fragment.LazyFragment;
import com.milavo.nstlines.Entity.MemberCountEntity;
import com.milavo.nstlines.Entity.UserInfoEntity;
import com.milavo.nstlines.R;
import com.milavo.nstlines.presenter.UserCenterPresenter;
import com.milavo.nstlines.ui.AuthActivity;
import com.milavo.nstlines.ui.BankCardAddActivity;
import com.milavo.nstlines.ui.CarManagerActivity;
import com.milavo.nstlines.ui.LineUsualActivity;
import com.milavo.nstlines.ui.OrderManagerActivity;
import com.milavo.nstlines.ui.PersonCenterActivity;
import com.milavo.nstlines.ui.SettingActivity;
import com.milavo.nstlines.util.AccountHelperUtils;
import com.milavo.nstlines.util.CommonUiUtil;
import com.milavo.nstlines.view.IUserCenterView;

public class UserCenterFragment extends LazyFragment implements IUserCenterView, View.OnClickListener {
	/**
	 * Tags the person center screen; a RESULT_OK reply redraws the header from AccountHelperUtils.
	 */
	private static final int REQUEST_CODE_PERSON_CENTER = 100;
	private TextView tv_order_count;
	private TextView tv_income;
	private TextView tv_user_name;
	private TextView tv_user_number;
	private TextView tv_auth_state;
	private ImageView iv_icon;
	private ImageView iv_certified;

	/**
	 * The latest user info from the presenter, null until the first reply; the auth click uses it
	 * to decide what to open.
	 */
	private UserInfoEntity mUserInfoEntity;
	private UserCenterPresenter presenter;

	public static UserCenterFragment newInstance(){
		UserCenterFragment instance = new UserCenterFragment();
		return instance;
	}

	@Override
	protected int createView() {
		return R.layout.fragment_user_center;
	}

	@Override
	protected void initView() {
		iv_icon = (ImageView) findViewById(R.id.iv_icon);
		iv_certified = (ImageView) findViewById(R.id.iv_certified);

		tv_order_count = (TextView) findViewById(R.id.tv_order_count);
		tv_income = (TextView) findViewById(R.id.tv_income);
		tv_user_name = (TextView) findViewById(R.id.tv_user_name);
		tv_user_number = (TextView) findViewById(R.id.tv_user_number);
		tv_auth_state = (TextView) findViewById(R.id.tv_auth_state);

		findViewById(R.id.usual_line).setOnClickListener(this);
		findViewById(R.id.car_manager).setOnClickListener(this);
		findViewById(R.id.order_manager).setOnClickListener(this);
		findViewById(R.id.bank_card).setOnClickListener(this);
		findViewById(R.id.auth).setOnClickListener(this);
		findViewById(R.id.setting).setOnClickListener(this);
		findViewById(R.id.rl_fragment_user_center_person_msg).setOnClickListener(this);
		// The presenter is kept for refresh and for the auth click, which both call it later.
		presenter = new UserCenterPresenter(getActivity(), this);
	}

	@Override
	protected void initData() {
		refresh();
	}

	@Override
	protected void onUserVisible() {
		super.onUserVisible();
		refresh();
	}

	private void refresh(){
		if (AccountHelperUtils.isLogin()) {
			presenter.getMemberCount();
			presenter.getUserInfo();
		} else {
			setLogoutUI();
		}
	}

	/**
	 * Resets every header field so no data from a previous account stays on screen.
	 */
	private void setLogoutUI() {
		tv_user_name.setText(R.string.hello);
		tv_user_number.setText(R.string.please_login);
		iv_certified.setImageResource(R.mipmap.icon_not_certified);
		CommonUiUtil.setIconImage(mContext, iv_icon, "");
		tv_auth_state.setText(null);
		tv_order_count.setText("0");
		tv_income.setText("0");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_PERSON_CENTER) {
			setUserInfo();
		}
	}

	/**
	 * Maps status codes 1, 2 and 3 to their fixed texts; any other code, such as 0, shows the
	 * not-certified text.
	 */
	public void showCerStatus() {
		int cerStatus = AccountHelperUtils.getCerStatus();
		if (cerStatus == 1) {
			tv_auth_state.setText("等待审核");
		} else if (cerStatus == 2) {
			tv_auth_state.setText("认证通过");
		} else if (cerStatus == 3) {
			tv_auth_state.setText("认证未通过");
		} else {
			tv_auth_state.setText("未认证");
		}
	}

	@Override
	public void showMemberCount(MemberCountEntity memberCountEntity) {
		// Both values arrive as strings and are shown exactly as given.
		String orderCount = memberCountEntity.getDriverOrderCount();
		tv_order_count.setText(orderCount);
		String driverIcome = memberCountEntity.getDriverIcome();
		tv_income.setText(driverIcome);
	}

	@Override
	public void showUserInfo(UserInfoEntity entity) {
		mUserInfoEntity = entity;
		// A null entity leaves the stored user unchanged, but setUserInfo still redraws from
		// whatever AccountHelperUtils already holds.
		if (entity != null) {
			AccountHelperUtils.setUser(entity);
		}
		setUserInfo();
	}

	/**
	 * Reads only from AccountHelperUtils, so it also works after returning from the person center
	 * without fetching again.
	 */
	private void setUserInfo() {
		tv_user_name.setText(CommonUiUtil.getUserName());
		tv_user_number.setText(AccountHelperUtils.getMobile());
		iv_certified.setImageResource(AccountHelperUtils.isCertified()
				? R.mipmap.icon_already_certified
				: R.mipmap.icon_not_certified);
		CommonUiUtil.setIconImage(mContext, iv_icon, AccountHelperUtils.getIconUrl());
		showCerStatus();
	}

	private void startAuthActivity(boolean noPostCer) {
		Intent intent = AuthActivity.newIntent(mContext, noPostCer);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		if (!AccountHelperUtils.isLogin()) {
			AccountHelperUtils.login(getActivity());
			return;
		}

		switch (v.getId()){
			case R.id.rl_fragment_user_center_person_msg:
				Intent intent = PersonCenterActivity.newIntent(mContext);
				// Started for a result so the header can be refreshed on return.
				startActivityForResult(intent, REQUEST_CODE_PERSON_CENTER);
				break;
			case R.id.order_manager:
				intent = OrderManagerActivity.newIntent(mContext);
				startActivity(intent);
				break;
			case R.id.bank_card:
				intent = new Intent(mContext, BankCardAddActivity.class);
				startActivity(intent);
				break;
			case R.id.usual_line:
				intent = new Intent(mContext, LineUsualActivity.class);
				startActivity(intent);
				break;
			case R.id.car_manager:
				intent = CarManagerActivity.newIntent(mContext);
				startActivity(intent);
				break;
			case R.id.auth:
				// A tap made before user info arrives only starts a fetch, and the user must tap
				// again. When info is present, cerStatus 0 passes noPostCer as true and any other
				// status passes false.
				if (mUserInfoEntity == null) {
					presenter.getUserInfo();
				} else {
					startAuthActivity(mUserInfoEntity.getCerStatus() == 0);
				}
				break;
			case R.id.setting:
				intent = SettingActivity.newIntent(mContext);
				startActivity(intent);
				break;
		}
	}

}

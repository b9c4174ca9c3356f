/*
 * Lets a logged-in user choose a trip origin and posts it on EventBus as a StartFindEvent. When
 * data loads and whenever a BaiduLocationEvent arrives, getLocation reads the saved province, city
 * and district names from SpUtils and shows the city. Tapping the origin row opens
 * AddressSelectActivity for a result, and setOrigin stores the returned City objects. On submit,
 * postStartFindEvent sends those City objects if one was picked, and the saved names if not. The
 * fragment registers with EventBus in onCreate and unregisters in onDestroy, so events reach it
 * only while it exists.
 */
package com.milavo.nstlines.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.milavo.gdlibrary.fragment.LazyFragment;
import com.milavo.nstlines.Bean.event.BaiduLocationEvent;
import com.milavo.nstlines.Bean.event.StartFindEvent;
import com.milavo.nstlines.Entity.City;
import com.milavo.nstlines.R;
import com.milavo.nstlines.ui.AddressSelectActivity;
import com.milavo.nstlines.util.AccountHelperUtils;
import com.milavo.nstlines.util.CommonUiUtil;
import com.milavo.nstlines.util.SpUtils;
import com.milavo.nstlines.widget.TextWatcherWrapper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabStartFindFragment extends LazyFragment implements View.OnClickListener{

	/**
	 * Tags the address picker request so onActivityResult can recognise its reply.
	 */
	private static final int REQUEST_CODE_ORIGIN = 100;
	private TextView tv_origin;

	/**
	 * Non-null only after the user picks an address in the selector; while set, it takes priority
	 * over the saved location names.
	 */
	private City mProvince;
	private City mCity;
	private City mArea;
	private Button bt_submit;
	/**
	 * Saved location names, used by postStartFindEvent only while no address has been picked.
	 */
	private String provinceName;
	private String cityName;
	private String areaName;

	public static TabStartFindFragment newInstance(){
		TabStartFindFragment fragment = new TabStartFindFragment();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected int createView() {
		return R.layout.fragment_tab_start_find;
	}

	@Override
	protected void initView() {
		findViewById(R.id.ll_origin).setOnClickListener(this);
		tv_origin = (TextView) findViewById(R.id.tv_origin);
		bt_submit = (Button)findViewById(R.id.bt_submit);
		bt_submit.setOnClickListener(this);

		// The button stays disabled until tv_origin holds non-empty text, which comes from either
		// getLocation or setOrigin.
		bt_submit.setEnabled(false);
		tv_origin.addTextChangedListener(new TextWatcherWrapper(){
			@Override
			public void afterTextChanged(Editable s) {
				super.afterTextChanged(s);
				if(s.toString().length() > 0){
					bt_submit.setEnabled(true);
				}
			}
		});
	}

	@Override
	protected void initData() {
		getLocation();
	}

	@Override
	public void onClick(View v) {
		// Each click requires a login; a logged-out user is sent to log in and the click does
		// nothing else.
		if (!AccountHelperUtils.isLogin()) {
			AccountHelperUtils.login(getActivity());
			return;
		}

		switch (v.getId()){
			case R.id.bt_submit:
				postStartFindEvent();
				break;
			case R.id.ll_origin:
				startOriginAddressActivity();
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == Activity.RESULT_OK){
			if(requestCode == REQUEST_CODE_ORIGIN){
				City province = (City) data.getSerializableExtra(
						"EXTRA_KEY_PROVINCE");
				City city= (City) data.getSerializableExtra(
						"EXTRA_KEY_CITY");
				City county= (City) data.getSerializableExtra(
						"EXTRA_KEY_COUNTY");
				setOrigin(province, city, county);
			}
		}
	}

	private void setOrigin(City province, City city, City county) {
		mProvince = province;
		mCity = city;
		mArea = county;
		String addressDetail = CommonUiUtil.getAddressDetail(province, city, county);
		tv_origin.setText(addressDetail);
	}

	private void startOriginAddressActivity() {
		Intent intent = new Intent(getContext(), AddressSelectActivity.class);
		startActivityForResult(intent, REQUEST_CODE_ORIGIN);
	}

	public void getLocation() {
		// Skipped once the user has picked an origin, so a later location event cannot overwrite
		// that choice.
		if(mProvince == null) {
			provinceName = SpUtils.getString("location_province", "");
			cityName = SpUtils.getString("location_city", "");
			areaName = SpUtils.getString("district", "");
			// Only the city name is shown, although all three names are kept for the event.
			tv_origin.setText(cityName);
		}
	}

	private void postStartFindEvent() {
		StartFindEvent event;
		// A picked address wins; otherwise the event carries the three saved name strings.
		if(mProvince != null){
			event = new StartFindEvent(mProvince, mCity, mArea);
		}else {
			event = new StartFindEvent(provinceName, cityName, areaName);
		}
		EventBus.getDefault().post(event);
	}

	/**
	 * Delivered on the main thread because getLocation writes to tv_origin.
	 */
	@Subscribe(threadMode =ThreadMode.MAIN)
	public void onBaiduLocationEvent(BaiduLocationEvent event) {
		getLocation();
	}
}

/*
 * Adds a route line by letting the user pick an origin and a destination. Both rows open
 * AddressSelectActivity with the same arguments, and only the request code tells the two results
 * apart. onActivityResult reads province, city and county from the result, shows their names
 * joined, and forwards them to LineAddPresenter, which turns submit on or off through
 * setCanSubmit. Submit calls addLine, and onAddLineSuccess posts a LineAddEvent and closes the
 * screen.
 */
package com.milavo.nstlines.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.milavo.nstlines.Bean.event.LineAddEvent;
import com.milavo.nstlines.Entity.City;
import com.milavo.nstlines.R;
import com.milavo.nstlines.base.BaseActivity;
import com.milavo.nstlines.presenter.LineAddPresenter;
import com.milavo.nstlines.view.ILineAddView;
import com.milavo.nstlines.widget.base.TopBar;

import org.greenrobot.eventbus.EventBus;

public class LineAddActivity extends BaseActivity implements View.OnClickListener, ILineAddView {

	/**
	 * Distinct codes are the only thing that tells the origin result from the destination result.
	 */
	private static final int REQUEST_CODE_ORIGIN = 100;
	private static final int REQUEST_CODE_DESTINATION = 101;

	private TextView tv_origin;
	private TextView tv_destination;
	private Button bt_submit;

	private LineAddPresenter lineAddPresenter;

	public static Intent newIntent(Context context) {
		Intent intent = new Intent(context, LineAddActivity.class);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_line_add);
		initView();
	}

	private void initView() {
		// Created before the views, and it receives this activity as its view.
		lineAddPresenter = new LineAddPresenter(this);

		TopBar top_bar = (TopBar) findViewById(R.id.top_bar);
		top_bar.setTopBarClickListener(new TopBar.DefaultTopBarClickListener(this));
		findViewById(R.id.ll_origin).setOnClickListener(this);
		findViewById(R.id.ll_destination).setOnClickListener(this);
		tv_origin = (TextView) findViewById(R.id.tv_origin);
		tv_destination = (TextView) findViewById(R.id.tv_destination);
		bt_submit = (Button) findViewById(R.id.bt_submit);
		// Disabled until the presenter calls setCanSubmit(true).
		bt_submit.setEnabled(false);
		bt_submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.bt_submit:
				lineAddPresenter.addLine();
				break;
			case R.id.ll_origin:
				getOrigin();
				break;

			case R.id.ll_destination:
				getDestination();
				break;

			default:
				break;
		}
	}

	private void getOrigin(){
		// The same arguments as getDestination; the request code passed below decides where the
		// result goes.
		Intent intent = AddressSelectActivity.newIntent(this, false, true);
		startActivityForResult(intent, REQUEST_CODE_ORIGIN);
	}

	private void getDestination(){
		Intent intent = AddressSelectActivity.newIntent(this, false, true);
		startActivityForResult(intent, REQUEST_CODE_DESTINATION);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks are ignored, leaving any earlier selection and its text unchanged.
		if (resultCode == RESULT_OK){
			if (requestCode == REQUEST_CODE_ORIGIN || requestCode == REQUEST_CODE_DESTINATION) {
				// Each level may be absent; getAddressText skips null levels.
				City province = (City) data.getSerializableExtra("EXTRA_KEY_PROVINCE");
				City city = (City) data.getSerializableExtra("EXTRA_KEY_CITY");
				City county = (City) data.getSerializableExtra("EXTRA_KEY_COUNTY");
				if (requestCode == REQUEST_CODE_ORIGIN){
					setOrigin(province, city, county);
				} else {
					setDestination(province, city, county);
				}
			}
		}
	}

	private void setOrigin(City province, City city, City county) {
		String origin = getAddressText(province, city, county);
		tv_origin.setText(origin);
		lineAddPresenter.setOrigin(province, city, county);
	}

	/**
	 * Names are joined with no separator, e.g. province "A", null city and county "C" give "AC",
	 * and all null give "".
	 */
	private String getAddressText(City province, City city, City county) {
		StringBuilder sb = new StringBuilder();
		if (province != null) {
			sb.append(province.getArea());
		}
		if (city != null) {
			sb.append(city.getArea());
		}
		if (county != null) {
			sb.append(county.getArea());
		}
		return sb.toString();
	}

	private void setDestination(City province, City city, City county) {
		String destination = getAddressText(province, city, county);
		tv_destination.setText(destination);
		lineAddPresenter.setDestination(province, city, county);
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public void setCanSubmit(boolean canSubmit) {
		bt_submit.setEnabled(canSubmit);
	}

	@Override
	public void onAddLineSuccess() {
		// The event is posted before finish so listeners refresh while this screen closes.
		postLineAddEvent();
		finish();
	}

	private void postLineAddEvent() {
		LineAddEvent event = new LineAddEvent();
		EventBus.getDefault().post(event);
	}
}

/*
 * Order management screen that shows one tab per entry of the order_titles string array. Each page
 * is an OrderStateFragment created for the order_states entry at the same position, so
 * order_states needs at least as many entries as order_titles. Tabs are wired to the pager after
 * the adapter is set.
 */
package com.milavo.nstlines.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.milavo.nstlines.R;
import com.milavo.nstlines.base.BaseActivity;
import com.milavo.nstlines.ui.fragment.OrderStateFragment;
import com.milavo.nstlines.widget.base.TopBar;

/**
 * 订单管理界面
 */
public class OrderManagerActivity extends BaseActivity {
	private SlidingTabLayout sliding_tab_layout;
	private ViewPager view_pager;

	private String[] order_titles; // 订单状态
	private String[] order_states;
	private OrderPagerAdapter pagerAdapter;

	public static Intent newIntent(Context context) {
		Intent intent = new Intent(context, OrderManagerActivity.class);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_manager);
		initView();
	}

	private void initView() {
		TopBar top_bar = (TopBar) findViewById(R.id.top_bar);
		top_bar.setTopBarClickListener(new TopBar.DefaultTopBarClickListener(this));
		
		sliding_tab_layout = (SlidingTabLayout) findViewById(R.id.sliding_tab_layout);
		view_pager = (ViewPager) findViewById(R.id.view_pager);

		order_titles = getResources().getStringArray(R.array.order_titles);
		order_states = getResources().getStringArray(R.array.order_states);

		pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager());
		view_pager.setAdapter(pagerAdapter);
		// The offscreen limit equals the tab count, so every page, once created, stays alive while
		// switching tabs.
		view_pager.setOffscreenPageLimit(order_titles.length);
		sliding_tab_layout.setViewPager(view_pager);
	}

	/**
	 * Pages, their count and their titles all come from the two resource arrays by position; e.g.
	 * tab 2 is titled order_titles[2] and filters by order_states[2].
	 */
	private class OrderPagerAdapter extends FragmentPagerAdapter {

		public OrderPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return OrderStateFragment.newInstance(order_states[position]);
		}

		@Override
		public int getCount() {
			return order_titles.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return order_titles[position];
		}

	}

}

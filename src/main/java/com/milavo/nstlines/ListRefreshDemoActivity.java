/*
 * Shows a pull-to-refresh scroll view holding an inner list and hands both to
 * MainFindGoodsPresenter, which is asked to load the goods list as soon as the views are found.
 * The activity serves as the presenter's view through IMainFindGoodsView and supplies itself as
 * the Context.
 */
package com.milavo.nstlines;

import android.content.Context;
import android.os.Bundle;

import com.milavo.nstlines.base.BaseActivity;
import com.milavo.nstlines.presenter.MainFindGoodsPresenter;
import com.milavo.nstlines.view.IMainFindGoodsView;
import com.milavo.nstlines.widget.use.InnerListView;
import com.milavo.nstlines.widget.use.PullToRefreshScrollView;

public class ListRefreshDemoActivity extends BaseActivity implements IMainFindGoodsView {

	/**
	 * 下拉刷新列表
	 */
	private PullToRefreshScrollView sv_find_goods = null;

	/**
	 * 内部 ListView
	 */
	private InnerListView lv_find_good = null;

	private MainFindGoodsPresenter mainFindGoodsPresenter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_load_container_layout);
		initView();
	}

	private void initView() {
		sv_find_goods = $(R.id.sv_find_goods);
		lv_find_good = $(R.id.lv_find_good);

		// The presenter is created only after both views are looked up, because it takes them in
		// its constructor.
		mainFindGoodsPresenter = new MainFindGoodsPresenter(this, sv_find_goods, lv_find_good);
		mainFindGoodsPresenter.getGoodsList();
	}

	@Override
	public Context getContext() {
		return this;
	}
}

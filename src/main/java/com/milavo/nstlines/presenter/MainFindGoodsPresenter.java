/*
 * Drives a pull-to-refresh goods list. The constructor binds the adapter and listeners to the
 * views it is given. Pulling down reloads page 1, and pulling up loads the next page when the last
 * result said one exists. currentPage, hasNextPage and normSearchDatas are shared between these
 * callbacks. Page 1 replaces normSearchDatas and later pages are appended to it, so page 1 must
 * have loaded before any later page.
 */
package com.milavo.nstlines.presenter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.milavo.nstlines.Entity.FindGoodEntity;
import com.milavo.nstlines.Entity.MainFindGoodEntity;
import com.milavo.nstlines.adapter.FindGoodNewAdapter;
import com.milavo.nstlines.biz.MainFindGoodsBiz;
import com.milavo.nstlines.view.IMainFindGoodsView;
import com.milavo.nstlines.widget.use.InnerListView;
import com.milavo.nstlines.widget.use.PullToRefreshBase;
import com.milavo.nstlines.widget.use.PullToRefreshScrollView;

import java.util.List;

public class MainFindGoodsPresenter implements AdapterView.OnItemClickListener , PullToRefreshBase.OnRefreshListener2<ScrollView>{
	private List<FindGoodEntity> normSearchDatas = null;
	private FindGoodNewAdapter findGoodNewAdapter = null;
	private InnerListView lv_find_good = null;
	private IMainFindGoodsView iMainFindGoodsView = null;
	private MainFindGoodsBiz mainFindGoodsBiz;
	/**
	 * A 1-based page number. It is set to 1 on pull-down and raised by one on pull-up.
	 */
	private int currentPage = 1;
	/**
	 * Starts false, so a pull-up before any successful load only shows the last-page toast.
	 */
	private boolean hasNextPage = false;
	private PullToRefreshScrollView sv_find_goods;	
	
	public  MainFindGoodsPresenter (IMainFindGoodsView iMainFindGoodsView , PullToRefreshScrollView sv_find_goods,InnerListView lv_find_good){
		this.iMainFindGoodsView = iMainFindGoodsView;
		this.sv_find_goods = sv_find_goods;
		this.lv_find_good = lv_find_good;
		mainFindGoodsBiz = new MainFindGoodsBiz ();
		
		// normSearchDatas is still null here. The adapter gets real data later through setData.
		findGoodNewAdapter = new FindGoodNewAdapter(iMainFindGoodsView.getContext(), normSearchDatas);
		
		lv_find_good.setAdapter(findGoodNewAdapter);
		lv_find_good.setOnItemClickListener(this);
		sv_find_goods.setMode(PullToRefreshBase.Mode.BOTH);
		sv_find_goods.setOnRefreshListener(this);
	}

	public void getGoodsList() {
		mainFindGoodsBiz.getListGoodsDatas(currentPage + "", new OnMainFindGoodsListener() {
			
			@Override
			public void onLoadSuccess(MainFindGoodEntity mainFindGoodEntity) {
				sv_find_goods.onRefreshComplete();
				// Fewer than 10 records, for example 7, turn pulling off. The hasNextPage check
				// below then sets the mode that stays.
				if (mainFindGoodEntity.getRecordList().size() < 10){
					sv_find_goods.setMode(PullToRefreshBase.Mode.DISABLED);
				}
				// Page 1 replaces the list with the server's list, and later pages are appended to
				// it.
				if (1 == currentPage){
					normSearchDatas = mainFindGoodEntity.getRecordList();
				}else{
					normSearchDatas.addAll(mainFindGoodEntity.getRecordList());
				}
				hasNextPage = mainFindGoodEntity.isHasNextPage();
				// hasNextPage decides the final pull mode, so a full page with no next page still
				// disables pulling.
				if (hasNextPage){
					sv_find_goods.setMode(PullToRefreshBase.Mode.BOTH);
				}else{
					sv_find_goods.setMode(PullToRefreshBase.Mode.DISABLED);
				}
				findGoodNewAdapter.setData(normSearchDatas);
			}
			
			@Override
			public void onLoadFailed() {
				// The failed page is asked for again on the next pull; the request shows the error.
				sv_find_goods.onRefreshComplete();
				if (currentPage > 1) {
					currentPage--;
				}
			}
		}, iMainFindGoodsView.getContext());
	}

	/**
	 * Item clicks are registered in the constructor but do nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// Reset to page 1 before loading, so the result replaces the list instead of extending it.
		currentPage = 1;
		getGoodsList();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		
		// hasNextPage comes from the last successful load.
		if (!hasNextPage){
			Toast.makeText(iMainFindGoodsView.getContext(), "已经是最后一页面", Toast.LENGTH_LONG).show();
			sv_find_goods.setMode(PullToRefreshBase.Mode.DISABLED);
		}else {
			// Only pulling from the end stays possible until the result sets the mode again. For
			// example, page 2 becomes 3 before the request.
			sv_find_goods.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			currentPage++;
			getGoodsList();
		}
	}
		
}

/*
 * Lists saved lines through ListLoadFragment with LineListPresenter as the loader. Rows use
 * LineListAdapter with the swipe listener type taken from CarListAdapter, and a swipe deletes the
 * line at once with no confirmation. LineAddEvent and LineDeleteEvent from the EventBus reload the
 * list for as long as the fragment lives.
 */
package com.milavo.nstlines.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.milavo.nstlines.Bean.event.LineAddEvent;
import com.milavo.nstlines.Bean.event.LineDeleteEvent;
import com.milavo.nstlines.Entity.Line;
import com.milavo.nstlines.adapter.CarListAdapter;
import com.milavo.nstlines.adapter.LineListAdapter;
import com.milavo.nstlines.base.SimpleBaseAdapter;
import com.milavo.nstlines.presenter.LineListPresenter;
import com.milavo.nstlines.presenter.LoadPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 常用线路列表: each row deletes its line through the presenter.
 */
public class LineListFragment extends ListLoadFragment<Line> {
    /**
     * Assigned in getLoadPresenter and then used by the swipe handler.
     */
    private LineListPresenter presenter;

    public static LineListFragment newInstance() {
        return new LineListFragment();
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
    protected SimpleBaseAdapter<Line> getAdapter(List<Line> data) {
        return new LineListAdapter(getActivity(), data, new CarListAdapter.onClickSwipeListener<Line>() {
            @Override
            public void onClickSwipe(View v, Line entity) {
                presenter.deleteLine(entity);
            }
        });
    }

    @Override
    protected LoadPresenter getLoadPresenter() {
        presenter = new LineListPresenter(getActivity(), this);
        return presenter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLineAddEvent(LineAddEvent event) {
        // Adding and deleting both reload the whole list rather than updating one row.
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLineDeleteEvent(LineDeleteEvent event) {
        initData();
    }
}

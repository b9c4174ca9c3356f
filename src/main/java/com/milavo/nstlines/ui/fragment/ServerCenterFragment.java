/*
 * Shows service items in a two-column grid with dividers. ServerCenterPresenter supplies the items
 * through showItems and also decides what a tapped item does, so the fragment only wires the
 * RecyclerView to the presenter.
 */
package com.milavo.nstlines.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.milavo.gdlibrary.fragment.BaseFragment;
import com.milavo.nstlines.Bean.ServerCenterItem;
import com.milavo.nstlines.R;
import com.milavo.nstlines.adapter.ServerCenterAdapter;
import com.milavo.nstlines.presenter.ServerCenterPresenter;
import com.milavo.nstlines.view.IServerCenterView;
import com.milavo.nstlines.widget.recyclerview.DividerGridItemDecoration;

import java.util.List;

public class ServerCenterFragment extends BaseFragment implements
        ServerCenterAdapter.OnItemClickListener, IServerCenterView
{

  private static final int SPAN_COUNT = 2;
  private RecyclerView recycler_view;

  private ServerCenterPresenter centerPresenter;

  public ServerCenterFragment()
  {
  }

  public static ServerCenterFragment newInstance()
  {
    ServerCenterFragment fragment = new ServerCenterFragment();
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected int createView()
  {
    return R.layout.fragment_server_center;
  }

  @Override
  protected void initView()
  {
    recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
    // The layout manager and decoration are set before the presenter is asked for items, so the
    // adapter arrives on a configured view.
    setRecyclerView();
    centerPresenter = new ServerCenterPresenter(this);
    centerPresenter.getItems();
  }

  private void setRecyclerView()
  {
    GridLayoutManager lm = new GridLayoutManager(mContext, SPAN_COUNT);
    recycler_view.setLayoutManager(lm);
    DividerGridItemDecoration decor = new DividerGridItemDecoration(mContext);
    recycler_view.addItemDecoration(decor);
  }

  /**
   * Clicks are forwarded unchanged; what an item does is decided in the presenter.
   */
  @Override
  public void OnItemClick(ServerCenterItem item)
  {
    centerPresenter.OnItemClick(item);
  }

  @Override
  public void showItems(List<ServerCenterItem> items)
  {
    // Each call builds a new adapter and replaces the old one, so a second call resets the grid to
    // the new list.
    ServerCenterAdapter mAdapter = new ServerCenterAdapter(mContext, items);
    mAdapter.setOnItemClickListener(this);
    recycler_view.setAdapter(mAdapter);
  }

  /**
   * Overridden to return the hosting activity, which is null while the fragment is not attached.
   */
  @Override
  public Context getContext()
  {
    return getActivity();
  }
}

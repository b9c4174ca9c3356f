/*
 * Lists orders for one state string given in the arguments, paged and refreshed like the generic
 * list. OrderStatePresenter fetches pages and calls back showList, showError and showLoading,
 * while currentPage tracks which page was asked for. Row buttons come back through
 * OrderStateAdapter's listener: cancel asks for confirmation first, call hands the order to
 * PhoneUtil, and pay remembers the order and lets the presenter show the payment dialog. The
 * fragment listens on the default EventBus from onCreate to onDestroy. It reloads after a cancel,
 * and after a payment it opens the paid order's details and reloads the lists for states "2" and
 * "3".
 */
package com.milavo.nstlines.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.milavo.gdlibrary.fragment.LazyFragment;
import com.milavo.nstlines.Bean.event.OrderCancelEvent;
import com.milavo.nstlines.Bean.event.OrderPayedEvent;
import com.milavo.nstlines.Entity.OrderDetail;
import com.milavo.nstlines.Entity.PageEntity;
import com.milavo.nstlines.R;
import com.milavo.nstlines.adapter.OrderStateAdapter;
import com.milavo.nstlines.dialog.AlertDialogFragment;
import com.milavo.nstlines.presenter.OrderStatePresenter;
import com.milavo.nstlines.ui.OrderDetailActivity;
import com.milavo.nstlines.util.ListUtils;
import com.milavo.nstlines.util.PhoneUtil;
import com.milavo.nstlines.util.UIUtils;
import com.milavo.nstlines.view.IOrderStateView;
import com.milavo.nstlines.widget.LoadingStateLayout;
import com.milavo.nstlines.widget.use.PullToRefreshBase;
import com.milavo.nstlines.widget.use.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderStateFragment extends LazyFragment implements AdapterView.OnItemClickListener,
        IOrderStateView, PullToRefreshBase.OnRefreshListener2, OrderStateAdapter.OnOrderOptionListener
{
  /**
   * Bundle key read in onCreate; mState stays null if the fragment is made without newInstance.
   */
  private static final String ARG_STATE = "state";

  private LoadingStateLayout loading_layout;
  private PullToRefreshListView pull_to_refresh;
  private ListView list_view;
  private OrderStateAdapter listAdapter;
  private  OrderStatePresenter presenter;

  private List<OrderDetail> mList = new ArrayList<>();

  private String mState;

  private int currentPage = 1;
  /**
   * Set when pay is tapped and cleared once its payment event is handled, so a payment event with
   * no tap here opens nothing.
   */
  private OrderDetail payOrderDetail;

  public OrderStateFragment()
  {
  }

  public static OrderStateFragment newInstance(String state)
  {
    OrderStateFragment fragment = new OrderStateFragment();
    Bundle args = new Bundle();
    args.putString(ARG_STATE, state);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if (getArguments() != null)
    {
      mState = getArguments().getString(ARG_STATE);
    }
    // Paired with the unregister in onDestroy. EventBus throws if the same subscriber is
    // registered twice, so this call belongs in a method that runs once per instance.
    EventBus.getDefault().register(this);
  }

  @Override
  protected int createView()
  {
    return R.layout.fragment_order;
  }

  @Override
  protected void initView()
  {
    loading_layout = (LoadingStateLayout) findViewById(R.id.loading_layout);
    pull_to_refresh = (PullToRefreshListView) findViewById(R.id.pull_to_refresh);
    list_view = pull_to_refresh.getRefreshableView();
    pull_to_refresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    pull_to_refresh.setOnRefreshListener(this);


    // The adapter receives the order state and this fragment as the listener for the cancel, call
    // and pay buttons.
    listAdapter = new OrderStateAdapter(getContext(), mList, mState, this);
    list_view.setAdapter(listAdapter);
    list_view.setOnItemClickListener(this);

    // Created last; initData and every pull callback rely on it being set.
    presenter = new OrderStatePresenter(getActivity(), this);
  }

  @Override
  protected void initData()
  {
    // Restarting at page 1 makes showList replace the list instead of appending; the cancel and
    // payment events reuse this path to reload.
    currentPage = 1;
    presenter.getList(currentPage);
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    OrderDetail item = (OrderDetail) parent.getItemAtPosition(position);
    startOrderDetailActivity(item);
  }

  private void startOrderDetailActivity(OrderDetail item)
  {
    // Only getOrderBeforeId() of the order is passed on to the detail screen.
    Intent intent = OrderDetailActivity.newIntent(getActivity(), item.getOrderBeforeId());
    startActivity(intent);
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase refreshView)
  {
    currentPage = 1;
    presenter.getList(currentPage);
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase refreshView)
  {
    ++currentPage;
    presenter.getList(currentPage);
  }

  @Override
  public void showList(PageEntity data)
  {
    pull_to_refresh.onRefreshComplete();
    // PageEntity is used raw, so this assignment is unchecked; the presenter must deliver
    // OrderDetail records, or the cast in onItemClick fails.
    List<OrderDetail> recordList = data.getRecordList();
    if(recordList==null)
    {
      recordList = new ArrayList<>();
    }

    if(1 == currentPage)
    {
      mList = recordList;
    }
    else
    {
      mList.addAll(recordList);
    }

    boolean hasNextPage = data.isHasNextPage();
    if (hasNextPage)
    {
      pull_to_refresh.setMode(PullToRefreshBase.Mode.BOTH);
    }
    else
    {
      pull_to_refresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    listAdapter.setData(mList);
    if (!ListUtils.isEmpty(mList))
    {
      loading_layout.showContent();
    }
    else
    {
      loading_layout.showEmpty();
    }
    pull_to_refresh.setEmptyView(loading_layout);
  }

  @Override
  public void showError()
  {
    pull_to_refresh.onRefreshComplete();
    // The failed page is asked for again on the next pull.
    if (currentPage > 1)
    {
      currentPage--;
    }
    loading_layout.showError();
  }

  @Override
  public String getOrderState()
  {
    return mState;
  }

  @Override
  public void showLoading()
  {
    if (currentPage == 1 && ListUtils.isEmpty(mList))
    {
      loading_layout.showLoading();
    }
  }

  @Override
  public void stopLoading()
  {

  }

  @Override
  public void onClickOrderCancel(OrderDetail item)
  {
    showOrderCancelWindow(item);
  }

  @Override
  public void onClickOrderCall(OrderDetail item)
  {
    PhoneUtil.callOrderDetail(getActivity(), item);
  }

  @Override
  public void onClickOrderPay(OrderDetail item)
  {
    // Remembered before the dialog opens so onOrderPayedEvent can tell which order was paid.
    payOrderDetail = item;
    presenter.showPayDialog(item);
  }

  private void showOrderCancelWindow(final OrderDetail item)
  {
    final AlertDialogFragment dialogFragment = new AlertDialogFragment();
    dialogFragment.setText(UIUtils.getString(R.string.cancel_order_message));
    dialogFragment.setRightListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        dialogFragment.dismiss();
        // The dialog is closed first, then the cancel request goes out; the list is reloaded only
        // when an OrderCancelEvent arrives.
        presenter.orderCancel(item);
      }
    });
    FragmentManager manager = getChildFragmentManager();
    dialogFragment.show(manager);
  }

  @Override
  public FragmentManager getDialogFragmentManager()
  {
    // Lets the presenter place its payment dialog under this fragment's child manager.
    return getChildFragmentManager();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onOrderCancelEvent(OrderCancelEvent event)
  {
    initData();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onOrderPayedEvent(OrderPayedEvent event)
  {
    // Every subscribed instance receives the event, but only the one where pay was tapped has
    // payOrderDetail set, so only it opens the detail screen.
    if(payOrderDetail!=null)
    {
      startOrderDetailActivity(payOrderDetail);
      payOrderDetail = null;
    }

    // only the lists for states "2" and "3" change after a payment
    if("2".equals(mState)
            || "3".equals(mState))
    {
      initData();
    }
  }

}

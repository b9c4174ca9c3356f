/*
 * Shows goods offers page by page in a pull-to-refresh list backed by FindGoodsPresenter. initData
 * resets currentPage to 1 and requests it, and pulling up asks for the next page. The presenter
 * answers through showList or showError, which merge rows into mList and set the loading state.
 * Each of the three filter bars asks the presenter to pick a value; a pick updates its label and
 * reloads from page 1. Order-create and start-find events from the EventBus also reload, and
 * start-find first sets the origin.
 */
package com.milavo.nstlines.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.milavo.gdlibrary.fragment.LazyFragment;
import com.milavo.nstlines.Bean.event.OrderCreateEvent;
import com.milavo.nstlines.Bean.event.StartFindEvent;
import com.milavo.nstlines.Entity.OrderDetail;
import com.milavo.nstlines.Entity.PageEntity;
import com.milavo.nstlines.Entity.SelectTypeEntity;
import com.milavo.nstlines.R;
import com.milavo.nstlines.adapter.GoodsAdapter;
import com.milavo.nstlines.presenter.FindGoodsPresenter;
import com.milavo.nstlines.ui.GoodsDetailActivity;
import com.milavo.nstlines.util.AccountHelperUtils;
import com.milavo.nstlines.util.ListUtils;
import com.milavo.nstlines.util.PhoneUtil;
import com.milavo.nstlines.util.ToastUtils;
import com.milavo.nstlines.view.IFindGoodsView;
import com.milavo.nstlines.widget.LoadingStateLayout;
import com.milavo.nstlines.widget.use.PullToRefreshBase;
import com.milavo.nstlines.widget.use.PullToRefreshListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 找货: paged goods list with the car type, car length and goods source filters; a row opens the
 * goods detail, its buttons call the publisher or take the order.
 */
public class GoodsFindFragment extends LazyFragment implements IFindGoodsView, GoodsAdapter.OnGoodsOptionListener,
        PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener, View.OnClickListener
{
  private LoadingStateLayout loading_layout;
  private PullToRefreshListView pull_to_refresh;
  private GoodsAdapter adapter;
  private FindGoodsPresenter presenter;
  private TextView tv_car_type;
  private TextView tv_car_length;
  private TextView tv_goods_source;

  /**
   * Holds every row loaded so far; it is replaced on page 1, appended to on later pages and handed
   * to the adapter each time.
   */
  private List<OrderDetail> mList = new ArrayList<>();
  /**
   * 1-based number of the page last requested; showList reads it to choose between replacing and
   * appending.
   */
  private int currentPage = 1;

  public static GoodsFindFragment newInstance()
  {
    return new GoodsFindFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  protected int createView()
  {
    return R.layout.fragment_goods_find;
  }

  @Override
  protected void initView()
  {
    loading_layout = (LoadingStateLayout) findViewById(R.id.loading_layout);
    pull_to_refresh = (PullToRefreshListView) findViewById(R.id.pull_to_refresh);
    ListView list_view = pull_to_refresh.getRefreshableView();
    // Only pull-down is allowed until a loaded page reports that a next page exists.
    pull_to_refresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    pull_to_refresh.setOnRefreshListener(this);
    tv_car_type = (TextView) findViewById(R.id.tv_car_type);
    tv_car_length = (TextView) findViewById(R.id.tv_car_length);
    tv_goods_source = (TextView) findViewById(R.id.tv_goods_source);
    findViewById(R.id.ll_car_type).setOnClickListener(this);
    findViewById(R.id.ll_car_length).setOnClickListener(this);
    findViewById(R.id.ll_goods_source).setOnClickListener(this);

    adapter = new GoodsAdapter(getContext(), mList, this);
    list_view.setAdapter(adapter);
    list_view.setOnItemClickListener(this);

    // Created last in initView; the event handlers check it for null, so events that arrive before
    // the view exists do nothing.
    presenter = new FindGoodsPresenter(getActivity(), this);
  }

  @Override
  protected void initData()
  {
    // Resetting to 1 makes the next showList replace the list instead of appending to it.
    currentPage = 1;
    presenter.getList(currentPage);
  }

  @Override
  public void onClick(View v)
  {
    switch (v.getId())
    {
      case R.id.ll_car_type:
        presenter.selectCarType(v);
        break;
      case R.id.ll_car_length:
        presenter.selectCarLength(v);
        break;
      case R.id.ll_goods_source:
        presenter.selectGoodsSourceType(v);
        break;
    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    OrderDetail item = (OrderDetail) parent.getItemAtPosition(position);
    startActivity(GoodsDetailActivity.newIntent(getActivity(), item.getSourceId()));
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase refreshView)
  {
    initData();
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase refreshView)
  {
    // Advanced before the request, so showList sees the new page number when it appends.
    ++currentPage;
    presenter.getList(currentPage);
  }

  @Override
  public void showList(PageEntity data)
  {
    // Ends the refresh animation in either direction before the data is applied.
    pull_to_refresh.onRefreshComplete();
    List<OrderDetail> recordList = data.getRecordList();
    if (recordList == null)
    {
      // A null record list is treated as an empty page.
      recordList = new ArrayList<>();
    }
    if (1 == currentPage)
    {
      // On page 1 the fetched list itself becomes mList.
      mList = recordList;
    }
    else
    {
      // Example: page 1 brings 20 rows and page 2 another 20, so mList holds 40 after this.
      mList.addAll(recordList);
    }
    // Pull-up is enabled only while the server reports another page; on the last page the list
    // falls back to pull-down only.
    pull_to_refresh.setMode(data.isHasNextPage() ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
    adapter.setData(mList);
    if (!ListUtils.isEmpty(mList))
    {
      loading_layout.showContent();
    }
    else
    {
      loading_layout.showEmpty();
    }
    // loading_layout becomes the list's empty view, so it takes the list's place when the adapter
    // has no rows.
    pull_to_refresh.setEmptyView(loading_layout);
  }

  @Override
  public void showError()
  {
    pull_to_refresh.onRefreshComplete();
    // The failed page is asked for again on the next pull.
    if (currentPage > 1)
    {
      // Example: a failed pull-up from page 2 to page 3 drops currentPage back to 2; a failed page
      // 1 stays at 1.
      currentPage--;
    }
    loading_layout.showError();
  }

  @Override
  public void onSelectCarType(SelectTypeEntity selectTypeEntity)
  {
    tv_car_type.setText(selectTypeEntity.toString());
    initData();
  }

  /**
   * Cancelling a pick leaves the label and the list as they were.
   */
  @Override
  public void onCancelSelectCarType()
  {
  }

  @Override
  public void onSelectGoodsSourceType(SelectTypeEntity selectTypeEntity)
  {
    tv_goods_source.setText(selectTypeEntity.toString());
    initData();
  }

  @Override
  public void onCancelSelectGoodsType()
  {
  }

  @Override
  public void onSelectCarLength(SelectTypeEntity selectTypeEntity)
  {
    tv_car_length.setText(selectTypeEntity.toString());
    initData();
  }

  @Override
  public void onCancelSelectCarLength()
  {
  }

  @Override
  public void onClickGoodsCall(OrderDetail item)
  {
    // Both row actions run only when isLoginAndOpenLogin returns true.
    if (AccountHelperUtils.isLoginAndOpenLogin(getActivity()))
    {
      PhoneUtil.callGoodsDetail(getActivity(), item);
    }
  }

  @Override
  public void onClickGoodsGet(OrderDetail item)
  {
    if (AccountHelperUtils.isLoginAndOpenLogin(getActivity()))
    {
      presenter.createOrder(item);
    }
  }

  @Override
  public void showCreateOrderSuccess(OrderDetail orderDetail)
  {
    ToastUtils.showCustomToast(getActivity(), "你已接单 ，等待货主确认");
    GoodsDetailActivity.postOrderCreateEvent(orderDetail);
  }

  @Override
  public FragmentManager getDialogFragmentManager()
  {
    // Answers IFindGoodsView with the child fragment manager, so dialogs shown through it belong
    // to this fragment.
    return getChildFragmentManager();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onOrderCreateEvent(OrderCreateEvent event)
  {
    // presenter is null until initView has run, so an earlier event is ignored instead of
    // reloading a list that does not exist yet.
    if (presenter != null)
    {
      initData();
    }
  }

  /** 开始找货：按出发城市重新加载第一页 */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onStartFindEvent(StartFindEvent event)
  {
    if (presenter != null)
    {
      // Uses the city object's area when the event carries one, and otherwise the plain city name.
      presenter.setOrigin(event.getCity() != null ? event.getCity().getArea() : event.getCityName());
      initData();
    }
  }
}

/*
 * Base for paged list screens. A subclass supplies the adapter and a LoadPresenter, and the
 * presenter answers getList(page) by calling showList, showError or showLoading. currentPage is
 * the shared state: a pull from the top resets it to 1, a pull from the bottom advances it, and a
 * failure steps it back. Pull-up is enabled only while the last page reported more data.
 */
package com.milavo.nstlines.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.milavo.gdlibrary.fragment.BaseFragment;
import com.milavo.nstlines.Entity.PageEntity;
import com.milavo.nstlines.R;
import com.milavo.nstlines.base.SimpleBaseAdapter;
import com.milavo.nstlines.presenter.LoadPresenter;
import com.milavo.nstlines.util.ListUtils;
import com.milavo.nstlines.view.IListLoadView;
import com.milavo.nstlines.widget.LoadingStateLayout;
import com.milavo.nstlines.widget.use.PullToRefreshBase;
import com.milavo.nstlines.widget.use.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public abstract class ListLoadFragment<T> extends BaseFragment implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2, IListLoadView<T>
{

  private LoadingStateLayout loading_layout;
  private PullToRefreshListView pull_to_refresh;
  private ListView list_view;
  private SimpleBaseAdapter<T> listAdapter;
  private LoadPresenter mLoadPresenter;
  /**
   * One-based. On page 1 the list is replaced, and on any later page it is appended to.
   */
  private int currentPage = 1;
  private List<T> mList = new ArrayList<>();

  @Override
  protected int createView()
  {
    return R.layout.fragment_list_load;
  }

  @Override
  protected void initView()
  {
    loading_layout = (LoadingStateLayout) findViewById(R.id.loading_layout);
    pull_to_refresh = (PullToRefreshListView) findViewById(R.id.pull_to_refresh);
    list_view = pull_to_refresh.getRefreshableView();
    pull_to_refresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    pull_to_refresh.setOnRefreshListener(this);

    // getAdapter is called before getLoadPresenter, and initData comes only after mLoadPresenter
    // is set, since it calls the presenter at once.
    listAdapter = getAdapter(mList);
    list_view.setAdapter(listAdapter);
    list_view.setOnItemClickListener(this);

    loading_layout.addSkipId(R.id.pull_to_refresh);

    mLoadPresenter = getLoadPresenter();
    initData();
  }

  protected abstract SimpleBaseAdapter<T> getAdapter(List<T> data);
  protected abstract LoadPresenter getLoadPresenter();

  protected void initData()
  {
    currentPage = 1;
    mLoadPresenter.getList(currentPage);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase refreshView)
  {
    currentPage = 1;
    mLoadPresenter.getList(currentPage);
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase refreshView)
  {
    ++currentPage;
    mLoadPresenter.getList(currentPage);
  }

  @Override
  public void showList(PageEntity<T> data)
  {
    // The refresh indicator is stopped first so it never stays spinning, even when the page comes
    // back empty.
    pull_to_refresh.onRefreshComplete();
    List<T> recordList = data.getRecordList();
    if(recordList==null)
    {
      recordList = new ArrayList<T>();
    }

    if(1 == currentPage)
    {
      // Page 1 swaps in the new list object, and setData below hands that object to the adapter,
      // so later pages append to the list the adapter holds.
      mList = recordList;
    }
    else
    {
      mList.addAll(recordList);
    }

    boolean hasNextPage = data.isHasNextPage();
    if (hasNextPage)
    {
      // BOTH turns on pull-up loading. Dropping back to PULL_FROM_START on the last page stops
      // onPullUpToRefresh from asking for a page beyond it.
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
  public void showLoading()
  {
    // The full loading state covers only a first load with nothing shown yet; refreshes over
    // existing rows rely on the pull indicator.
    if (currentPage == 1 && ListUtils.isEmpty(mList))
    {
      loading_layout.showLoading();
    }
  }

  @Override
  public void stopLoading()
  {

  }

}

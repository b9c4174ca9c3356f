/*
 * Hosts a bank card screen that loads the user's card through BankCardPresenter, then shows either
 * a view fragment or an add/edit form in R.id.fl_change. The presenter reports back in one of two
 * ways. showBankCard stores mBankCard and switches to view mode, while onNoBankCard opens the
 * empty add form. Bus events drive the rest: a completed add reloads the card, and an edit event
 * reopens the form around the card already held.
 */
package com.milavo.nstlines.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.milavo.nstlines.Bean.event.BankCardAddEvent;
import com.milavo.nstlines.Bean.event.BankCardEditEvent;
import com.milavo.nstlines.Entity.BankCardListEntity;
import com.milavo.nstlines.R;
import com.milavo.nstlines.base.BaseActivity;
import com.milavo.nstlines.presenter.BankCardPresenter;
import com.milavo.nstlines.ui.fragment.BankCardAddFragment;
import com.milavo.nstlines.ui.fragment.BankCardViewFragment;
import com.milavo.nstlines.view.IBankCardView;
import com.milavo.nstlines.widget.LoadingStateLayout;
import com.milavo.nstlines.widget.base.TopBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BankCardAddActivity extends BaseActivity implements View.OnClickListener,IBankCardView {
  private LoadingStateLayout loading_layout;
  private BankCardListEntity mBankCard;
  private BankCardPresenter presenter;
  private TopBar top_bar;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bank_card_add);
    initView();
    // The presenter is created after initView but before initData, since initData and the retry
    // listener both call into it.
    presenter=new BankCardPresenter(this,this);
    initData();
  }

  @Override
  protected boolean registerEvent() {
    return true;
  }

  private void initData() {
    presenter.bankCardGet(loading_layout);
  }

  private void initView() {
    top_bar = (TopBar) findViewById(R.id.top_bar);
    top_bar.setTopBarClickListener(new TopBar.DefaultTopBarClickListener(this));

    loading_layout = (LoadingStateLayout) findViewById(R.id.loading_layout);
    // Retry repeats the same fetch through the loading layout, so a failed load can be retried in
    // place.
    loading_layout.setOnRetryClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        initData();
      }
    });
  }

  @Override
  public void onClick(View v) {

  }

  @Override
  public void onNoBankCard() {
    setEditModel();
  }

  /**
   * The title follows mBankCard: null gives the add title and a loaded card gives the edit title.
   * The same value is handed to the form fragment.
   */
  private void setEditModel() {
    if(mBankCard==null) {
      top_bar.setTitle(R.string.bank_card_add);
    }else{
      top_bar.setTitle(R.string.bank_card_edit);
    }
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    BankCardAddFragment fragment = BankCardAddFragment.newInstance(mBankCard);
    ft.replace(R.id.fl_change, fragment).commitAllowingStateLoss();
  }

  private void setViewModel() {
    top_bar.setTitle(R.string.bank_card_view);
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    BankCardViewFragment fragment = BankCardViewFragment.newInstance(mBankCard);
    ft.replace(R.id.fl_change, fragment).commitAllowingStateLoss();
  }

  @Override
  public void showBankCard(BankCardListEntity entity) {
    mBankCard = entity;
    setViewModel();
  }


  /**
   * Reloads rather than switching fragments directly, so the card comes from a fresh fetch and
   * reaches showBankCard, which selects view mode.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void bankCardAddEvent(BankCardAddEvent event) {
    //添加成功
    initData();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void bankCardEditEvent(BankCardEditEvent event) {
    //直接编辑模式
    setEditModel();
  }
}

/*
 * Loads the member's bank cards and drives a LoadingStateLayout around the request: loading before
 * it starts, content on success and the error state on failure. Only the first card in the
 * returned list is shown; a null or empty list is reported to the view as having no card.
 */
package com.milavo.nstlines.presenter;

import android.content.Context;

import com.milavo.nstlines.Bean.BasePostParam;
import com.milavo.nstlines.Entity.BankCardListEntity;
import com.milavo.nstlines.biz.BankCardBiz;
import com.milavo.nstlines.http.callback.BaseListResultCallback;
import com.milavo.nstlines.util.ListUtils;
import com.milavo.nstlines.view.IBankCardView;
import com.milavo.nstlines.widget.LoadingStateLayout;
import com.squareup.okhttp.Request;

import java.util.List;

/**
 * 银行卡Presenter
 * 
 */
public class BankCardPresenter {

    private final Context context;
    private final BankCardBiz bankCardBiz;
    private final IBankCardView iView;

    public BankCardPresenter(Context context, IBankCardView iBankCardView) {
        this.context = context;
        this.iView = iBankCardView;
        bankCardBiz = new BankCardBiz();
    }

    public void bankCardGet(final LoadingStateLayout loading_layout) {
        BasePostParam param = new BasePostParam();
        bankCardBiz.bankCardGet(new BaseListResultCallback<BankCardListEntity>(context) {
            @Override
            public void onBefore(Request request) {
                loading_layout.showLoading();
            }

            @Override
            public void onSuccessMet(List<BankCardListEntity> bankCardListEntities) {
                // showContent runs before the empty check, so the no-card case is rendered inside
                // the content state.
                loading_layout.showContent();
                if (ListUtils.isEmpty(bankCardListEntities)) {
                    iView.onNoBankCard();
                } else {
                    iView.showBankCard(bankCardListEntities.get(0));
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                loading_layout.showError();
            }
        }, param);
    }
}

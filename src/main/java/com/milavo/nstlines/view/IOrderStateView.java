/*
 * Adds a paged list, error and loading states, and a Context to the dialog contract.
 */
package com.milavo.nstlines.view;

import android.content.Context;

import com.milavo.nstlines.Entity.PageEntity;

/*
* 状态界面
* */
public interface IOrderStateView extends IOrderPayView {
    void showList(PageEntity pageEntity);

    void showError();

    void showLoading();

    void stopLoading();

    Context getContext();

    /*
    * 订单状态
    * */
     String getOrderState();
}

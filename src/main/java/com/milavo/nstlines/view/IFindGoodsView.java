/*
 * Extends the order-creation contract with a paged list, an error state, and a select and cancel
 * callback pair for each of three filters.
 */
package com.milavo.nstlines.view;

import android.content.Context;

import com.milavo.nstlines.Entity.PageEntity;
import com.milavo.nstlines.Entity.SelectTypeEntity;

/*
* 找货界面
* */
public interface IFindGoodsView extends ICreateOrderView {
    void showList(PageEntity pageEntity);

    void showError();

    /**
     * Each select callback receives the chosen entity; its cancel partner reports the filter was
     * dismissed.
     */
    void onSelectCarType(SelectTypeEntity selectTypeEntity);

    void onCancelSelectCarType();

    void onSelectGoodsSourceType(SelectTypeEntity selectTypeEntity);

    void onCancelSelectGoodsType();

    void onSelectCarLength(SelectTypeEntity selectTypeEntity);

    void onCancelSelectCarLength();

    Context getContext();
}

/*
 * Contract for loading one page of the main goods list, with results reported to
 * OnMainFindGoodsListener.
 */
package com.milavo.nstlines.biz;

import android.content.Context;

import com.milavo.nstlines.presenter.OnMainFindGoodsListener;

public interface IMainFindGoodsBiz {
    void getListGoodsDatas(String currentPage, final OnMainFindGoodsListener onMainFindGoodsListener, Context context);
}

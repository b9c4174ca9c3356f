package com.milavo.nstlines.presenter;

import com.milavo.nstlines.Entity.MainFindGoodEntity;

/**
 * Callback for goods list pages.
 */
public interface OnMainFindGoodsListener {
	
	void onLoadSuccess(MainFindGoodEntity mainFindGoodEntity);
	
	void onLoadFailed();
}

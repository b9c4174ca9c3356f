package com.milavo.nstlines.presenter;

import com.milavo.nstlines.Entity.MainFindGoodEntity;

/**
 * Callback for goods list pages, despite the login-style method names.
 */
public interface OnMainFindGoodsListener {
	
	void loginSuccess(MainFindGoodEntity mainFindGoodEntity);
	
	void loginFailed();
}

/*
 * Declares the methods a web page may call through JavaScript; each one is marked as a
 * JavascriptInterface.
 */
package com.milavo.nstlines.ui.js;

import android.webkit.JavascriptInterface;

public interface IJSBridge {
	@JavascriptInterface
	void call(String aJsonStData);

	@JavascriptInterface
	public void openOrderDetails(String aData);

	@JavascriptInterface
	public void openOrderDetails();
	/**
	 * 关闭当前页面
	 */
	@JavascriptInterface
	public void finish();

}

/*
 * Callbacks fired when a layout sees the soft keyboard open or close.
 */
package com.milavo.nstlines.widget;

public interface SoftKeyboardListener {
	
	void onSoftKeyboardShow();
	
	void onSoftKeyboardHide();
	
}

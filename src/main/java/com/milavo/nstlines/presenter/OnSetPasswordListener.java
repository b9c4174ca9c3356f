package com.milavo.nstlines.presenter;

import com.milavo.nstlines.base.BaseEntity;

/**
 * Reports success with a BaseEntity, or failure with no data.
 */
public interface OnSetPasswordListener {
	
	void OnSetPasswordSuccess(BaseEntity baseEntity);
	
	void OnSetPasswordFail();
}

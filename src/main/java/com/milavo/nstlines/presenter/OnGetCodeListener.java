/*
 * A callback pair: success with a BaseEntity, or failure with no data.
 */
package com.milavo.nstlines.presenter;

import com.milavo.nstlines.base.BaseEntity;

public interface OnGetCodeListener {
	
	void registerSuccess(BaseEntity baseEntity);
	
	void registerFailed();
}

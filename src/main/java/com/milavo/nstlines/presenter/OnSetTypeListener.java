package com.milavo.nstlines.presenter;

import com.milavo.nstlines.base.BaseEntity;

/**
 * A callback pair: success with a BaseEntity, or failure with no data.
 */
public interface OnSetTypeListener {
	
	void registerSuccess(BaseEntity baseEntity);
	
	void registerFailed();
}

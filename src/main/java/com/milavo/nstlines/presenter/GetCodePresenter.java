package com.milavo.nstlines.presenter;

import android.content.Context;

import com.milavo.nstlines.view.ICodeView;

/**
 * Requests a verification code with the fixed type used for registration.
 */
public class GetCodePresenter extends CodePresenter {
	private static final int TYPE_REGISTERED = 1;

	public GetCodePresenter( Context context, ICodeView iView) {
		super(context,iView);
	}

	/**
	 * Always sends TYPE_REGISTERED (1); use the inherited two-argument getCode for other types.
	 */
	public void getCode(String mobile) {
		getCode(mobile, TYPE_REGISTERED);
	}


}

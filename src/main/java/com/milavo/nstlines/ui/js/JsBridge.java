/*
 * Lets web page JavaScript close the hosting activity or report a paid order. Each bridge method
 * posts its work to the UI thread with runOnUiThread, so the context passed in must be an Activity
 * or the cast fails. openOrderDetails, with or without data, finishes the activity and then posts
 * an OrderPayedEvent so EventBus subscribers can react.
 */
package com.milavo.nstlines.ui.js;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import com.milavo.nstlines.Bean.event.OrderPayedEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 建立js交互桥梁
 */

public class JsBridge implements IJSBridge {
	/**
	 * Public key constant meant for storing values in paramsMap.
	 */
	public static final String PARAMS_KEY = "params";
	private Context context = null;

	private Map<String, String> paramsMap = new HashMap<String, String>();
	public JsBridge(Context context) {
		this.context = context;
	}

	public Map<String, String> getParamsMap() {
		return paramsMap;
	}

	@Override
	@JavascriptInterface
	public void openOrderDetails(final String params) {


		((Activity)context).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// finish only queues another UI task, so the event is posted before the activity
				// actually closes.
				finish();
				postOrderPayedEvent();
			}

		});

	}

	@Override
	@JavascriptInterface
	public void openOrderDetails() {
		((Activity)context).runOnUiThread(new Runnable() {
			@Override
			public void run() {

				finish();
				postOrderPayedEvent();
			}

		});
	}

	public void postOrderPayedEvent() {
		OrderPayedEvent orderPayedEvent = new OrderPayedEvent();
		EventBus.getDefault().post(orderPayedEvent);
	}

	@Override
	@JavascriptInterface
	public void finish() {
		((Activity)context).runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				((Activity)context).finish();
			}
		});
	}

	@Override
	@JavascriptInterface
	public void call(final String aJsonStData) {
		((Activity)context).runOnUiThread(new Runnable() {
			
			@Override
			public void run() {

			}
		});


	}
}

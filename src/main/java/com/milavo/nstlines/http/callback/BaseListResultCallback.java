/*
 * Wraps an OkHttp result callback for replies whose result is a list. onBefore shows a loading
 * dialog and keeps it in a field so onAfter can close it. onResponse sorts the reply by its code:
 * success parses the result with fastjson into a List and passes it to onSuccessMet, the forbidden
 * code logs the account out, and any other code becomes a ServerError routed through onError.
 * onError picks a message and shows it with BaseResultCallback's alert dialog. The context is cast
 * to Activity and FragmentActivity, so it must be a FragmentActivity.
 */
package com.milavo.nstlines.http.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.milavo.nstlines.R;
import com.milavo.nstlines.base.BaseListEntity;
import com.milavo.nstlines.dialog.NewUsingDiloag;
import com.milavo.nstlines.http.util.OkHttpClientManager;
import com.milavo.nstlines.util.AccountHelperUtils;
import com.milavo.nstlines.util.NetworkUtils;
import com.squareup.okhttp.Request;

import java.net.SocketTimeoutException;
import java.util.List;

/**
 * T is the element type that onResponse hands to onSuccessMet after parsing with the entity's
 * declared class.
 */
public abstract class BaseListResultCallback <T> extends OkHttpClientManager.ResultCallback<BaseListEntity>{
	/**是否显示进度对话框**/
	private boolean isShowProgressDialog=true;
	/**是否显示错误info **/
	private boolean isShowErrorMessage=true;
	/**进度对话框是否可以随便取消 **/
	private boolean isProgressDialogCancelable=false;
	/**
	 * The loading dialog's text, which showProgressDialog can change.
	 */
	private String mDialogMessage = "玩命加载中......";
	private boolean mIsCanceledOnTouchOutside=false;

	/**
	 * Created in onBefore and closed in onAfter; it stays null when the dialog is turned off or
	 * the activity is finishing.
	 */
	private ProgressDialog newDialog;
	/**
	 * Cast to Activity for the finishing checks and to FragmentActivity for its fragment manager,
	 * so any other Context throws ClassCastException.
	 */
	private Context mContext;

	public boolean isShowProgressDialog() {

		return isShowProgressDialog;
	}
	public BaseListResultCallback(Context mContext) {

		this.mContext=mContext;
	}

	public void setIsShowProgressDialog(boolean isShowProgressDialog) {

		this.isShowProgressDialog = isShowProgressDialog;
	}

	/**
	 *请求之前干啥
	 */
	@Override
	public void onBefore(Request request) {

		//新等待动画
		if(isShowProgressDialog && !((Activity)mContext).isFinishing()){//判断一个Activity是否被销毁了，当Activity被销毁调用finish()方法时，isFinishing()方法会返回true
			// Assigned to a ProgressDialog field, so the custom dialog is shown and cancelled
			// through that API.
			newDialog = new NewUsingDiloag(mContext,mDialogMessage,R.drawable.refreshing_anim);
			newDialog.setCanceledOnTouchOutside(mIsCanceledOnTouchOutside);
			newDialog.setCancelable(isProgressDialogCancelable);
			newDialog.show();
		}
	}




	@Override
	public void onAfter()
	{
		//关闭进度动画
		if (isShowProgressDialog && newDialog != null && newDialog.isShowing()) {
			// Any exception from cancel is only printed, so closing never breaks the callback
			// chain.
			try {
				newDialog.cancel();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 请求失败之后干啥
	 */
	@Override
	public void onError(Request request, Exception e) {

		if (e != null) {
			e.printStackTrace();
			LogUtils.e("失败的错误原因是:" + e.getMessage());
		}
		// Connectivity is checked before the exception type, so when offline the network message
		// is shown even for a ServerError.
		if(!NetworkUtils.isNetworkAvailable()){
			if(isShowErrorMessage && !((Activity)mContext).isFinishing()){
				BaseResultCallback.showAlertDialog(((FragmentActivity)mContext).getSupportFragmentManager(), "请检查网络，稍后重试!");
			}
		}else{
			String msg="服务器繁忙!";
			// A server error carries the reply's own text; for example a reply with code 20001 and
			// msg "x" reaches here as ServerError("x") and the dialog shows "x".
			if (e instanceof ServerError) {
				msg=e.getMessage();
			}else if(e instanceof SocketTimeoutException){
				msg="请求超时";
			}

			if(isShowErrorMessage && !((Activity)mContext).isFinishing()){
				BaseResultCallback.showAlertDialog(((FragmentActivity)mContext).getSupportFragmentManager(), msg);
			}
		}
	}

	/**
	 * 请求成功之后干啥
	 */
	@Override
	public void onResponse(BaseListEntity response) {

		// Only code 10000 counts as success; a null response falls to the final branch.
		if (response != null && response.getCode() == ErrorCode.CODE_SUCCESS) {//如果请求返回码是10000，表示有数据返回

			/**
			 * 解析返回的result列表
			 */
			LogUtils.d("请求成功,返回结果是:" + response.toString());
			// The result is turned into text with String.valueOf and parsed again as a JSON array.
			List<T> lists = JSON.parseArray(String.valueOf(response.getResult()), response.getObjectImpClass());
			onSuccessMet(lists);


		} else if (response != null && response.getCode() == ErrorCode.CODE_FORBIDDEN) {//返回码为-10000表示，需要登录去退登处理
			// The logout path calls neither onSuccessMet nor onError, so no error dialog appears.
			AccountHelperUtils.logoutKillBefore(mContext);
		} else {
			/**
			 * 请求返回错误
			 */
			LogUtils.d("请求返回错误:" + (response != null ? response.toString() : ""));
			String errMsg = "请求失败";
			if (response != null) {

				errMsg = response.getMsg();
			}
			// Passes a null request because no request is at hand; onError only reads the
			// exception.
			onError(null, new ServerError(errMsg));
		}
	}


	public abstract void onSuccessMet(List<T> lists);

	/**
	 * Returns this so a caller can chain it right after creating the callback.
	 */
	public BaseListResultCallback setShowProgressDialog(String dialogMessage) {

		showProgressDialog(dialogMessage);
		return this;
	}

	public void showProgressDialog(String dialogMessage){

		isShowProgressDialog=true;
		// Null or empty text falls back to the default loading text.
		mDialogMessage = TextUtils.isEmpty(dialogMessage) ? "正在加载..." : dialogMessage;
	}
}

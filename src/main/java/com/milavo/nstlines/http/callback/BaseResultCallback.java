/*
 * Runs the same request lifecycle as the list callback, for replies whose result is one value.
 * onBefore shows a loading dialog kept in a field, onAfter closes it, and onResponse dispatches on
 * the reply code. Success hands one value to onSuccessMet, and a bare Integer or String result is
 * wrapped in a StringDTO. The forbidden code logs the account out. Code 21019 offers a dialog that
 * leads to PersonCenterActivity, and any other code becomes a ServerError passed to onError. The
 * static showAlertDialog is shared with the list callback, and the context must be a
 * FragmentActivity.
 */
package com.milavo.nstlines.http.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.milavo.nstlines.Entity.StringDTO;
import com.milavo.nstlines.R;
import com.milavo.nstlines.base.BaseEntity;
import com.milavo.nstlines.dialog.AlertDialogFragment;
import com.milavo.nstlines.dialog.NewUsingDiloag;
import com.milavo.nstlines.http.util.OkHttpClientManager;
import com.milavo.nstlines.ui.PersonCenterActivity;
import com.milavo.nstlines.util.AccountHelperUtils;
import com.milavo.nstlines.util.NetworkUtils;
import com.milavo.nstlines.util.UIUtils;
import com.squareup.okhttp.Request;

import java.net.SocketTimeoutException;

import org.json.JSONException;

/**
 * Because the cast to T is unchecked, a T that differs from the entity's declared class or from
 * StringDTO only fails where the subclass uses the value.
 */
public abstract class BaseResultCallback<T> extends OkHttpClientManager.ResultCallback<BaseEntity> {
    /**
     * 是否显示进度对话框 *
     */
    private boolean isShowProgressDialog = true;
    /**
     * 是否显示错误info *
     */
    private boolean isShowErrorMessage = true;
    /**
     * Read only in onBefore, so changing it or the touch-outside flag affects the next request,
     * not a dialog already showing.
     */
    private boolean isProgressDialogCancelable = false;
    /**
     * The loading dialog's text, which showProgressDialog can change.
     */
    private String mDialogMessage = "玩命加载中......";
    private boolean mIsCanceledOnTouchOutside = false;

    private ProgressDialog newDialog;
    /**
     * Cast to Activity and FragmentActivity in onBefore and onError; showSetContactWindow checks
     * the type first.
     */
    private Context mContext;

    public BaseResultCallback(Context context) {
        this.mContext = context;
    }

    public boolean isShowErrorMessage() {
        return isShowErrorMessage;
    }

    /**
     * Turns off only the dialogs in onError; the exception is still printed and logged.
     */
    public void setShowErrorMessage(boolean showErrorMessage) {
        isShowErrorMessage = showErrorMessage;
    }

    public boolean isShowProgressDialog() {
        return isShowProgressDialog;
    }

    public void setIsShowProgressDialog(boolean isShowProgressDialog) {
        this.isShowProgressDialog = isShowProgressDialog;
    }

    /**
     * 请求之前干啥
     */
    @Override
    public void onBefore(Request request) {

        //新等待动画
        if (isShowProgressDialog && !((Activity) mContext).isFinishing()) {
            newDialog = new NewUsingDiloag(mContext, mDialogMessage, R.drawable.refreshing_anim);
            newDialog.setCanceledOnTouchOutside(mIsCanceledOnTouchOutside);
            newDialog.setCancelable(isProgressDialogCancelable);
            newDialog.show();
        }
    }


    @Override
    public void onAfter() {
        //关闭进度动画
        if (isShowProgressDialog && newDialog != null && newDialog.isShowing()) {
            // Exceptions from cancel are printed and swallowed so onAfter always returns normally.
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
        // Offline is tested first, so the network message wins over any server or timeout text.
        if (!NetworkUtils.isNetworkAvailable()) {
            if (isShowErrorMessage && !((Activity) mContext).isFinishing()) {
                showAlertDialog(((FragmentActivity) mContext).getSupportFragmentManager(), "请检查网络，稍后重试!");
            }
        } else {
            String msg = "服务器繁忙!";
            // For example, ServerError("x") shows "x", a SocketTimeoutException shows the timeout
            // text, and any other exception gets the busy text.
            if (e instanceof ServerError) {
                msg = e.getMessage();
            } else if (e instanceof SocketTimeoutException) {
                msg = "请求超时";
            }

            if (isShowErrorMessage && !((Activity) mContext).isFinishing()) {
                showAlertDialog(((FragmentActivity) mContext).getSupportFragmentManager(), msg);
            }
        }
    }

    /**
     * 请求成功之后干啥
     *
     * @throws JSONException
     */
    @Override
    public void onResponse(BaseEntity response) throws JSONException {

        // Code 10000 is success; a null response skips every coded branch and reaches the final
        // else.
        if (response != null && response.getCode() == ErrorCode.CODE_SUCCESS) {//如果请求返回码是10000，表示有数据返回

            /**
             * 解析返回的result
             */
            LogUtils.d("请求成功,返回结果是:" + response.toString());
            //Integer或String型返回不转成json串，包装成StringDTO
            T t;
            // A result of 5 becomes a StringDTO whose result is "5"; other types such as Long or
            // Boolean go through JSON parsing instead.
            if (response.getResult() instanceof Integer || response.getResult() instanceof String) {
                StringDTO stringDTO = new StringDTO();
                stringDTO.setResult(response.getResult().toString());
                t = (T) stringDTO;
            } else {
                // The result is serialized with String.valueOf and then parsed into the entity's
                // declared class.
                String result = String.valueOf(response.getResult());
                t = (T) JSON.parseObject(result, response.getObjectImpClass());
            }
            onSuccessMet(t);
        } else if (response != null && response.getCode() == ErrorCode.CODE_FORBIDDEN) {//返回码为-10000表示，需要登录去退登处理
            // Neither onSuccessMet nor onError runs on this path.
            AccountHelperUtils.logoutKillBefore(mContext);
        } else if (response != null && response.getCode() == ErrorCode.CODE_21019) {//需要完善联系人
            // This path also skips onSuccessMet and onError; when the context is not a
            // FragmentActivity nothing is shown.
            showSetContactWindow(mContext);
        } else {
            /**
             * 请求返回错误
             */
            LogUtils.d("请求返回错误:" + (response != null ? response.toString() : ""));
            String errMsg = "请求失败";
            if (response != null) {
                errMsg = response.getMsg();
            }
            // A null request is passed because onError reads only the exception.
            onError(null, new ServerError(errMsg));
        }
    }

    public abstract void onSuccessMet(T t);


    /**
     * Returns this for chaining right after creating the callback.
     */
    public BaseResultCallback setShowProgressDialog(String dialogMessage) {

        showProgressDialog(dialogMessage);
        return this;
    }

    /**
     * Empty or null text falls back to a default.
     */
    public void showProgressDialog(String dialogMessage) {

        isShowProgressDialog = true;
        mDialogMessage = TextUtils.isEmpty(dialogMessage) ? "正在加载..." : dialogMessage;
    }

    /**
     * Takes effect on the next onBefore, when the dialog is built.
     */
    public void setProgressDialogCancelable(boolean progressDialogCancelable) {

        isProgressDialogCancelable = progressDialogCancelable;
    }

    public void setmIsCanceledOnTouchOutside(boolean mIsCanceledOnTouchOutside) {

        this.mIsCanceledOnTouchOutside = mIsCanceledOnTouchOutside;
    }

    /**
     * 需要弹框
     */
    public static void showAlertDialog(FragmentManager manager, String msg) {
        // The right button text is set empty and only the left acknowledge button is given.
        AlertDialogFragment dialogFragment = new AlertDialogFragment();
        dialogFragment.setText(msg);
        dialogFragment.setLeft(R.string.i_know);
        dialogFragment.setRight("");
        dialogFragment.show(manager);
    }

    /**
     * 弹出完善联系人弹框
     */
    private void showSetContactWindow(final Context context) {
        if (context instanceof FragmentActivity) {
            final FragmentActivity activity = (FragmentActivity) context;
            final FragmentManager manager = activity.getSupportFragmentManager();

            final AlertDialogFragment dialogFragment = new AlertDialogFragment();
            dialogFragment.setText(UIUtils.getString(R.string.create_order_no_contact));
            dialogFragment.setRight(R.string.not_improve);
            dialogFragment.setLeft(R.string.to_improve);
            // The left button closes the dialog before opening the personal center; the right
            // button has no listener here.
            dialogFragment.setLeftListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogFragment.dismiss();
                    startPersonCenterActivity(context);
                }
            });
            dialogFragment.show(manager);
        }
    }

    private void startPersonCenterActivity(Context context) {
        // The Intent comes from the activity's own factory, started from the same context that
        // showed the dialog.
        Intent intent = PersonCenterActivity.newIntent(context);
        context.startActivity(intent);
    }
}

/*
 * Requests an SMS verification code, checks a code the user enters, and runs a countdown on the
 * view once sending succeeds. The countdown is one Runnable reposted every second on a Handler
 * bound to the constructing thread's Looper. isCountDown and step carry its state between ticks.
 * Errors from either request reach the view after the base callback's own handling.
 */
package com.milavo.nstlines.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.milavo.nstlines.R;
import com.milavo.nstlines.base.NullEntity;
import com.milavo.nstlines.http.callback.BaseResultCallback;
import com.milavo.nstlines.util.ToastUtils;
import com.milavo.nstlines.view.ICodeView;
import com.squareup.okhttp.Request;

/**
 * Description : 短信验证的公共业务逻辑
 */
public class CodePresenter {

    private final ICodeView iView;
    private Context context;

    public CodePresenter(Context context, ICodeView iView) {
        this.context = context;
        this.iView = iView;
    }

    protected void getCode(final String mobile, int type) {
        com.milavo.nstlines.http.Request.postGetCode(new BaseResultCallback<NullEntity>(context) {
            @Override
            public void onSuccessMet(NullEntity entity) {
                ToastUtils.showCustomToast(context, R.string.send_code_success);
                startTimer();
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                iView.onGetCodeError();
            }
        }, mobile, type);

    }

    private boolean isCountDown = false;
    private Handler timeHandler = new Handler();
    /**
     * Requires context to be an Activity, because the cast throws ClassCastException otherwise.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The countdown ends with its screen.
            if (!((Activity) context).isFinishing()) {
                setSendVerifyCodeButton();
            }
        }
    };
    private static final int DURATION = 60;
    private int step;
    private static final long DELAY_MILLIS = 1000;

    /**
     * The first tick comes one second after the send succeeds.
     */
    private void startTimer() {
        timeHandler.postDelayed(runnable, DELAY_MILLIS);
    }

    /**
     * The first tick sets step to 60 and calls startCountDown(60). Later ticks decrement step and
     * call updateCountDown for 59 down to 1. The tick that reaches 0 calls stopCountDown and
     * clears isCountDown, so the next getCode starts a fresh countdown. Ticks are a second apart,
     * so the countdown ends about 61 seconds after the send.
     */
    private void setSendVerifyCodeButton() {
        if (!isCountDown) {
            isCountDown = true;
            // 设置时间为60s
            step = DURATION;
            iView.startCountDown(step);
            timeHandler.postDelayed(runnable, DELAY_MILLIS);
        } else {
            step--;
            if (step > 0) {
                iView.updateCountDown(step);
                timeHandler.postDelayed(runnable, DELAY_MILLIS);
            } else {
                isCountDown = false;
                iView.stopCountDown();
            }
        }
    }

    /**
     * phone is final because the success callback hands it back to the view.
     */
    public void verifyCode(final String phone, String code) {
        com.milavo.nstlines.http.Request.postNextStep(new BaseResultCallback<NullEntity>(context) {
            @Override
            public void onSuccessMet(NullEntity entity) {
                iView.onVerifyCodeSuccess(phone);
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                iView.onVerifyCodeError();
            }
        }, phone, code);
    }
}

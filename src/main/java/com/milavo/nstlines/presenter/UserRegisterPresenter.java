/*
 * Drives an IRegisterView screen through registration, verification-code requests and password
 * flows, all through RegisterBiz. A successful code request shows a toast and starts a countdown
 * on the button and two text views passed to the constructor. The countdown re-posts one Runnable
 * on a Handler once per second until step reaches zero, then restores the button. Register and
 * modify both open SetPasswordActivity with the phone and a mode string, then cast the view's
 * context to Activity to finish it, so that context must be an Activity.
 */
package com.milavo.nstlines.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milavo.nstlines.R;
import com.milavo.nstlines.base.BaseEntity;
import com.milavo.nstlines.base.NullEntity;
import com.milavo.nstlines.biz.RegisterBiz;
import com.milavo.nstlines.http.callback.BaseResultCallback;
import com.milavo.nstlines.ui.SetPasswordActivity;
import com.milavo.nstlines.util.ToastUtils;
import com.milavo.nstlines.util.UIUtils;
import com.milavo.nstlines.view.IRegisterView;
import com.squareup.okhttp.Request;

/**
 * 注册
 */

public class UserRegisterPresenter {

    private IRegisterView iRegisterView = null;
    private RegisterBiz registerBiz = null;

    /**
     * Sent as the type argument of RegisterBiz.getCode to choose which kind of code is requested.
     */
    private static final int TYPE_REGISTER_CODE = 0;//注册
    private static final int TYPE_REGISTERED_CODE = 1;//忘记密码

    private LinearLayout btn_get_verification_code = null;

    /**
     * Created with the constructor's thread looper, so the presenter has to be built on a thread
     * that has one, normally the main thread where the views live.
     */
    private Handler timeHandler = new Handler();
    /**
     * Seconds left in the countdown; it is reset to 60 both when a countdown starts and when one
     * ends.
     */
    private int step = 60;
    private TextView tv_time = null;
    private TextView tv_content = null;
    private final int runInterval =1000;

    public UserRegisterPresenter(IRegisterView iRegisterView, LinearLayout btn_get_verification_code,TextView tv_time,TextView tv_content) {
        this.iRegisterView = iRegisterView;
        this.btn_get_verification_code = btn_get_verification_code;
        this.tv_time = tv_time;
        this.tv_content = tv_content;
        registerBiz = new RegisterBiz();
    }

    //注册
    public void register() {
        // Captured as a final for the callback, which both starts the next activity with it and
        // casts it to Activity to finish the screen.
        final Context context = iRegisterView.getContext();
        final String phone = iRegisterView.getRegisterPhone();
        registerBiz.registerUser(phone, iRegisterView.getRegisterCode(),
                new BaseResultCallback<NullEntity>(context) {
                    @Override
                    public void onSuccessMet(NullEntity nullEntity) {
                        // The phone that was registered and the mode "register" travel to the
                        // password screen, and the current screen is closed.
                        Intent intent = SetPasswordActivity.newIntent(context, phone, "register");
                        context.startActivity(intent);
                        ((Activity)context).finish();
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                        // The base callback's error handling runs first, then the view's own error
                        // hook.
                        iRegisterView.onRegisterError();
                    }
                }
        );
    }

    public void getRegisterCode() {
        getCode(TYPE_REGISTER_CODE);
    }

    public void getRegisteredCode() {
        getCode(TYPE_REGISTERED_CODE);
    }


    private void getCode(int type) {
        registerBiz.getCode(iRegisterView.getRegisterPhone(), type, new BaseResultCallback<NullEntity>(iRegisterView.getContext()) {
            @Override
            public void onSuccessMet(NullEntity entity) {
                ToastUtils.showCustomToast(iRegisterView.getContext(), R.string.send_code_success);
                // The countdown begins only after the server accepts the request, one second after
                // this call.
                startTimer();
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                // On failure the code button is enabled again so the user can retry; on success it
                // is left to the countdown.
                btn_get_verification_code.setEnabled(true);
            }
        }, iRegisterView.getContext());
    }

    public void forgetPassword(){
        registerBiz.findPassword(iRegisterView.getRegisterPhone(), iRegisterView.getRegisterCode(),
                new OnRegisterListener() {
                    @Override
                    public void registerSuccess(BaseEntity entity) {

                    }

                    @Override
                    public void registerFailed() {

                    }
                },iRegisterView.getContext());
    }

    //修改密码--
    public void modifyPassword() {
        final String phone = iRegisterView.getRegisterPhone();
        String code = iRegisterView.getRegisterCode();
        final Context context = iRegisterView.getContext();
        registerBiz.modifyPassword(phone, code, new BaseResultCallback<NullEntity>(context) {
            @Override
            public void onSuccessMet(NullEntity nullEntity) {
                // Same hand-off as register, but with the mode "modify".
                Intent intent=SetPasswordActivity.newIntent(context,phone, "modify");
                context.startActivity(intent);
                ((Activity)context).finish();
            }
        },context);
    }
    /**
     * 设置按钮的点击状态
     */
    private void setSendVerifyCodeButton() {
        // A clickable button marks the first tick of a new countdown. Example: on the first tick,
        // step is set to 60 and decremented to 59, so "59S" is shown. The 60th tick brings step to
        // 0 and restores the button.
        if (btn_get_verification_code.isClickable()) {
            btn_get_verification_code.setClickable(false);
            step = 60;
        }
        step--;
        if (step > 0) {
            tv_time.setVisibility(View.VISIBLE);
            tv_time.setText(step + "S");
            tv_content.setTextColor(UIUtils.getColor(R.color.black_second_text));
            tv_content.setText("重新发送");
            // Each tick schedules the next one, so the countdown stops as soon as a tick takes the
            // else branch or is skipped.
            timeHandler.postDelayed(runnable, runInterval);
        } else {
            tv_time.setVisibility(View.GONE);
            tv_content.setTextColor(UIUtils.getColor(R.color.green_3bb650));
            tv_content.setText("重新获取验证码");
            // Reset so that the next countdown starts from the full 60 seconds.
            step = 60;
            btn_get_verification_code.setEnabled(true);
            btn_get_verification_code.setClickable(true);
        }

    }

    /**
     * 倒计时每秒执行一次
     */
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // The Runnable holds this presenter, and through it the views, until the posted
            // callback runs; the countdown ends with its screen.
            if (!((Activity) iRegisterView.getContext()).isFinishing()) {
                // When the activity is finishing, no further tick is posted, which ends the chain.
                UserRegisterPresenter.this.setSendVerifyCodeButton();
            }
        }
    };

    /**
     * 开启倒计时
     */
    private void startTimer() {
        // The first tick is delayed by one interval, so "59S" appears one second after the toast.
        timeHandler.postDelayed(runnable, runInterval);
    }
}

/*
 * Shows, hides or toggles the soft keyboard through the InputMethodManager system service obtained
 * from a Context. The view-based open and close and the Activity close wrap their work in
 * try/catch and only print failures, so callers get no signal when nothing happens.
 */
package com.milavo.nstlines.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyBoardUtils {
    /**
     * 动态改变软键盘的状态，可以打开切换，也可以关闭切换
     */
    public static void toggleKeyBoard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the keyboard if it is hidden and hides it if it is shown; 0 is the show flag and
        // HIDE_NOT_ALWAYS the hide flag.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 打开软键盘
     *
     * @param v        当前点击的view
     * @param mContext 上下文
     */
    public static void openKeybord(View v, Context mContext) {
        try {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // After showSoftInput asks for the keyboard on v, a toggle with SHOW_FORCED is also
            // sent.
            imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消软键盘
     *
     * @param v        软键盘当前位置对应的view
     * @param mContext 上下文
     */
    public static void closeKeybord(View v, Context mContext) {
        try {
            //关闭软键盘
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // A null v throws inside the try, and the exception is only printed.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void closeKeybord(Activity mActivity) {
        // Does nothing for a null or finishing activity.
        if (mActivity != null && !mActivity.isFinishing()) {
            try {
                View view = mActivity.getCurrentFocus();
                // Without a focused view there is no window token to hide from, so nothing
                // happens.
                if (view != null) {
                    InputMethodManager inputManager = (InputMethodManager) view.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}

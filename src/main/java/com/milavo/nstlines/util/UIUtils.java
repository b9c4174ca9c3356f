/*
 * Resource lookups through NstApplication's context, so callers need no Context of their own; each
 * call fetches that context again.
 */
package com.milavo.nstlines.util;

import android.support.v4.content.ContextCompat;

import com.milavo.nstlines.app.NstApplication;

/**
 * 用 Application 的 Context 读取资源
 */
public class UIUtils {

    public static String getString(int resId) {
        return NstApplication.getContext().getString(resId);
    }

    /**
     * formatArgs fill the resource's format string as String.format would.
     */
    public static String getString(int resId, Object... formatArgs) {
        return NstApplication.getContext().getString(resId, formatArgs);
    }

    public static String[] getStringArray(int resId) {
        return NstApplication.getContext().getResources().getStringArray(resId);
    }

    public static int getColor(int resId) {
        // ContextCompat.getColor also works on API levels below 23, where Context.getColor does
        // not exist.
        return ContextCompat.getColor(NstApplication.getContext(), resId);
    }
}

/*
 * Shows short toasts; the resource-id overload resolves the text through UIUtils and delegates to
 * the string overload.
 */
package com.milavo.nstlines.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void showCustomToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showCustomToast(Context context, int resId) {
        showCustomToast(context, UIUtils.getString(resId));
    }
}

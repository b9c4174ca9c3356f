/*
 * View lookup with a generic cast, plus a helper that hides a view while SoftKeyboardLinearLayout
 * reports the keyboard as shown.
 */
package com.milavo.nstlines.util;

import android.view.View;

import com.milavo.nstlines.widget.SoftKeyboardLinearLayout;
import com.milavo.nstlines.widget.SoftKeyboardListener;

public class ViewFindUtils {

    public static <T extends View> T find(View view, int id) {
        // The cast is unchecked, so a wrong T fails with ClassCastException at the caller's
        // assignment, not here.
        return (T) view.findViewById(id);
    }

    /**
     * 软键盘弹出时隐藏 target，收起时显示
     */
    public static void addSoftKeyboardListener(final View target, SoftKeyboardLinearLayout layout) {
        // Each call adds a new listener object, so two calls for the same target register two
        // listeners; the layout's contains check does not catch them.
        layout.addSoftKeyboardListener(new SoftKeyboardListener() {
            @Override
            public void onSoftKeyboardShow() {
                target.setVisibility(View.GONE);
            }

            @Override
            public void onSoftKeyboardHide() {
                target.setVisibility(View.VISIBLE);
            }
        });
    }
}

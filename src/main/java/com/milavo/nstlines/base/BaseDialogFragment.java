/*
 * Base for dialog fragments whose subclasses only supply a layout id. onCreateView removes the
 * dialog's title bar and default background, inflates that layout and keeps its root in rootview
 * so subclasses can look up views.
 */
package com.milavo.nstlines.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public abstract class BaseDialogFragment extends DialogFragment {

    protected View rootview;

    /**
     * @return 布局 id
     */
    protected abstract int setContentView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //隐藏Dialog头部
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //取消默认背景蒙版
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The title feature has to be requested before content is added, which is why both window
        // changes come first. attachToRoot is false because the dialog attaches the returned view
        // itself.
        rootview = inflater.inflate(setContentView(), container, false);
        return rootview;
    }
}

/*
 * Pull-to-refresh header built on LoadingLayout that shows a fixed-size image, with
 * R.drawable.loading01 as its default drawable. The constructor resizes the inherited header image
 * to 130 by 40 dp. The pull, release, refreshing and reset hooks only write log lines and leave
 * the view unchanged.
 */
package com.milavo.nstlines.widget.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.apkfuns.logutils.LogUtils;
import com.milavo.nstlines.R;
import com.milavo.nstlines.util.ScreenUtils;
import com.milavo.nstlines.widget.use.PullToRefreshBase;

/**
 * 自定义的HeaderView
 */
public class NSTRefreshHeaderView extends LoadingLayout {

    private int mTriggerOffset;

    public NSTRefreshHeaderView(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context, mode, scrollDirection, attrs);
        // The image's current layout params are changed in place and then set back, so the view
        // requests a new layout at the new size.
        ViewGroup.LayoutParams params = mHeaderImage.getLayoutParams();
        params.width = ScreenUtils.dpToPxInt(context, 130);
        params.height = ScreenUtils.dpToPxInt(context, 40);
        mHeaderImage.setLayoutParams(params);
        mTriggerOffset = ScreenUtils.dpToPxInt(context, 130);
    }

    @Override
    protected int getDefaultDrawableResId() {
        return R.drawable.loading01;
    }

    @Override
    protected void onLoadingDrawableSet(Drawable imageDrawable) {
    }

    @Override
    protected void onPullImpl(float scaleOfLayout) {
        LogUtils.e("onPullImpl scaleOfLayout=" + scaleOfLayout);

    }

    @Override
    protected void pullToRefreshImpl() {
        LogUtils.e("pullToRefreshImpl");
    }

    @Override
    protected void refreshingImpl() {
        LogUtils.e("refreshingImpl");
    }

    @Override
    protected void releaseToRefreshImpl() {
        LogUtils.e("releaseToRefreshImpl");
    }

    @Override
    protected void resetImpl() {
        LogUtils.e("resetImpl");

    }
}

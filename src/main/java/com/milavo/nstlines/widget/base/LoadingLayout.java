/*
 * Header and footer body for PullToRefreshBase, built in code as an image above a label. The final
 * state methods set the label for each phase and start or stop the image when it is an
 * AnimationDrawable, then call the matching abstract hook, so subclasses add only their own
 * visuals. Of the constructor's extra arguments only mode is read.
 */
package com.milavo.nstlines.widget.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milavo.nstlines.widget.use.ILoadingLayout;
import com.milavo.nstlines.widget.use.PullToRefreshBase;

/**
 * Header or footer of a pull-to-refresh view: an image above a state label. Subclasses pick the
 * image and get told of each state change. attrs may be null.
 */
public abstract class LoadingLayout extends LinearLayout implements ILoadingLayout {

    protected final ImageView mHeaderImage;
    private final TextView mHeaderText;
    private CharSequence mPullLabel, mReleaseLabel, mRefreshingLabel;

    public LoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 8dp of vertical padding converted with the display density, e.g. 24px at density 3.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        mHeaderImage = new ImageView(context);
        addView(mHeaderImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mHeaderText = new TextView(context);
        addView(mHeaderText);
        // PULL_FROM_END picks the load-more labels; every other mode, BOTH included, gets the
        // refresh labels.
        boolean end = mode == PullToRefreshBase.Mode.PULL_FROM_END;
        mPullLabel = end ? "上拉加载更多" : "下拉刷新";
        mReleaseLabel = end ? "松开加载更多" : "松开刷新";
        mRefreshingLabel = end ? "正在加载..." : "正在刷新...";
        mHeaderText.setText(mPullLabel);
        // This runs inside the superclass constructor, so a subclass's onLoadingDrawableSet is
        // called before that subclass's own field initializers and constructor body.
        setLoadingDrawable(ContextCompat.getDrawable(context, getDefaultDrawableResId()));
    }

    /**
     * PullToRefreshBase passes the pulled distance divided by the layout height, so values go
     * above 1 once the pull passes the full height.
     */
    public final void onPull(float scaleOfLayout) {
        onPullImpl(scaleOfLayout);
    }

    public final void pullToRefresh() {
        mHeaderText.setText(mPullLabel);
        pullToRefreshImpl();
    }

    public final void releaseToRefresh() {
        mHeaderText.setText(mReleaseLabel);
        releaseToRefreshImpl();
    }

    public final void refreshing() {
        mHeaderText.setText(mRefreshingLabel);
        // Only an AnimationDrawable is animated; any other drawable stays still while refreshing.
        if (mHeaderImage.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) mHeaderImage.getDrawable()).start();
        }
        refreshingImpl();
    }

    public final void reset() {
        mHeaderText.setText(mPullLabel);
        // Stopping here pairs with the start in refreshing(), so after a reset the animation is
        // stopped.
        if (mHeaderImage.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) mHeaderImage.getDrawable()).stop();
        }
        resetImpl();
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        // no sub-header line in this layout
    }

    @Override
    public final void setLoadingDrawable(Drawable drawable) {
        // Being final, every drawable change, including the constructor's default, passes through
        // onLoadingDrawableSet.
        mHeaderImage.setImageDrawable(drawable);
        onLoadingDrawableSet(drawable);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        // The label is only stored; the shown text changes at the next pullToRefresh or reset, and
        // the other two setters work the same way.
        mPullLabel = pullLabel;
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        mRefreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        mReleaseLabel = releaseLabel;
    }

    @Override
    public void setTextTypeface(Typeface tf) {
        mHeaderText.setTypeface(tf);
    }

    /**
     * Resource id of the drawable loaded in the constructor; ContextCompat.getDrawable throws if
     * it does not exist.
     */
    protected abstract int getDefaultDrawableResId();

    protected abstract void onLoadingDrawableSet(Drawable imageDrawable);

    protected abstract void onPullImpl(float scaleOfLayout);

    protected abstract void pullToRefreshImpl();

    protected abstract void refreshingImpl();

    protected abstract void releaseToRefreshImpl();

    protected abstract void resetImpl();
}

/*
 * Adds a switch that blocks user swipes; while pagingEnabled is false both touch handlers return
 * false without running the pager's own handling.
 */
package com.milavo.nstlines.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Pager whose swiping can be switched off; setCurrentItem still works.
 */
public class CustomViewPager extends LazyViewPager {

    private boolean pagingEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The && short-circuits, so the pager processes no touch events at all while disabled.
        return pagingEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here leaves events to the child pages, so they still get taps and their
        // own scrolls.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }
}

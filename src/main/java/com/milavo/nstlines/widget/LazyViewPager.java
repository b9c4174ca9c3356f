package com.milavo.nstlines.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Pager whose tabs load lazily through LazyFragment's visibility hooks.
 */
public class LazyViewPager extends ViewPager {

    /**
     * Only constructors here; all paging behavior is ViewPager's.
     */
    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

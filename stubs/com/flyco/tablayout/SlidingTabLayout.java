// Stand-in for FlycoTabLayout (com.flyco.tablayout), written from the app's calls.
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** One tab per page of a ViewPager, titled by its adapter: a tap turns the pager, a page change selects. */
public class SlidingTabLayout extends TabStrip implements ViewPager.OnPageChangeListener {
    private ViewPager mViewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager vp) {
        mViewPager = vp;
        PagerAdapter adapter = vp.getAdapter();
        CharSequence[] titles = new CharSequence[adapter.getCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = adapter.getPageTitle(i);
        }
        mCurrentTab = vp.getCurrentItem();
        setTitles(titles);
        vp.removeOnPageChangeListener(this);
        vp.addOnPageChangeListener(this);
    }

    @Override
    void onTabClick(int position) {
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
    }

    /**
     * No indicator slides with the pager here, unlike FlycoTabLayout.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

// Stand-in for FlycoTabLayout (com.flyco.tablayout), written from the app's calls.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/** Tabs from entities. A tap selects and tells the listener; setCurrentTab only selects. */
public class CommonTabLayout extends TabStrip {
    private OnTabSelectListener mListener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only the titles are used and the selected and unselected icons are never read, unlike
     * FlycoTabLayout, which shows them with the titles.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        CharSequence[] titles = new CharSequence[tabEntities.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = tabEntities.get(i).getTabTitle();
        }
        setTitles(titles);
    }

    public void setCurrentTab(int currentTab) {
        select(currentTab);
    }

    public TextView getTitleView(int tab) {
        return (TextView) getChildAt(tab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    @Override
    void onTabClick(int position) {
        if (position != mCurrentTab) {
            select(position);
            if (mListener != null) {
                mListener.onTabSelect(position);
            }
        } else if (mListener != null) {
            mListener.onTabReselect(position);
        }
    }
}

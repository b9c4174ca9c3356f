// Stand-in for FlycoTabLayout (com.flyco.tablayout), written from the app's calls.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A row of equally wide title TextViews; the current one is selected and coloured. */
abstract class TabStrip extends LinearLayout {
    /**
     * Fixed colours and no indicator, unlike FlycoTabLayout, where XML attributes set the tab text
     * colours and an indicator is drawn under the current tab.
     */
    private static final int COLOR_SELECT = 0xFFFF6600;
    private static final int COLOR_UNSELECT = 0xFF666666;
    int mCurrentTab;

    TabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setTitles(CharSequence[] titles) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tv = new TextView(getContext());
            tv.setText(titles[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        select(mCurrentTab);
    }

    void select(int position) {
        mCurrentTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tv = (TextView) getChildAt(i);
            tv.setSelected(i == position);
            tv.setTextColor(i == position ? COLOR_SELECT : COLOR_UNSELECT);
        }
    }

    abstract void onTabClick(int position);
}

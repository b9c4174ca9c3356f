/*
 * Supplies the four home tabs to a ViewPager, with positions 0 to 3 mapped to GoodsFindFragment,
 * TabStartFindFragment, ServerCenterFragment and UserCenterFragment. getItem creates a tab's
 * fragment the first time that position is requested and keeps it in tabFragments, so later calls
 * for the same position return the same instance.
 */
package com.milavo.nstlines.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.milavo.nstlines.ui.fragment.GoodsFindFragment;
import com.milavo.nstlines.ui.fragment.ServerCenterFragment;
import com.milavo.nstlines.ui.fragment.TabStartFindFragment;
import com.milavo.nstlines.ui.fragment.UserCenterFragment;

import java.util.LinkedHashMap;
import java.util.Map;

public class HomeMainPagerAdapter extends FragmentPagerAdapter {

    /**
     * Cache keyed by position; a position outside 0 to 3 stores null, so every later call for it
     * falls through the switch again and returns null.
     */
    private Map<Integer, Fragment> tabFragments = new LinkedHashMap<>();

    public HomeMainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = tabFragments.get(position);
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = GoodsFindFragment.newInstance();
                    break;
                case 1:
                    fragment = TabStartFindFragment.newInstance();
                    break;
                case 2:
                    fragment = ServerCenterFragment.newInstance();
                    break;
                case 3:
                    fragment = UserCenterFragment.newInstance();
                    break;
            }
            tabFragments.put(position,fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Fixed at 4 to match the cases handled in getItem.
        return 4;
    }
}

/*
 * Lets the user pick a province, then a city, then a county through three tabs, each backed by a
 * fragment hosted in fl_change. Picks arrive through OnAddressSelect with a type string. "1" and
 * "2" store the pick, clear the lower levels, retitle the tabs, move to the next tab and post an
 * EventBus event carrying the chosen parent. Any other type, a "whole nation" or "whole city"
 * entry, or a tap on a history item ends the screen with RESULT_OK. mProvince, mCity and mCounty
 * are shared by the fragment factories, the tab titles and the result intent.
 */
package com.milavo.nstlines.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.milavo.nstlines.Bean.HistoryAddress;
import com.milavo.nstlines.Bean.event.QueryCityEvent;
import com.milavo.nstlines.Bean.event.QueryCountyEvent;
import com.milavo.nstlines.Entity.City;
import com.milavo.nstlines.Entity.TabEntity;
import com.milavo.nstlines.R;
import com.milavo.nstlines.adapter.SelectItemAdapter;
import com.milavo.nstlines.base.BaseActivity;
import com.milavo.nstlines.ui.fragment.AddressCityFragment;
import com.milavo.nstlines.ui.fragment.AddressCountyFragment;
import com.milavo.nstlines.ui.fragment.AddressProvinceFragment;
import com.milavo.nstlines.util.ListUtils;
import com.milavo.nstlines.util.UIUtils;
import com.milavo.nstlines.util.ViewFindUtils;
import com.milavo.nstlines.widget.base.TopBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 省市选择列表
 */

public class AddressSelectActivity extends BaseActivity implements AddressProvinceFragment.OnAddressSelectListener {

    /**
     * These flags are read in onCreate: the nation flag goes to the province fragment, the city
     * flag to the city fragment and the area flag to the county fragment.
     */
    private static final String EXTRA_KEY_WHOLE_NATION = "EXTRA_KEY_WHOLE_NATION";
    private static final String EXTRA_KEY_WHOLE_CITY = "EXTRA_KEY_WHOLE_CITY";
    private static final String EXTRA_KEY_WHOLE_AREA = "EXTRA_KEY_WHOLE_AREA";
    private static final String ARG_HISTORY_ADDRESS = "ARG_HISTORY_ADDRESS";
    public static final String EXTRA_KEY_PROVINCE = "EXTRA_KEY_PROVINCE";
    public static final String EXTRA_KEY_CITY = "EXTRA_KEY_CITY";
    public static final String EXTRA_KEY_COUNTY = "EXTRA_KEY_COUNTY";

    private boolean wholeNation;
    private boolean wholeCity;
    private boolean wholeArea;

    /**
     * With no extras, all three flags default to false and no history section is shown.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, AddressSelectActivity.class);
        return intent;
    }

    public static Intent newIntent(Context context, List<HistoryAddress> list) {
        return newIntent(context, list, false, false, false);
    }

    /**
     * The history list is added only when it is non-empty, and it is copied into an ArrayList
     * because putParcelableArrayListExtra takes that type.
     */
    public static Intent newIntent(Context context, List<HistoryAddress> list, boolean wholeNation, boolean wholeCity, boolean wholeArea) {
        Intent intent = new Intent(context, AddressSelectActivity.class);
        if (!ListUtils.isEmpty(list)) {
            intent.putParcelableArrayListExtra(ARG_HISTORY_ADDRESS, new ArrayList<HistoryAddress>(list));
        }
        intent.putExtra(EXTRA_KEY_WHOLE_NATION, wholeNation);
        intent.putExtra(EXTRA_KEY_WHOLE_CITY, wholeCity);
        intent.putExtra(EXTRA_KEY_WHOLE_AREA, wholeArea);
        return intent;
    }

    /**
     * No nation flag is put here, so onCreate reads it as false.
     */
    public static Intent newIntent(Context context, boolean wholeCity, boolean wholeArea) {
        Intent intent = new Intent(context, AddressSelectActivity.class);
        intent.putExtra(EXTRA_KEY_WHOLE_CITY, wholeCity);
        intent.putExtra(EXTRA_KEY_WHOLE_AREA, wholeArea);
        return intent;
    }

    private static final String FRAGMENT_TAG_PROVINCE = "FRAGMENT_TAG_PROVINCE";
    private static final String FRAGMENT_TAG_CITY = "FRAGMENT_TAG_CITY";
    private static final String FRAGMENT_TAG_COUNTY = "FRAGMENT_TAG_COUNTY";


    private static final int TAB_SELECT_PROVINCE = 0;
    private static final int TAB_SELECT_CITY = 1;
    private static final int TAB_SELECT_COUNTY = 2;

    /**
     * The index of each title matches the TAB_SELECT_* constant used for that tab.
     */
    private String[] mTitles = {"选择省份", "选择城市", "选择区县"};
    private CommonTabLayout common_tab_layout;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private View mDecorView;

    /**
     * Starts at -1 so that the first switchTab(0) call is not rejected by the equality guard.
     */
    private int mCurrentTabIndex = -1;

    /**
     * The fragment currently shown; it is hidden when another one is switched in.
     */
    private Fragment mFragment;

    private City mProvince;
    private City mCity;
    private City mCounty;

    private View ll_address_history;
    private GridView grid_view;
    private ArrayList<HistoryAddress> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_select);
        wholeNation = getIntent().getBooleanExtra(EXTRA_KEY_WHOLE_NATION, false);
        wholeCity = getIntent().getBooleanExtra(EXTRA_KEY_WHOLE_CITY, false);
        wholeArea = getIntent().getBooleanExtra(EXTRA_KEY_WHOLE_AREA, false);

        // This is null when the caller passed no history, which setHistoryAddressView treats as
        // empty.
        list = getIntent().getParcelableArrayListExtra(ARG_HISTORY_ADDRESS);
        initView();
    }

    private void initView() {

        TopBar top_bar = (TopBar) findViewById(R.id.top_bar);
        top_bar.setTopBarClickListener(new TopBar.DefaultTopBarClickListener(this));

        mDecorView = getWindow().getDecorView();
        common_tab_layout = ViewFindUtils.find(mDecorView, R.id.common_tab_layout);
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        common_tab_layout.setTabData(mTabEntities);
        common_tab_layout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switchTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Opens the province tab first.
        setDefaultFragment();

        ll_address_history = findViewById(R.id.ll_address_history);
        grid_view = (GridView) findViewById(R.id.grid_view);
        setHistoryAddressView();
    }

    private void setHistoryAddressView() {
        // The history grid is made visible only when there is history; otherwise it keeps the
        // layout's default visibility.
        if (!ListUtils.isEmpty(list)) {
            ll_address_history.setVisibility(View.VISIBLE);
            SelectItemAdapter<HistoryAddress> adapter = new SelectItemAdapter<>(this, list);
            grid_view.setAdapter(adapter);
            grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A history item sets all three levels at once and returns immediately,
                    // skipping the tabs.
                    HistoryAddress item = (HistoryAddress) parent.getItemAtPosition(position);
                    mProvince = item.getProvince();
                    mCity = item.getCity();
                    mCounty = item.getArea();
                    finishWithResult();
                }
            });
        }
    }

    private void setDefaultFragment() {
        switchTab(TAB_SELECT_PROVINCE);
    }

    private void switchTab(int index) {
        // Selecting the tab that is already shown is ignored, so its fragment is not rebuilt or
        // re-committed.
        if (mCurrentTabIndex == index) {
            return;
        }
        mCurrentTabIndex = index;
        if (index == TAB_SELECT_PROVINCE) {
            switchFragment(getProvinceFragment(), FRAGMENT_TAG_PROVINCE);
        } else if (index == TAB_SELECT_CITY) {
            switchFragment(getCityFragment(), FRAGMENT_TAG_CITY);
        } else {
            switchFragment(getCountyFragment(), FRAGMENT_TAG_COUNTY);
        }
    }

    /**
     * A fragment already added under this tag is reused. A new one receives mCity, which
     * OnAddressSelect has already set; after that, later city picks reach it only through
     * QueryCountyEvent.
     */
    private Fragment getCountyFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_COUNTY);
        if (fragment == null) {
            fragment = AddressCountyFragment.newInstance(mCity, wholeArea);
        }
        return fragment;
    }

    private Fragment getCityFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_CITY);
        if (fragment == null) {
            fragment = AddressCityFragment.newInstance(mProvince, wholeCity);
        }
        return fragment;
    }

    private Fragment getProvinceFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_PROVINCE);
        if (fragment == null) {
            fragment = AddressProvinceFragment.newInstance(wholeNation);
        }
        return fragment;
    }

    /**
     * The previous fragment is hidden rather than removed, so each tab keeps its state.
     * commitAllowingStateLoss lets the commit go ahead even after the activity has saved its
     * state, at the cost of losing it if the state is restored.
     */
    private void switchFragment(Fragment to, String tag) {
        Fragment from = mFragment;
        if (from != to) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            if (from != null) {
                ft.hide(from);
            }
            if (!to.isAdded()) {
                // The tag is stored with the fragment so the get*Fragment methods can find and
                // reuse it later.
                ft.add(R.id.fl_change, to, tag).commitAllowingStateLoss();
            } else {
                ft.show(to).commitAllowingStateLoss();
            }
            mFragment = to;
        }
    }

    /**
     * Each title shows the chosen area's name, or the default title when that level is null.
     * Because of this, clearing the lower levels also resets their titles.
     */
    private void setTabTitle() {
        TextView view = common_tab_layout.getTitleView(TAB_SELECT_PROVINCE);
        if (mProvince != null) {
            view.setText(mProvince.getArea());
        } else {
            view.setText(mTitles[TAB_SELECT_PROVINCE]);
        }
        view = common_tab_layout.getTitleView(TAB_SELECT_CITY);
        if (mCity != null) {
            view.setText(mCity.getArea());
        } else {
            view.setText(mTitles[TAB_SELECT_CITY]);
        }
        view = common_tab_layout.getTitleView(TAB_SELECT_COUNTY);
        if (mCounty != null) {
            view.setText(mCounty.getArea());
        } else {
            view.setText(mTitles[TAB_SELECT_COUNTY]);
        }
    }

    @Override
    public void OnAddressSelect(String type, City entity) {
        // Example: choosing a province clears city and county. If the province's area equals the
        // whole_nation string, the result holds only the province; otherwise the city tab opens.
        if ("1".equals(type)) {
            mProvince = entity;
            mCity = null;
            mCounty = null;
            if (UIUtils.getString(R.string.whole_nation).equals(entity.getArea())) {
                finishWithResult();

            } else {
                setTabTitle();
                // One call moves the tab bar's selection and the other swaps the fragment. If the
                // bar's listener has already switched, the index guard makes the second call do
                // nothing.
                common_tab_layout.setCurrentTab(TAB_SELECT_CITY);
                switchTab(TAB_SELECT_CITY);
                // The chosen province goes out by event, which also reaches a city fragment that
                // was created earlier for a different province.
                postQueryCityEvent(entity);
            }
        } else if ("2".equals(type)) {
            mCity = entity;
            mCounty = null;
            if (UIUtils.getString(R.string.whole_city).equals(entity.getArea())) {
                finishWithResult();
            } else {
                setTabTitle();
                common_tab_layout.setCurrentTab(TAB_SELECT_COUNTY);
                switchTab(TAB_SELECT_COUNTY);
                postQueryCountyEvent(entity);
            }
        } else {
            // Any type other than "1" or "2" is treated as a county pick and ends the screen.
            mCounty = entity;
            finishWithResult();
        }
    }

    private void finishWithResult() {
        Intent data = new Intent();
        // Levels that were not chosen are sent as null extras. For example, a whole-city pick
        // returns a province and a city but no county.
        data.putExtra(EXTRA_KEY_PROVINCE, mProvince);
        data.putExtra(EXTRA_KEY_CITY, mCity);
        data.putExtra(EXTRA_KEY_COUNTY, mCounty);
        setResult(RESULT_OK, data);
        finish();
    }

    private void postQueryCityEvent(City entity) {
        QueryCityEvent event = new QueryCityEvent(entity);
        EventBus.getDefault().post(event);
    }

    private void postQueryCountyEvent(City entity) {
        QueryCountyEvent event = new QueryCountyEvent(entity);
        EventBus.getDefault().post(event);
    }
}

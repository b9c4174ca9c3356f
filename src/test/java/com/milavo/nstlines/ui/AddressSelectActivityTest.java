/*
 * Tests the province, city and county picker against server data. choose waits until a name
 * appears among the visible grid cells, then clicks the first grid item with that name. cells
 * walks the view tree and collects only visible grids and their items. The test picks a province,
 * returns to the province tab to pick another, then picks a city and a county, and checks the
 * three area ids in the result. BankCardAddActivityTest reuses choose.
 */
package com.milavo.nstlines.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.GridView;

import com.milavo.nstlines.R;
import com.milavo.nstlines.StandIn;
import com.milavo.nstlines.Entity.City;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressSelectActivityTest {

    /** Taps the cell showing name in the picker's shown tab, once the server's areas are there. */
    static void choose(Activity picker, String name) throws Exception {
        // The first walk uses a throwaway list and only tests whether the name is present. The
        // second walk collects the grids so the matching item can be clicked.
        StandIn.waitFor(() -> cells(picker.findViewById(R.id.fl_change), new ArrayList<>()).contains(name));
        List<GridView> grids = new ArrayList<>();
        cells(picker.findViewById(R.id.fl_change), grids);
        for (GridView grid : grids) {
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                if (name.equals(String.valueOf(grid.getAdapter().getItem(i)))) {
                    // Clicks by position with a null view and id 0. Grids are searched in tree
                    // order and the first match wins.
                    grid.performItemClick(null, i, 0);
                    return;
                }
            }
        }
    }

    /** The cells of the shown grids, in order (the grids are collected too). */
    static List<String> cells(View view, List<GridView> grids) {
        List<String> out = new ArrayList<>();
        // A hidden view also hides its whole subtree, so grids on tabs that are not shown are
        // never collected.
        if (view.getVisibility() != View.VISIBLE) return out;
        // A GridView with no adapter yet falls to the ViewGroup branch and is walked like any
        // other container.
        if (view instanceof GridView && ((GridView) view).getAdapter() != null) {
            grids.add((GridView) view);
            Adapter adapter = ((GridView) view).getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) out.add(String.valueOf(adapter.getItem(i)));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(cells(((ViewGroup) view).getChildAt(i), grids));
        }
        return out;
    }

    static String id(Intent data, String key) {
        // The extra must hold a serialized City; only its area id is compared.
        return ((City) data.getSerializableExtra(key)).getAreaID();
    }

    @Test
    public void picksProvinceCityCountyFromServerAndReturnsThem() throws Exception {
        StandIn.server();
        Activity picker = Robolectric.buildActivity(AddressSelectActivity.class,
                AddressSelectActivity.newIntent(RuntimeEnvironment.getApplication(), false, true)).setup().get();
        View changes = picker.findViewById(R.id.fl_change);
        choose(picker, "广东省");
        StandIn.waitFor(() -> cells(changes, new ArrayList<>()).contains("深圳市"));
        assertTrue(StandIn.texts(picker.findViewById(R.id.common_tab_layout)).contains("广东省"));
        assertTrue(!cells(changes, new ArrayList<>()).contains("全市"));
        // another province reloads the city tab already built
        ((ViewGroup) picker.findViewById(R.id.common_tab_layout)).getChildAt(0).performClick();
        choose(picker, "湖北省");
        StandIn.waitFor(() -> cells(changes, new ArrayList<>()).contains("武汉市"));
        assertTrue(!cells(changes, new ArrayList<>()).contains("深圳市"));
        choose(picker, "武汉市");
        StandIn.waitFor(() -> cells(changes, new ArrayList<>()).contains("洪山区"));
        assertEquals("全区", cells(changes, new ArrayList<>()).get(0));
        choose(picker, "洪山区");

        // Picking the county finishes the picker at once with RESULT_OK.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent data = shadowOf(picker).getResultIntent();
        assertEquals("420000", id(data, AddressSelectActivity.EXTRA_KEY_PROVINCE));
        assertEquals("420100", id(data, AddressSelectActivity.EXTRA_KEY_CITY));
        assertEquals("420111", id(data, AddressSelectActivity.EXTRA_KEY_COUNTY));
    }
}

/*
 * Persists small app settings through SpUtils: a guide flag, a most-recent-first history of up to
 * five addresses saved as one JSON string via GsonUtil, and a device token cached in a static
 * field. addHistoryAddress reads through getHistoryAddress, edits the list and writes it whole
 * back under the same key.
 */
package com.milavo.nstlines.util;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.milavo.nstlines.Bean.HistoryAddress;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Setting {


    /**
     * Cap on stored history; adding a sixth entry drops the oldest.
     */
    private static final int MAX_HISTORY_ADDRESS = 5;


    public static boolean needGuide() {
        // Defaults to true, so the guide shows until setGuide(false) is stored.
        return SpUtils.getBoolean("need_guide", true);
    }

    public static void setGuide(boolean need) {
        SpUtils.putBoolean("need_guide", need);
    }

    public static void addHistoryAddress(HistoryAddress historyAddress) {
        if(historyAddress != null) {
            List<HistoryAddress> historyAddressList = getHistoryAddress();
            if(historyAddressList == null) {
                historyAddressList = new ArrayList<HistoryAddress>();
                historyAddressList.add(historyAddress);
            } else {
                // Removing an equal entry first moves a repeated address to the front instead of
                // storing it twice.
                if(historyAddressList.contains(historyAddress)) {
                    historyAddressList.remove(historyAddress);
                }
                historyAddressList.add(0, historyAddress);
                // Example: five stored plus one new gives six, and subList keeps indexes 0 to 4,
                // dropping the last, oldest one.
                if(historyAddressList.size() > MAX_HISTORY_ADDRESS) {
                    historyAddressList = historyAddressList.subList(0, MAX_HISTORY_ADDRESS);
                }
            }
            String json = GsonUtil.convertToString(historyAddressList);
            SpUtils.putString("history_address", json);
        }
    }

    public static List<HistoryAddress> getHistoryAddress() {
        String json = SpUtils.getString("history_address", "");
        // Stays null when nothing is stored, so callers get null rather than an empty list.
        List<HistoryAddress> historyAddressList = null;
        if(!TextUtils.isEmpty(json)) {
            Type type = new TypeToken<List<HistoryAddress>>() {
            }.getType();
            historyAddressList = GsonUtil.convertToList(json, type);
        }
        return historyAddressList;
    }

    private static String deviceToken;

    public static String getDeviceToken() {
        // Storage is read only while the cache is empty; setDeviceToken refreshes both.
        if(TextUtils.isEmpty(deviceToken)) {
            deviceToken = SpUtils.getString("deviceToken", "");
        }
        return deviceToken;
    }

    public static void setDeviceToken(String deviceToken) {
        Setting.deviceToken = deviceToken;
        SpUtils.putString("deviceToken", deviceToken);
    }
}

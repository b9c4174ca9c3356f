/*
 * Builds the service-center grid from two matching arrays of text and icon resource ids, then
 * routes a tapped item to a screen. Five items open a map place search with a keyword, and the
 * meter item opens the mileage query map. The text resource id doubles as the item's identity, and
 * OnItemClick switches on it.
 */
package com.milavo.nstlines.presenter;

import android.content.Context;
import android.content.Intent;

import com.milavo.nstlines.Bean.ServerCenterItem;
import com.milavo.nstlines.R;
import com.milavo.nstlines.ui.MapMileageQueryActivity;
import com.milavo.nstlines.ui.MapSearchPoiActivity;
import com.milavo.nstlines.util.UIUtils;
import com.milavo.nstlines.view.IServerCenterView;

import java.util.ArrayList;
import java.util.List;

public class ServerCenterPresenter {
    /**
     * Index i in textIds pairs with index i in iconIds. Both arrays hold six entries and must stay
     * the same length, because createItems indexes iconIds by the length of textIds.
     */
    private int[] textIds = new int[]{R.string.service_hotel, R.string.service_repair, R.string.service_oil, R.string.service_park, R.string.service_truck, R.string.service_meter};
    private int[] iconIds = new int[]{R.mipmap.icon_service_hotel, R.mipmap.icon_service_repair, R.mipmap.icon_service_oil, R.mipmap.icon_service_park, R.mipmap.icon_service_truck, R.mipmap.icon_service_meter};
    private final IServerCenterView iServerCenterView;

    public ServerCenterPresenter(IServerCenterView iServerCenterView) {
        this.iServerCenterView = iServerCenterView;
    }

    public void getItems() {
        List<ServerCenterItem> items = createItems();
        iServerCenterView.showItems(items);
    }

    private List<ServerCenterItem> createItems() {
        List<ServerCenterItem> list = new ArrayList<>();
        // For example, i = 2 pairs the oil label with the oil icon.
        for (int i = 0; i < textIds.length; i++) {
            ServerCenterItem item = new ServerCenterItem();
            item.setTextId(textIds[i]);
            item.setIconId(iconIds[i]);
            list.add(item);
        }
        return list;
    }

    public void OnItemClick(ServerCenterItem item) {
        Context context = iServerCenterView.getContext();
        // An item whose text id matches no case is ignored.
        switch (item.getTextId()) {
            case R.string.service_hotel: {
                // The search keyword is a separate string resource from the label; for example,
                // service_hotel searches with the hotel string.
                String key = UIUtils.getString(R.string.hotel);
                startMapSearchPoiActivity(key);
                break;
            }
            case R.string.service_repair: {
                String key = UIUtils.getString(R.string.repair);
                startMapSearchPoiActivity(key);
                break;
            }
            case R.string.service_oil: {
                String key = UIUtils.getString(R.string.oil);
                startMapSearchPoiActivity(key);
                break;
            }
            case R.string.service_park: {
                String key = UIUtils.getString(R.string.park);
                startMapSearchPoiActivity(key);
                break;
            }
            case R.string.service_truck: {
                String key = UIUtils.getString(R.string.truck);
                startMapSearchPoiActivity(key);
                break;
            }
            case R.string.service_meter: {
                Intent intent = new Intent(context, MapMileageQueryActivity.class);
                context.startActivity(intent);
                break;
            }
        }

    }

    /**
     * The context is read from the view on each call.
     */
    private void startMapSearchPoiActivity(String key) {
        Context context = iServerCenterView.getContext();
        Intent intent = MapSearchPoiActivity.newIntent(context, key);
        context.startActivity(intent);
    }


}

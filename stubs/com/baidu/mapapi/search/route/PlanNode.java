// Stand-in for the Baidu Map SDK (com.baidu.mapapi 3.x), written from the app's calls.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.StandInTables;

import java.util.HashMap;
import java.util.Map;

public class PlanNode {
    private static Map<String, LatLng> sCities;
    private LatLng mLocation;
    private String mCity;
    private String mName;

    public static PlanNode withLocation(LatLng location) {
        PlanNode node = new PlanNode();
        node.mLocation = location;
        return node;
    }

    public static PlanNode withCityNameAndPlaceName(String city, String placeName) {
        PlanNode node = new PlanNode();
        node.mCity = city;
        node.mName = placeName;
        return node;
    }

    /** The location, else the city's (or else the place name's) entry in cities.txt; null if neither is there. */
    LatLng place() {
        if (mLocation != null) {
            return mLocation;
        }
        LatLng city = city(mCity);
        return city != null ? city : city(mName);
    }

    private static synchronized LatLng city(String name) {
        if (sCities == null) {
            sCities = new HashMap<>();
            for (String[] row : StandInTables.read("cities.txt")) {
                sCities.put(row[0], new LatLng(Double.parseDouble(row[1]), Double.parseDouble(row[2])));
            }
        }
        if (name == null) {
            return null;
        }
        name = name.trim();
        return sCities.get(name.endsWith("市") ? name.substring(0, name.length() - 1) : name);
    }
}

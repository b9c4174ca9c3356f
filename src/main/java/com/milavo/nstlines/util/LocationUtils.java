/*
 * start creates the shared Geocoder, replays each provider's last known fix and subscribes one
 * listener to both network and GPS updates. Each fix goes through onLocationChanged, which always
 * saves the coordinates, adds place names when reverse geocoding yields an address, and then posts
 * the event.
 */
package com.milavo.nstlines.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.milavo.nstlines.Bean.event.BaiduLocationEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Follows the device position (network and GPS providers), stores it with its place names under
 * the SpUtils location keys and posts BaiduLocationEvent after each fix.
 */
public class LocationUtils implements LocationListener {

    /**
     * Static so that onLocationChanged and getGeocoder share the instance built in start; it is
     * null until start runs.
     */
    private static Geocoder sGeocoder;

    public static void start(Context context) {
        sGeocoder = new Geocoder(context);
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        LocationUtils listener = new LocationUtils();
        // Each provider gets its own try, so a failure on one still lets the other register.
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            try {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null) {
                    // Passing the cached fix through the listener stores a position before any new
                    // update arrives.
                    listener.onLocationChanged(last);
                }
                // Updates come at most about once every 60 s and only after a move of at least 100
                // m.
                manager.requestLocationUpdates(provider, 60 * 1000, 100, listener);
            } catch (RuntimeException e) {
                // No such provider on this device, or no location permission.
            }
        }
    }

    public static Geocoder getGeocoder() {
        return sGeocoder;
    }

    @Override
    public void onLocationChanged(Location location) {
        SpUtils.putString("lat", String.valueOf(location.getLatitude()));
        SpUtils.putString("lng", String.valueOf(location.getLongitude()));
        try {
            // Asks for a single address and uses only the first.
            List<Address> addresses = sGeocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                SpUtils.putString("location_province", address.getAdminArea());
                SpUtils.putString("location_city", address.getLocality());
                SpUtils.putString("district", address.getSubLocality());
                // The new_ keys receive the same city and district values as the location keys.
                SpUtils.putString("new_city", address.getLocality());
                SpUtils.putString("new_district", address.getSubLocality());
            }
        } catch (Exception e) {
            // No geocoder service or network: only the coordinates are kept.
        }
        EventBus.getDefault().post(new BaiduLocationEvent());
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}

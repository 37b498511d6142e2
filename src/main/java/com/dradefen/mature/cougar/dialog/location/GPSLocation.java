package com.dradefen.mature.cougar.dialog.location;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import com.dradefen.mature.cougar.utils.StringUtils;
import com.google.gson.Gson;

import java.util.List;
import java.util.Locale;

/**
 * gps定位
 */
public class GPSLocation {

    /**
     * Process-wide result that is reused across calls once a non-zero coordinate has been stored.
     */
    private static GPSLocationEnt info = new GPSLocationEnt();

    public static GPSLocationEnt getGPSLocation(Activity activity) {
        // The cache counts as filled once either coordinate is non-zero, so a fix at lat -33.9,
        // lon -18.4 is reused too.
        if (info != null && ((info.getLat() != 0) | (info.getLog() != 0))) {
            Log.e("TAG", "GPSLocationEnt-info==:" + "有数据");
            return info;
        }
        try {
            LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

            String bestProvider = LocationManager.NETWORK_PROVIDER;
            // 获取位置信息
            // The request keeps the provider fixing until its first fix, which later calls read
            // as the last known location; the listener then removes itself.
            locationManager.requestLocationUpdates(bestProvider, 1000, 1, new LocationListener() {
                public void onLocationChanged(Location location) {
                    locationManager.removeUpdates(this);
                }

                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                public void onProviderEnabled(String provider) {
                }

                public void onProviderDisabled(String provider) {

                }
            });

            // This can be null when the provider has no fix. In that case info is returned
            // unchanged.
            Location location = locationManager.getLastKnownLocation(
                    bestProvider);
            if (location != null) {
                info.setLat(location.getLatitude());
                info.setLog(location.getLongitude());
                if (Geocoder.isPresent()) {
                    // Locale.US makes place names come back for that locale whatever the device
                    // language is.
                    Geocoder geocoder = new Geocoder(activity, Locale.US);
                    // An empty result makes get(0) throw. The catch swallows it, leaving lat/lon
                    // set but the place names unset.
                    List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    info.setCountry(StringUtils.isStringNull(addresses.get(0).getCountryName()));
                    info.setState(StringUtils.isStringNull(addresses.get(0).getAdminArea()));
                    info.setCity(StringUtils.isStringNull(addresses.get(0).getLocality()));
                }
            }
        } catch (Exception e) {
            //ignored
        }
        Gson gson = new Gson();
        String locationJson = gson.toJson(info);
        Log.e("TAG", "GPSLocationEnt-info==:" + locationJson);
        return info;
    }
}

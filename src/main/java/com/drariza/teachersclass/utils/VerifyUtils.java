/*
 * Gets the device's last known location after a location permission check. GPS is preferred over
 * the network provider. An empty Location stands for a refusal or for no enabled provider.
 */
package com.drariza.teachersclass.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.drariza.teachersclass.MyApplication;

import java.util.List;

public class VerifyUtils {

    /**
     * Shared across calls. getLocation returns whatever this field holds once ManycheckPermission
     * returns. So it reflects this call's callbacks only if they have already run, and it may be
     * null before any of them has.
     */
    private static Location location;

    public static Location getLocation(Activity activity) {
        String[] permission = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        PermissionUtils.ManycheckPermission(new PermissionUtils.CheckOk() {
            @Override
            public void allow() {

                LocationManager locationManager = (LocationManager)
                         MyApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE);
                @SuppressLint("MissingPermission")
                        List<String> providers = locationManager.getProviders(true);
                String locationProvider;
                if (providers != null && providers.contains(LocationManager.GPS_PROVIDER)) {
                    //如果是GPS
                    locationProvider = LocationManager.GPS_PROVIDER;
                } else if (providers != null && providers.contains(LocationManager.NETWORK_PROVIDER)) {
                    //如果是Network
                    locationProvider = LocationManager.NETWORK_PROVIDER;
                } else {
                    location = new Location("");
                    return;
                }

                try {
                    // getLastKnownLocation can return null when the provider has no fix, and
                    // location then holds null.
                    location = locationManager.getLastKnownLocation(locationProvider);
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
        }, new PermissionUtils.CheckRefuse() {
            @Override
            public void refuse() {
                location = new Location("");
            }
        }, permission, activity);
        return location;
    }
}

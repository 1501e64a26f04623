/*
 * Replaces Robolectric's location-manager shadow so the app can add and remove GpsStatus
 * listeners. Each call is kept in a set, and adding always reports success.
 */
package com.peltafen.driver.resources;

import android.location.GpsStatus;
import android.location.LocationManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.HashSet;
import java.util.Set;

/**
 * The host's location manager as a device gives it to this app: Android keeps the GpsStatus
 * listener API for apps that target SDK 30 or lower (this one targets 28), where Robolectric
 * refuses it on every app from SDK 31 on.
 */
@Implements(LocationManager.class)
public class HostLocationManager extends ShadowLocationManager {
    /**
     * A set, so adding one listener twice keeps a single entry that one remove then drops. The
     * shown code only adds to and removes from it.
     */
    private final Set<GpsStatus.Listener> gpsStatusListeners = new HashSet<>();

    @Implementation
    @Override
    protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
        gpsStatusListeners.add(listener);
        return true;
    }

    @Implementation
    @Override
    protected void removeGpsStatusListener(GpsStatus.Listener listener) {
        gpsStatusListeners.remove(listener);
    }
}

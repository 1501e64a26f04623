/* Stand-in for Google Play services (a host program this machine lacks), not the real library. */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry point of the location APIs. The fused provider here is Android's own LocationManager:
 * updates come from the GPS provider (the network provider for lower priorities), so whatever
 * feeds the LocationManager feeds the app.
 */
public final class LocationServices {
    public static final Api API = new Api("LocationServices.API");

    public static final FusedLocationProviderApi FusedLocationApi = new FusedProvider();

    private LocationServices() {
    }

    private static LocationManager locationManager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The fused provider over the LocationManager. */
    private static final class FusedProvider implements FusedLocationProviderApi {
        /** Each app listener's forwarding LocationManager listener, so a new request replaces the old. */
        private final Map<LocationListener, ForwardingListener> registered = new HashMap<>();

        @Override
        public Location getLastLocation(GoogleApiClient client) {
            LocationManager manager = locationManager(client);
            Location gps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            Location network = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (gps == null) {
                return network;
            }
            return network != null && network.getTime() > gps.getTime() ? network : gps;
        }

        @Override
        public synchronized void requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                LocationListener listener) {
            // Play services throws IllegalStateException when the client is not yet connected;
            // this stub makes no such check and registers anyway.
            LocationManager manager = locationManager(client);
            ForwardingListener previous = registered.remove(listener);
            if (previous != null) {
                manager.removeUpdates(previous);
            }
            ForwardingListener forwarding = new ForwardingListener(client, manager, listener);
            registered.put(listener, forwarding);
            // Only the priority is read here, and the request's interval and fastest interval are
            // ignored, whereas Play services spaces the updates by them.
            String provider = request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                    ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
            // Every fix the provider reports is passed on (no minimum time or distance), so a run
            // that feeds the LocationManager sees each of its fixes reach the app.
            manager.requestLocationUpdates(provider, 0L, 0f, forwarding, Looper.getMainLooper());
        }

        synchronized void unregister(ForwardingListener forwarding) {
            forwarding.manager.removeUpdates(forwarding);
            if (registered.get(forwarding.target) == forwarding) {
                registered.remove(forwarding.target);
            }
        }

        /** Stops forwarding once the client is disconnected, as the fused provider does. */
        private final class ForwardingListener implements android.location.LocationListener {
            final GoogleApiClient client;
            final LocationManager manager;
            final LocationListener target;

            ForwardingListener(GoogleApiClient client, LocationManager manager, LocationListener target) {
                this.client = client;
                this.manager = manager;
                this.target = target;
            }

            @Override
            public void onLocationChanged(Location location) {
                if (client.isConnected()) {
                    target.onLocationChanged(location);
                } else {
                    unregister(this);
                }
            }
        }
    }
}

/*
 * Contract for a tracker that is itself the listener for GPS status, client connection, fused
 * location and map location events. It also starts and stops updates, installs downstream
 * listeners, overrides the last location and reports its connection state.
 */
package unnamed;

import android.content.Context;
import android.location.GpsStatus;
import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;

public interface LocationTracker extends GpsStatus.Listener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, GoogleMap.OnMyLocationChangeListener
{
    void startUpdates(Context cxt, LocationConfig gpsConfig);

    void setGpsStatusListener(GpsStatus.Listener listener);

    void setConnectionCallbacks(GoogleApiClient.ConnectionCallbacks instance);

    void setConnectionFailedListener(GoogleApiClient.OnConnectionFailedListener instance);

    void setLocationListener(LocationSource.OnLocationChangedListener instance);

    void setLastLocation(Location location);

    void startUpdatesDefault(Context cxt);

    void stopUpdates(Context cxt);

    ConnectionState getConnectionState();
}

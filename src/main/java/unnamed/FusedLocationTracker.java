/*
 * Tracks the device position through the fused location provider and filters each reading before
 * keeping it as the last location. startUpdates copies the given settings into a shared static
 * config and builds the location request, client and LocationManager only where they are missing.
 * It then connects and registers for GPS status, while stopUpdates disconnects, drops the client
 * and manager, and forgets the stored fix. Once connected, onConnected subscribes to updates and
 * replays a recent last-known fix. Every fix, from the provider or the map, is stamped with the
 * current time, filtered by isBetterLocation and then reported to the listener.
 */
package unnamed;

import android.content.Context;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.LocationSource.OnLocationChangedListener;
import com.google.android.gms.maps.model.LatLng;

public class FusedLocationTracker implements LocationTracker
{
    private static FusedLocationTracker instance;
    public static final float METERS_PER_KM = 1000f;
    /**
     * Static so the static filters isBetterLocation and isValidVelocity can read it; each real
     * start in startUpdates overwrites it for every instance.
     */
    private static final LocationConfig config = new LocationConfig();
    /**
     * While the stored fix is younger than this, startUpdates does nothing.
     */
    private static final int LOCATION_MAX_AGE_MS = 20000; // 20s

    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;
    private Location lastLocation;
    private LocationManager locationManager;
    private GpsStatus.Listener gpsStatusListener;
    private GoogleApiClient.ConnectionCallbacks connectionCallbacks;
    private OnConnectionFailedListener connectionFailedListener;
    private ConnectionState connectionState = ConnectionState.DISCONNECTED;
    /**
     * -1 means no event seen yet, so the first GPS status event differs from it and is forwarded.
     */
    private int lastGpsStatus = -1;
    private OnLocationChangedListener locationListener;
    /**
     * Set by startUpdates and checked by stopUpdates, so teardown only runs after a start.
     */
    private boolean started = false;

    // khoi tao doi tuong de lay vi tri
    protected synchronized void buildGoogleApiClient(Context context)
    {
        // Built once. stopUpdates sets it back to null, so the next start builds a new client.
        if (googleApiClient == null)
        {
            googleApiClient = new GoogleApiClient.Builder(context)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }
    }

    // khoi tao doi tuong de lay vi tri
    protected synchronized void createLocationRequest(Context context, int updateInterval)
    {
        // Created only once and never cleared by stopUpdates, so a later start with a different
        // updateInterval keeps the first interval.
        if (locationRequest == null)
        {
            locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.setInterval(updateInterval);
            locationRequest.setFastestInterval(updateInterval);
        }
    }

    protected synchronized void initLocationManager(Context context)
    {
        if (locationManager == null)
        {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
    }

    private FusedLocationProviderApi fusedLocationApi = LocationServices.FusedLocationApi;

    /**
     * Callback on Connected
     */
    @Override
    public void onConnected(Bundle bundle)
    {
        connectionState = ConnectionState.CONNECTED;
        // The last known fix is read before updates are requested, so it can be replayed below.
        final Location _lastLoc = fusedLocationApi.getLastLocation(googleApiClient);
        // Needs locationRequest, which startUpdates creates before it calls connect.
        fusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);


        // The downstream connection callback runs before any replayed fix reaches the location
        // listener.
        if (connectionCallbacks != null)
        {
            connectionCallbacks.onConnected(bundle);
        }

        // Replays the cached fix only when it is younger than config.maxTimeForLocation (default
        // 30000 ms). For example, a fix 12 s old is restamped and processed, while one 40 s old is
        // dropped.
        if (_lastLoc != null)
        {
            long delta = System.currentTimeMillis() - _lastLoc.getTime();

            if (delta < config.maxTimeForLocation)
            {
                _lastLoc.setTime(System.currentTimeMillis()); // lay thoi gian hien tai
                onLocationChanged(_lastLoc);
            }
        }
    }

    @Override
    public void onLocationChanged(Location location)
    {
        // Stamping the arrival time makes the time comparisons in isBetterLocation and
        // isLocationStale measure time since receipt rather than the provider's fix time.
        location.setTime(System.currentTimeMillis());
        updateLocation(location);
    }

    public void updateLocation(Location location)
    {
        if (isBetterLocation(location, lastLocation))
            lastLocation = location;


        // The listener gets lastLocation even when the new fix was rejected. That is then the
        // previous fix, or null if none has been accepted yet.
        if (locationListener != null)
            locationListener.onLocationChanged(lastLocation);

    }

    /**
     * Start location update
     */
    @Override
    public synchronized void startUpdates(Context context, LocationConfig gpsConfig)
    {
        // With no stored fix, the age counts from time 0 and is therefore huge.
        long delta = System.currentTimeMillis() - (lastLocation != null ? lastLocation.getTime() : 0);
        // For example, a fix stamped 5 s ago makes this call do nothing, and even the config is
        // not copied. A fix 25 s old, or none at all, lets the start proceed.
        if (lastLocation == null || delta >= FusedLocationTracker.LOCATION_MAX_AGE_MS)
        {
            ErrorLogger.log("startLocationUpdates ..............................");
            config.copyFrom(gpsConfig);
            createLocationRequest(context, config.updateTimerMs);
            buildGoogleApiClient(context);
            initLocationManager(context);
            // The helpers above must run first, because connect and addGpsStatusListener need the
            // client and manager they create.
            googleApiClient.connect();
            locationManager.addGpsStatusListener(this);
            started = true;
        }
    }

    @Override
    public synchronized void startUpdatesDefault(Context context)
    {
        // Uses the GPS settings from AppConfig.
        startUpdates(context, AppConfig.getGpsConfig());
    }

    @Override
    public synchronized void stopUpdates(Context context)
    {
        if (started) // neu da start
        {
            ErrorLogger.log("stopLocationUpdates ...................");
            // The client and manager are released and nulled, so the next startUpdates builds new
            // ones. Clearing lastLocation also lets that start pass its age check.
            if (googleApiClient != null)
            {
                googleApiClient.disconnect();
                googleApiClient = null;
            }

            if (locationManager != null)
            {
                locationManager.removeGpsStatusListener(this);
                locationManager = null;
            }
            // xoa lich su toa do cu
            lastLocation = null;
            started = false;
        }
    }

    /**
     * For example, a speed of 12.5 m/s gives 12.5 × 3600 / 1000 = 45 km/h. The int cast drops
     * fractions, and with no stored fix the result is 0.
     */
    public int getSpeedKmh()
    {
        // speed derived from lastLoc is ~ as m/s , to convert to km/h mult with 3.6 (3600s=60m*60s/ 1000 m = 1km
        int speedKmh = lastLocation == null ? 0 : (int) (lastLocation.getSpeed() * 3600 / FusedLocationTracker.METERS_PER_KM);
        return speedKmh;
    }

    @Override
    public void setLocationListener(OnLocationChangedListener locationListener)
    {
        this.locationListener = locationListener;
    }

    @Override
    public void setConnectionFailedListener(GoogleApiClient.OnConnectionFailedListener connectionFailedListener)
    {
        this.connectionFailedListener = connectionFailedListener;
    }

    @Override
    public void setConnectionCallbacks(

            ConnectionCallbacks connectionCallbacks
    )
    {
        this.connectionCallbacks = connectionCallbacks;
    }

    public GoogleApiClient getGoogleApiClient()
    {
        return googleApiClient;
    }

    @Override
    public void setGpsStatusListener(GpsStatus.Listener gpsStatusListener)
    {
        this.gpsStatusListener = gpsStatusListener;
    }

    public void reset()
    {
        // Forgets the last status as well, so the next event is forwarded to a newly set listener.
        gpsStatusListener = null;
        lastGpsStatus = -1;
    }

    @Override
    public void onGpsStatusChanged(int event)
    {
        // Repeated identical events are dropped; only a change is forwarded.
        if (lastGpsStatus != event)
        {
            lastGpsStatus = event;
            if (gpsStatusListener != null)
            {
                gpsStatusListener.onGpsStatusChanged(event);
            }
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult)
    {
        // Failure is reported to the optional listener after the state is updated.
        connectionState = ConnectionState.DISCONNECTED;
        if (connectionFailedListener != null) connectionFailedListener.onConnectionFailed(connectionResult);
    }

    @Override
    public void onConnectionSuspended(int s)
    {
        connectionState = ConnectionState.SUSPENDED;
        if (connectionCallbacks != null) connectionCallbacks.onConnectionSuspended(s);

    }

    public Location getLastLocation()
    {
        return lastLocation;
    }

    public LatLng getLatLng()
    {
        // Null until a fix has been stored.
        return lastLocation == null ? null : new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
    }

    public boolean isLocationStale(int maxAgeMs)
    {
        // For example, with maxAgeMs 20000 a fix stamped 25 s ago is stale. Having no fix also
        // counts as stale.
        return lastLocation == null || System.currentTimeMillis() - lastLocation.getTime() > maxAgeMs;
    }


    @Override
    public void setLastLocation(Location loc)
    {
        // Stores the location as given, bypassing isBetterLocation and keeping the location's own
        // time.
        lastLocation = loc;
    }

    @Override
    public ConnectionState getConnectionState()
    {
        return connectionState;
    }

    @Override
    public void onMyLocationChange(Location location)
    {
        // Map fixes go through the same restamp and filter path as provider fixes.
        onLocationChanged(location);
    }

    /**
     * Determines whether one Location reading is better than the current Location fix
     *
     * @param location            The new Location that you want to evaluate
     * @param currentBestLocation The current Location fix, to which you want to compare the new one
     */
    public static boolean isBetterLocation(Location location, Location currentBestLocation)
    {
        // Rejects null and any fix whose latitude or longitude is exactly 0.
        if (location == null || (location.getLatitude() == 0 || location.getLongitude() == 0)) return false;

        // The first fix is taken without any accuracy or speed check.
        if (currentBestLocation == null)
        {
            return true;
        }

        // Check whether the new location fix is newer or older
        long timeDelta = location.getTime() - currentBestLocation.getTime();

        // A fix timed after a gap longer than config.maxTimeForLocation is accepted regardless of
        // accuracy or distance.
        if (timeDelta < 0) return false; // neu thoi gian ma cu hon moi => bo qua
        if (timeDelta > config.maxTimeForLocation)
            return true;

        // neu ma accuracy =0 thì cũng chấp nhận lặp vi tri
        if (location.getAccuracy() > config.maxAccuracy && config.maxAccuracy > 0)
        {
            // Reached only when config.maxAccuracy is positive and the fix's accuracy radius
            // exceeds it. A maxAccuracy of 0 or less turns this check off.
            ErrorLogger.log("FusedLocation: độ chính xác vượt quá " + config.maxAccuracy
                    + "; location.getAccuracy() = " + location.getAccuracy() + ";provider: " + location.getProvider());
            return false;
        }

        // Distance is in metres. At this point timeDelta lies between 0 and maxTimeForLocation.
        double distance = location.distanceTo(currentBestLocation);

        // Equal timestamps give timeDelta 0, which isValidVelocity rejects, so a second fix with
        // the same time is not stored.
        return isValidVelocity((float) distance, timeDelta);
    }

    public FusedLocationProviderApi getFusedLocationApi()
    {
        return fusedLocationApi;
    }


    // distance: ( m met); timeDelta: milliseconds
    public static boolean isValidVelocity(float distance, long timeDelta)
    {
        // A zero or negative time gap is rejected.
        if (timeDelta > 0)
        {

            // A fix at the same spot passes without a speed check.
            if (distance == 0) return true;

            // van toc trung binh
            float V = distance * 1000 / timeDelta; //  m/s

            // V is in metres per second. For example, 100 m over 2000 ms gives 100 × 1000 / 2000 =
            // 50, which meets the default limit of 40 and is rejected, while 60 m over 2000 ms
            // gives 30 and passes.
            if (V >= config.maxAllowVelocity)
            {
                ErrorLogger.log("FusedLocation isValidateByVelocity distance error: " + distance
                        + "; maxAllowVelocity: " + config.maxAllowVelocity
                        + "; V = " + V
                        + ";deltaTime = " + timeDelta);

                return false;
            }

            return true;
        }
        return false;
    }

}

/*
 * Wraps a FusedLocationTracker and receives its connection, location and GPS-status callbacks.
 * Each phone fix passes through shouldUpdate, which throttles fixes while a blackbox is connected,
 * and then reaches recordLocation. recordLocation resets the idle time and pushes the fix to
 * LocationTracker2, the main fragment and the map, routed by ConnectionMode. A periodic
 * onTimerTick adds up idle time; after GPS_LOST_TIMEOUT_MS with no recorded fix it declares GPS
 * lost, which publishes a placeholder location with accuracy -1 and sets vehicle state 2.
 */
package com.peltafen.sdriver.main;

import android.content.Context;
import android.content.IntentSender;
import android.location.GpsStatus;
import android.location.Location;
import android.os.Bundle;

import com.peltafen.base.dialog.AlertDialogBuilder;
import com.peltafen.base.dialog.SimpleDialogBuilder;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.LocationSource;

import unnamed.AppConfig;
import unnamed.ConnectionMode;
import unnamed.ConnectionState;
import unnamed.FusedLocationTracker;
import unnamed.LocationConfig;
import unnamed.LocationTracker2;
import unnamed.ErrorLogger;
import unnamed.StringResourceIds;
import unnamed.TickListener;
import unnamed.UiUtils;

public class LocationTracker implements GpsStatus.Listener,
		GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
		LocationSource.OnLocationChangedListener {
	/**
	 * All three values are milliseconds: 20 minutes between periodic restarts, 2 minutes of idle
	 * time before GPS counts as lost, and 30 seconds as the minimum running sum before a fix is
	 * accepted while the blackbox is connected.
	 */
	public final static int RESET_INTERVAL_MS = 1200000,
			GPS_LOST_TIMEOUT_MS = 120000,  MIN_LOCATION_INTERVAL_MS = 30000;
	
    /**
     * Number of phone fixes in a row with a failed GPS check that are tolerated before
     * startLocationUpdates is called.
     */
    private static final int MAX_MISSED_COUNT = 100;

	/**
	 * Running sum kept by shouldUpdate; it is set back to zero only once it reaches
	 * maxDisconnectTime.
	 */
	private long blackboxTime = 0;
    MainActivity activity;

	private FusedLocationTracker locationClient;
	
	private boolean showLocation;

	private Location lastLocation;

	/**
	 * time parked
	 */
	private long idleTime;

	/**
	 * hold a spectial time to calc if gps still active or not
	 */
	private int periodTime, missedCount;

	/**
	 * maximum blackbox disconnect time, read from config
	 */
	public final int maxDisconnectTime;

	public LocationTracker(MainActivity activity) {
        this.activity = activity;

		locationClient = new FusedLocationTracker();
		locationClient.setConnectionCallbacks(this);
        locationClient.setLocationListener(this);
        locationClient.setConnectionFailedListener(this);
		locationClient.setGpsStatusListener(this);

		showLocation = AppConfig.getBoolean("SHOW_MY_LOCATION");
		// One instance, overwritten field by field on each fix, so lastLocation is never null.
		// recordLocation receives this same object and changes its provider and speed.
		lastLocation = new Location("");

		// Compared directly with blackboxTime in shouldUpdate, so it acts as milliseconds.
		maxDisconnectTime = AppConfig.getInt("MAX_TIME_FOR_DISCONNECT_BLACKBOX");
	}

	@Override
	public synchronized void onLocationChanged(Location location) {
        // cap nhat location moi nhat,dam bao ko co vi tri null
		lastLocation.setLatitude(location.getLatitude());
		lastLocation.setLongitude(location.getLongitude());
		lastLocation.setTime(location.getTime());
		lastLocation.setAccuracy(location.getAccuracy());
		lastLocation.setSpeed(location.getSpeed());

        // shouldUpdate can add to blackboxTime and call onTick, so it must run exactly once per
        // fix.
        boolean shouldUpdate = shouldUpdate(lastLocation);
        if (shouldUpdate) {
			// Converts m/s to km/h in place, so 10 m/s becomes 36. The next fix overwrites the
			// speed before converting it again.
			lastLocation.setSpeed((lastLocation.getSpeed() * 3600 / 1000));

            recordLocation(lastLocation, ConnectionMode.MOBILE);
        }
	}


	/**
	 * With blackbox enabled, accepts a location after at least 30 sec
	 * if its accuracy is not above 2000, or once the max disconnect time has passed.
	 */
	private boolean shouldUpdate(Location location) {
		// Checks run in order. A blocked location rejects every fix; with the blackbox disabled or
		// not connected, every phone fix is accepted.
		if (activity.isLocationBlocked()) {
			return false;
		}
		if (!activity.isBlackboxEnabled()) {
			return true;
		}
		if (!activity.isBlackboxConnected()) {
			return true;
		}
		// Adds the fix time minus the blackbox elapsed time to the sum. For example, a fix time of
		// 100000 and an elapsed time of 60000 add 40000.
		blackboxTime += location.getTime() - activity.getBlackbox().getElapsedTime();
        // With maxDisconnectTime at 60000, a sum of 45000 with accuracy 2500 is rejected, and the
        // same sum with accuracy 50 is accepted. A rejected fix still keeps its share in the sum.
        if (blackboxTime < MIN_LOCATION_INTERVAL_MS || (blackboxTime < maxDisconnectTime && location.getAccuracy() > 2000)) {
            return false;
        }

        // Only a blackbox that implements TickListener is given the time of the accepted fix.
        if (activity.getBlackbox() instanceof TickListener) {
            ((TickListener) activity.getBlackbox()).onTick(location.getTime());
        }

        // Until the sum reaches the maximum it is not reset. It stays at 30000 or more, so later
        // fixes pass the interval check at once.
        if (blackboxTime >= maxDisconnectTime) {
            blackboxTime = 0;
        }
        return true;
	}

    /**
     * ghi nhận lại vị trị mới mỗi lần thông tin location thay đổi
     * <p/>
     * <p>Yêu cầu tất cả control cập nhật thông tin mới</p>
     */
	public synchronized void recordLocation(Location location, ConnectionMode connectMode) {
		// Any recorded fix, from the phone or the blackbox, restarts the idle count and sets
		// vehicle state 4, while onGpsLost sets 2.
		resetIdleTime();

        // Overwrites the caller's location provider with the mode name, for example MOBILE.
        location.setProvider(connectMode.name());

		ExtendedAbstractFragment f = activity.getMainFragment();
		if (f != null) {
			// The fragment's handleLocation result becomes the third argument; with no main
			// fragment, false is passed instead.
			LocationTracker2.getInstance().updateLocation(location, connectMode.ordinal(), f.handleLocation(location));
			// The main fragment's accept runs only while the activity is in the foreground.
			if (activity.isInForeground()) {
				activity.getMainFragment().accept(connectMode.ordinal(), location);
			}
		} else {
			LocationTracker2.getInstance().updateLocation(location, connectMode.ordinal(), false);
		}

		// Blackbox fixes turn off the map's own my-location display; phone fixes show it only when
		// SHOW_MY_LOCATION is set.
		if (connectMode == ConnectionMode.BLACKBOX) {
			onBlackboxLocation(location);
			activity.mapRouteMarkers.setMyLocationEnabled(false);
		} else {
			onPhoneLocation(location);
			activity.mapRouteMarkers.setMyLocationEnabled(showLocation);
		}
	}

	public synchronized void onBlackboxLocation(Location location) {
		checkGpsStatus();
		// A blackbox fix clears the missed count whatever the check returns.
		missedCount = 0;
	}

	public synchronized void onPhoneLocation(Location location) {
		// Each failed check adds to missedCount. Up to 100 misses in a row return early. On the
		// 101st, updates are restarted and the count falls back to 0.
		if (!checkGpsStatus()) {
			missedCount++;
			if (missedCount > MAX_MISSED_COUNT) {
				startLocationUpdates();
			} else {
				return;
			}
		}
		missedCount = 0;
	}

	private boolean checkGpsStatus() {
		// Whether GPS counts as healthy is the result of tryNotify on the map markers, given the
		// foreground state.
		return LocationTracker2.getInstance().tryNotify(activity.mapRouteMarkers, activity.isInForeground());
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		ErrorLogger.log("onConnectionFailed : " + result);
        // GPS is marked lost before any attempt to resolve the error.
        onGpsLost();
		if (result.hasResolution()) {
			// Request code 4 is what the activity's result callback receives for this resolution.
			try {
				// Start an Activity that tries to resolve the error
				result.startResolutionForResult(activity, 4);
			} catch (IntentSender.SendIntentException e) {
				ErrorLogger.log("", e);
			}
		} else if (result.getErrorCode() == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
			// When Google Play services needs an update, a non-cancelable dialog offers the
			// update.
			new SimpleDialogBuilder()
					.setCancelable(false)
					.setMessage(StringResourceIds.update_google_service)
					.setButtonText(StringResourceIds.btn_update)
					.setOnClickListener(ServiceUpdateClickListener.create(this))
					.show(activity);
		} else {
			// Any other failure offers to restart the app.
			new AlertDialogBuilder()
					.setMessage("Lỗi khi kết nối dịch vụ vị trí của thiết bị")
					.setPositiveText(StringResourceIds.btn_restart)
					.setPositiveListener(RestartClickListener.create(this))
					.show(activity);
		}
	}

	@Override
    public void onConnected(Bundle connectionHint) {
		//lost gps if location mode turned off
		if (!UiUtils.isAnyLocationProviderEnabled((Context) activity)) {
			// A connection made while every location provider is off counts as GPS lost.
			onGpsLost();
		}
	}

	@Override
    public void onConnectionSuspended(int i) {
		ErrorLogger.log("LocationUpdateChanged cause: " + i);
	}

	/**
	 * intervalMs adds to idle time, but periodTime always grows by 3000, so the periodic restart
	 * check comes after 400 calls whatever intervalMs is.
	 */
	public void onTimerTick(int intervalMs) {
		idleTime += intervalMs;
		// This fires on every tick while idle time stays past 120000, not just once. With 3000 ms
		// ticks, the 41st tick without a fix (123000) is the first to fire.
		if (idleTime > GPS_LOST_TIMEOUT_MS) {
			onGpsLost();
		}

		// reset lai moi 20 phut
		periodTime += 3000;
		if (periodTime >= RESET_INTERVAL_MS) {
			periodTime = 0;
			// Updates are restarted only if the tracker is still idle when the period ends.
			if (idleTime > GPS_LOST_TIMEOUT_MS) {
				startLocationUpdates();
			}
		}
	}

	/**
	 * <p>
	 * lost gps
	 * update that accuracy=-1
	 * </p>
	 */
	public synchronized void onGpsLost() {
		// Clears the fused tracker's cached last location before the placeholder is published.
		locationClient.setLastLocation(null);
        if (!activity.isLocationBlocked()) {
            // Coordinates 0,0 with accuracy -1 mark that there is no fix. The placeholder is
            // skipped while location is blocked, but vehicle state 2 is set either way.
            Location fakeLoc = new Location(ConnectionMode.MOBILE.name());

            fakeLoc.setSpeed(0f);
            fakeLoc.setAccuracy(-1);
            fakeLoc.setLatitude(0f);
            fakeLoc.setLongitude(0f);
            fakeLoc.setTime(System.currentTimeMillis());
            LocationTracker2.getInstance().update(fakeLoc, ConnectionMode.MOBILE.ordinal());
        }
        activity.getStatusManager().setVehicleState(2);
	}

	/**
	 * <p>
	 * Reset idle time
	 * </p>
	 */
	public synchronized void resetIdleTime() {
		idleTime = 0;
		activity.getStatusManager().setVehicleState(4);
	}

	@Override
	public synchronized void onGpsStatusChanged(int event) {
		if (event == GpsStatus.GPS_EVENT_STOPPED) {
            // A GPS stop marks GPS lost unless the client is suspended; while it is suspended,
            // only once idle time has reached 120000.
            if (!locationClient.getConnectionState().equals(ConnectionState.SUSPENDED) || idleTime >= GPS_LOST_TIMEOUT_MS) {
                onGpsLost();
            }
			ErrorLogger.log(
					"onGpsStatusChanged tr" + "ạng thái gps thay đổi" + ": GpsStatus.GPS_EVENT_STOPPED, blackbox enable =" + activity.isBlackboxEnabled());

		} else {
			// Any other GPS event sets vehicle state 1.
			activity.getStatusManager().setVehicleState(1);
		}
	}

	public void stopLocationUpdates() {
		locationClient.stopUpdates(activity.getApplicationContext());
	}

	public void startLocationUpdates() {
		locationClient.startUpdatesDefault(activity.getApplicationContext());
	}

	public void startWithCallback(LocationConfig clonedConfig) {
		// Uses the given config instead of the default one.
		locationClient.startUpdates(activity.getApplicationContext(), clonedConfig);
	}
}

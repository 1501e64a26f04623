/*
 * Replays a fragment's queued points as locations while the trip wait screen is not showing,
 * pausing real location updates and marking each point on the map. Each tick uses at most one
 * point and reposts itself every 3 seconds. When the list runs dry it shows a toast at the top and
 * restarts real updates. If the trip wait screen is current, the chain stops without restarting
 * them.
 */
package com.peltafen.zdebug;

import android.location.Location;
import android.os.Handler;

import com.peltafen.sdriver.main.wait.TripWaitFragment;
import com.google.android.gms.maps.model.LatLng;

import unnamed.ConnectionMode;
import unnamed.DrawableResources;
import unnamed.MapRouteMarkers;
import unnamed.ToastUtils;

class GpsTestRunnable implements Runnable {

	final CreateTripFragment outer;
	final Handler handler;

	GpsTestRunnable(CreateTripFragment createTripFragment,
			Handler createHandler) {
		outer=createTripFragment;
		handler=createHandler;
	}

	@Override
	public void run() {
		if (!(outer.activity.getCurrentFragment() instanceof TripWaitFragment)) {
			// While the map is absent or not loaded, no point is used, but the repost below still
			// runs, so the chain waits for the map.
			if (outer.activity.mapRouteMarkers != null
					&& outer.activity.mapRouteMarkers.isMapLoaded()) {
				if (outer.points.size() > 0) {
					// This is called for every point used, so real fixes stay off even if
					// something restarted them between ticks.
					outer.activity.getLocationService().stopLocationUpdates();
					LatLng remove = outer.points.remove(0);
					MapRouteMarkers.addMarker(outer.activity.getMap(), remove,
							DrawableResources.ic_map_start_marker);
					Location location = new Location(
							ConnectionMode.MOBILE.name());
					location.setLatitude(remove.latitude);
					location.setLongitude(remove.longitude);
					location.setAccuracy(0);
					location.setTime(System.currentTimeMillis());
					outer.activity
							.getLocationService().onLocationChanged(
									location);
				}
			}
			if (outer.points.size() > 0) {
				handler.postDelayed(this, 3000);
			} else {
				ToastUtils.showAtTop(
						outer.activity,
						"k\u1ebft th\u00fac ch\u1ea1y test v\u1ecb tr\u00ed theo v\u1ecb tr\u00ed gps");
				outer.activity.getLocationService()
						.startLocationUpdates();
			}
		}

	}

}

/*
 * Replays a fragment's prepared points to the activity's location service as synthetic locations
 * while the passenger screen is showing. Each run removes the head of the shared points list and
 * reposts itself after 3 seconds, so the chain ends when the list empties or another screen
 * becomes current.
 */
package com.peltafen.zdebug;

import android.location.Location;
import android.os.Handler;

import com.peltafen.sdriver.main.passenger.PassengerFragment;
import com.google.android.gms.maps.model.LatLng;

import unnamed.ConnectionMode;

class GpsReplayRunnable implements Runnable {

	final Handler handler;
	final TripTypeSelectedListener outer;

	GpsReplayRunnable(TripTypeSelectedListener tripTypeSelectedListener,
			Handler inner) {
		outer = tripTypeSelectedListener;
		handler=inner;
	}

	@Override
	public void run() {
		if (outer.fragment.activity.getCurrentFragment() instanceof PassengerFragment) {
			if (outer.fragment.points.size() > 0) {
				LatLng remove = outer.fragment.points
						.remove(0);
				Location location = new Location(
						ConnectionMode.MOBILE.name());
				location.setLatitude(remove.latitude);
				location.setLongitude(remove.longitude);
				location.setTime(System.currentTimeMillis());
				// Every replayed fix reports accuracy 0 and speed 10, and its time is the wall
				// clock when it is emitted.
				location.setAccuracy(0);
				location.setSpeed(10);
				outer.fragment.activity
						.getLocationService().onLocationChanged(
								location);
				handler.postDelayed(this, 3000);
			}
		}
	}

}

/*
 * Replays a list of recorded points as location fixes. Each run takes the first point, stamps it
 * with a time and passes it to the location service's onLocationChanged. It then reposts itself on
 * the handler after a delay based on the distance to the next point. When the list is used up it
 * shows a toast and sends STOP_SIGN to the meter controller; reaching TripWaitFragment ends the
 * replay.
 */
package com.peltafen.zdebug.calcmoney;

import com.peltafen.sdriver.main.passenger.StopAction;
import android.location.Location;
import android.os.Handler;

import com.peltafen.sdriver.main.wait.TripWaitFragment;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import unnamed.ConnectionMode;
import unnamed.CollectionUtils;
import unnamed.ErrorLogger;
import unnamed.ToastUtils;

class GpsReplayRunnable2 implements Runnable {
	final CalcGpsFragment fragment;
	final List entries;
	final Handler handler;

	GpsReplayRunnable2(CalcGpsFragment fragment, List list, Handler handler) {
		this.fragment = fragment;
		this.entries = list;
		this.handler = handler;
	}

	@Override // java.lang.Runnable
	public void run() {
		if (!(fragment.mainActivity.getCurrentFragment() instanceof TripWaitFragment)) {
			// Real updates are stopped on every run so only replayed points reach the service.
			fragment.mainActivity.getLocationService().stopLocationUpdates();
			// If the trip has not started, no point is used but the runnable still reposts itself,
			// so it waits for the start.
			if (fragment.mainActivity.getCurrentTrip() != null && fragment.mainActivity.getCurrentTrip().isStarted() && entries.size() > 0) {
				
				LatLng entry = (LatLng) entries.remove(0);
				// The first fix uses the clock; each later one adds the delay scheduled before
				// this run to the previous fix time, so stamps follow the replay schedule.
				long fixTime = fragment.lastLocation == null ? System.currentTimeMillis() : fragment.lastLocation.getTime() + fragment.delayMillis;
				LatLng nextEntry = null;
				if (!entries.isEmpty()) {
					nextEntry = (LatLng) entries.get(0);
				}
				if (nextEntry != null) {
					//tinh delay time dua vao khoang cach toi diem ke tiep va van toc toi da cho phep
					double v = fragment.settings.maxAllowVelocity;
					double d = CollectionUtils.distanceBetween(entry, nextEntry);
					double time = (d/(v -10)+1) *1000;
					fragment.delayMillis = (int) Math.floor(time);
					ErrorLogger.log("ZDebug CalcGpsFragment: lat="+entry.latitude+";long="+entry.longitude+"; maxAllowVelocity = "+ fragment.settings.maxAllowVelocity + "; DELAY_TIME = " +fragment.delayMillis);
				} else {
					fragment.delayMillis = 3000;
				}
				
				android.location.Location l = new Location(ConnectionMode.MOBILE.name());
				l.setLatitude(entry.latitude);
				l.setLongitude(entry.longitude);
				l.setSpeed(10);
				l.setAccuracy(0);
				l.setTime(fixTime);
				

				fragment.lastLocation = new Location(l);
				fragment.mainActivity.getLocationService().onLocationChanged(l);
			}
			
			if (entries.size() > 0) {
				handler.postDelayed(this, fragment.delayMillis);
			} else {
				ToastUtils.showAtTop(fragment.mainActivity, "kết thúc chạy test tính tiền theo vị trí gps");
				fragment.mainActivity.getMeterController().dispatch(StopAction.STOP_SIGN, new Object[0]);
			}
		} else {
			// A null token removes every pending callback and message on the handler, ending the
			// replay.
			handler.removeCallbacksAndMessages(null);
		}
	}
}

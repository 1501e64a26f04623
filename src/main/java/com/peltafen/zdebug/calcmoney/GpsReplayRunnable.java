/*
 * Replays logged positions into the app's location service, one per tick, as if the phone's GPS
 * had reported them. Each run takes the first LogEntry off the shared list, builds a Location from
 * it and hands it to onLocationChanged. It then reposts itself on the handler one second later
 * until the list is empty. Real location updates are stopped on every tick and restarted only when
 * the list runs out, after which the home screen is shown.
 */
package com.peltafen.zdebug.calcmoney;

import android.location.Location;
import android.os.Handler;

import com.peltafen.sdriver.main.wait.TripWaitFragment;
import com.peltafen.zdebug.logfile.LogEntry;

import java.util.ArrayList;

import unnamed.ConnectionMode;
import unnamed.ToastUtils;

class GpsReplayRunnable implements Runnable {
    final GpsTestLoadTask owner;
    final ArrayList entries;
    final Handler handler;
    GpsReplayRunnable(GpsTestLoadTask owner, ArrayList entries, Handler handler) {
        this.owner = owner;
        this.entries = entries;
        this.handler = handler;
    }
    @Override
    public void run() {
        // !(fragment instanceof TripWaitFragment) đang khong ở màn hình check lộ trình
        if (!(owner.fragment.mainActivity.getCurrentFragment() instanceof TripWaitFragment)) {
            owner.fragment.mainActivity.getLocationService().stopLocationUpdates();
            // Without a started trip no entry is consumed, but the runnable still reposts below,
            // so it polls once a second until a trip starts.
            if (owner.fragment.mainActivity.getCurrentTrip() != null && owner.fragment.mainActivity.getCurrentTrip().isStarted() && entries.size() > 0) {
                LogEntry entry = (LogEntry) entries.remove(0);
                Location location = new Location(ConnectionMode.MOBILE.name());
                location.setLatitude(entry.position.latitude);
                location.setLongitude(entry.position.longitude);
                location.setSpeed(entry.temperature);
                location.setAccuracy(entry.voltage);
                location.setTime(entry.endTimeMillis);
                ToastUtils.showAtTop(owner.fragment.mainActivity,
                        "start location mobile.....\n" + entry.endTimeText + "\n" + entry.position.latitude + "," + entry.position.longitude + "\n" +
                                entry.speed);
                owner.fragment.mainActivity.getLocationService().onLocationChanged(location);
            }
            if (entries.size() > 0)
                handler.postDelayed(this, 1000);
            else {
                ToastUtils.showAtTop(owner.fragment.mainActivity, "kết thúc chạy test vị trí theo vị trí gps");
                owner.fragment.mainActivity.getLocationService().startLocationUpdates();
                owner.fragment.mainActivity.getNavigator().showHome(true, new Object[0]);
            }
        }
    }
}

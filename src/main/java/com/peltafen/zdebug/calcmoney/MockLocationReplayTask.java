/*
 * Replays recorded log entries, pacing them by their own timestamps. Each entry with fuel 0 is
 * built into a Location and fed straight into the activity's location service. Every entry also
 * goes out through the blackbox as an ACK_PING packet with a zero position. The gap between the
 * endTimeMillis of consecutive entries, kept in the fragment's timestamp field, sets the delay
 * before the next run. The task stops when the list is empty or while the wait screen is showing.
 */
package com.peltafen.zdebug.calcmoney;

import android.location.Location;
import android.os.Handler;

import com.peltafen.sdriver.main.wait.TripWaitFragment;
import com.peltafen.zdebug.logfile.LogEntry;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import unnamed.AckPingMessage;
import unnamed.ConnectionMode;
import unnamed.MessageType;
import unnamed.Packet;
import unnamed.PacketSender;
import unnamed.ToastUtils;

class MockLocationReplayTask implements Runnable {
    final GpsTestLoadTask owner;
    final ArrayList entries;
    final Handler handler;

    MockLocationReplayTask(GpsTestLoadTask owner, ArrayList entries, Handler handler) {
        this.owner = owner;
        this.entries = entries;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (owner.fragment.mainActivity.getCurrentFragment() instanceof TripWaitFragment) {
            return;
        }

        // A one-second default, used when no earlier timestamp is stored or when no entry is taken
        // on this run.
        long delay = 1000;

        if (owner.fragment.mainActivity.getCurrentTrip() != null && owner.fragment.mainActivity.getCurrentTrip().isStarted() && entries.size() > 0) {
            LogEntry entry = (LogEntry) entries.remove(0);

            // Only entries with fuel 0 become mock locations; all others are sent only as packets.
            if (entry.fuel == 0) {
                Location location = new Location(ConnectionMode.MOBILE.name());
                location.setLatitude(entry.position.latitude);
                location.setLongitude(entry.position.longitude);
                ToastUtils.showAtTop(owner.fragment.mainActivity, "Bắt đầu chạy test vị trí MB" + '\n' + entry.endTimeText + '\n' + entry.position.latitude + ',' + entry.position.longitude + '\n' + entry.fuel);
                location.setTime(entry.endTimeMillis);
                owner.fragment.mainActivity.getLocationService().onLocationChanged(location);
            }

            AckPingMessage ping = new AckPingMessage();
            ping.reserved4 = entry.fuel;
            // The packet carries a zero position, so any position in this replay comes from the
            // mock Location, not from the packet.
            ping.position = new LatLng(0, 0);
            Packet packet = new Packet();
            packet.messageId = MessageType.ACK_PING;
            packet.message = ping;
            ToastUtils.showAtTop(owner.fragment.mainActivity, "Bắt đầu chạy test vị trí theo hộp đen" + '\n' + ' ' + entry.endTimeText + '\n' + entry.position.latitude + ',' + entry.position.longitude + '\n' + entry.fuel);
            ((PacketSender) owner.fragment.mainActivity.getBlackbox()).send(packet);

            // Example: a stored timestamp of 10000 and an entry at 12500 give a 2500 ms delay.
            // While timestamp is 0 the 1000 ms default stays.
            if (owner.fragment.timestamp > 0) {
                delay = entry.endTimeMillis - owner.fragment.timestamp;
            }

            // Stored on the fragment, so it carries over between runs and sets the next gap.
            owner.fragment.timestamp = entry.endTimeMillis;
        }

        if (entries.size() > 0) {
            handler.postDelayed(this, delay);
        } else {
            ToastUtils.showAtTop(owner.fragment.mainActivity, "kết thúc chạy test");
            owner.fragment.mainActivity.getNavigator().showHome(true, new Object[]{});
        }
    }
}

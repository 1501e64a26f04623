/*
 * Replays recorded log entries one per second. Each one goes out as an ACK_PING packet with the
 * entry's fuel and position through the activity's blackbox, and a toast describes it. Entries are
 * consumed from the front of the list, so list order is replay order. When the list is empty, even
 * on the first run, the task shows its final toast and returns to the home screen.
 */
package com.peltafen.zdebug.calcmoney;

import android.os.Handler;

import com.peltafen.sdriver.main.wait.TripWaitFragment;
import com.peltafen.zdebug.logfile.LogEntry;

import java.util.ArrayList;

import unnamed.AckPingMessage;
import unnamed.MessageType;
import unnamed.Packet;
import unnamed.PacketSender;
import unnamed.ToastUtils;

class SignReplayTask implements Runnable {
    final GpsTestLoadTask owner;
    final ArrayList entries;
    final Handler handler;

    SignReplayTask(GpsTestLoadTask owner, ArrayList entries, Handler handler) {
        this.owner = owner;
        this.entries = entries;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Returning without reposting ends the replay for good while the trip wait screen is
        // showing.
        if (owner.fragment.mainActivity.getCurrentFragment() instanceof TripWaitFragment) {
            return;
        }

        // With no started trip the entry stays in the list and the task reposts, so replay waits
        // for the trip to start.
        if (owner.fragment.mainActivity.getCurrentTrip() != null && owner.fragment.mainActivity.getCurrentTrip().isStarted() && entries.size() > 0) {
            LogEntry entry = (LogEntry) entries.remove(0);

            AckPingMessage ping = new AckPingMessage();
            ping.reserved4 = entry.fuel;
            ping.position = entry.position;
            Packet packet = new Packet();
            packet.messageId = MessageType.ACK_PING;
            packet.message = ping;
            ToastUtils.showAtTop(owner.fragment.mainActivity, "Bắt đầu chạy test vị trí theo hộp đen" + '\n' + ' ' + entry.endTimeText + '\n' + entry.position.latitude + ',' + entry.position.longitude + '\n' + entry.fuel);
            ((PacketSender) owner.fragment.mainActivity.getBlackbox()).send(packet);
        }

        // The list is checked again after the removal, so the final toast follows right after the
        // last entry is sent, with no extra delay.
        if (entries.size() > 0) {
            handler.postDelayed(this, 1000);
        } else {
            ToastUtils.showAtTop(owner.fragment.mainActivity, "kết thúc chạy test vị trí theo bbSign");
            owner.fragment.mainActivity.getNavigator().showHome(true, new Object[]{});
        }
    }
}

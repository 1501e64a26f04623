/*
 * Replays logged positions as if the black box had sent them. Each run takes the first LogEntry
 * off the shared list, wraps its position and status in an ACK_PING packet and hands the packet to
 * the black box's PacketSender. Ticks are spaced by the time between consecutive entries, and the
 * owning fragment's timestamp field holds the previous entry's end time between runs. When the
 * list is empty, the home screen is shown.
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

class HopReplayRunnable implements Runnable {
    final GpsTestLoadTask owner;
    final ArrayList entries;
    final Handler handler;
    HopReplayRunnable(GpsTestLoadTask owner, ArrayList entries, Handler handler) {
        this.owner = owner;
        this.entries = entries;
        this.handler = handler;
    }
    @Override
    public void run() {
        // !(fragment instanceof TripWaitFragment) đang khong ở màn hình check lộ trình
        if (!(owner.fragment.mainActivity.getCurrentFragment() instanceof TripWaitFragment)) {
            Packet request;
            long delay = 1000;
            if (owner.fragment.mainActivity.getCurrentTrip() != null && owner.fragment.mainActivity.getCurrentTrip().isStarted() && entries.size() > 0) {
                LogEntry entry = (LogEntry) entries.remove(0);
                AckPingMessage pingMsg = new AckPingMessage();
                pingMsg.reserved4 = 0;
                pingMsg.position = entry.position;
                // The cast to byte keeps only the low 8 bits of the temperature value.
                pingMsg.status = (byte) entry.temperature;
                request = new Packet();
                request.messageId = MessageType.ACK_PING;
                request.message = pingMsg;
                ToastUtils.showAtTop(owner.fragment.mainActivity,
                        "Bắt đầu chạy test vị trí theo hộp đen \n" + entry.endTimeText + "\n" + entry.position.latitude + "," + entry.position.longitude + "\n"
                                + entry.fuel);
                ((PacketSender) owner.fragment.mainActivity.getBlackbox()).send(request);
                // While timestamp is still 0 or less the default 1000 ms wait is used. After that,
                // a previous end time of 1,000,000 ms and a current one of 1,007,000 ms give a
                // 7000 ms wait before the next entry. An entry with an earlier time than the
                // previous one gives a negative delay, which Handler treats as zero.
                if (owner.fragment.timestamp > 0)
                    delay = entry.endTimeMillis - owner.fragment.timestamp;
                owner.fragment.timestamp = entry.endTimeMillis;
            }
            if (entries.size() > 0)
                handler.postDelayed(this, delay);
            else {
                ToastUtils.showAtTop(owner.fragment.mainActivity, "kết thúc chạy test vị trí theo hộp đen");
                owner.fragment.mainActivity.getNavigator().showHome(true, new Object[0]);
            }
        }
    }
}

/*
 * Base for presenters that consume server packets. write routes each packet by message id to a
 * handler method that subclasses implement. The constructor loads the status-control config and
 * the blackbox settings once, and subclasses read them through the shared fields.
 */
package com.peltafen.sdriver.main.wait;

import com.peltafen.module.blackbox.BlackBoxSetting;
import com.peltafen.module.blackbox.BlackBoxSettingStore;
import com.peltafen.sdriver.main.MainActivity;

import unnamed.AckInfoMessage;
import unnamed.AppConfig;
import unnamed.Packet;
import unnamed.PingRequest;
import unnamed.RetryHandler;
import unnamed.StatusControlConfig;
import unnamed.Writer;

public abstract class TripWaitPresenter2 extends RetryHandler implements Writer {
    public MainActivity activity;
    protected StatusControlConfig settings;
    /**
     * Left null here; the subclass creates it lazily in getTripState.
     */
    protected PingRequest tripState;
    protected BlackBoxSetting blackboxService;

    public TripWaitPresenter2(MainActivity activity) {
        this.activity = activity;
        settings = AppConfig.getStatusControlConfig();
        blackboxService = BlackBoxSettingStore.load(activity);
    }

    /**
     * Xử lý packet trả về từ server
     *
     * @param packet packet
     */
    @Override
    public synchronized void write(Packet packet) {
        // Synchronized, so a presenter handles one packet at a time. Message ids outside these
        // five cases are ignored.
        switch (packet.messageId) {
            case ACK_START:
                onAckStart(packet);
                break;
            case EVENT_STATE_TRIP:
                onStateTrip(packet);
                break;
            case EVENT_INFO:
                onEventInfo(packet);
                break;
            case ACK_PING:
                onAckPing(packet);
                break;
            case ACK_INFO:
                // ACK_INFO passes the unwrapped message, while the other cases pass the whole
                // packet.
                onAckInfo((AckInfoMessage) packet.getMessage());
                break;
        }
    }

    @Override
    public <T> void write(T t) {

    }

    /**
     * Reads allowReceiveTrip from the config fetched in the constructor.
     */
    public boolean isSettingEnabled() {
        return settings.allowReceiveTrip;
    }

    /**
     * The default ignores start acks; subclasses override it when they need them.
     */
    public void onAckStart(Packet msg) {
    }

    public abstract void onAckPing(Packet msg);

    public abstract void onStateTrip(Packet msg);

    public abstract void onEventInfo(Packet msg);

    public abstract void onAckInfo(AckInfoMessage msg);

    public abstract PingRequest getTripState(int pingCount);
}

/*
 * Handles trip packets from the connection. Ping acks and trip-state events can both reach
 * notifyTripAction. That method offers a finish code to the trip, and when the trip accepts it,
 * the fragment confirms and finishes. The fragment is taken from the activity's current fragment
 * at construction, so the handler must be created while the received screen is current.
 */
package com.peltafen.sdriver.main.receive;

import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.sdriver.main.common.ValueChecker;

import unnamed.AckPingMessage;
import unnamed.EventStateTripMessage;
import unnamed.Packet;
import unnamed.RetryHandler;
import unnamed.StringResourceIds;
import unnamed.Writer;

public class TripEventHandler extends RetryHandler implements Writer {
    public ReceivedFragment fragment;
    protected MainActivity activity;

    public TripEventHandler(MainActivity activity) {
        this.activity = activity;
        // The cast throws ClassCastException if the current fragment is not a ReceivedFragment.
        this.fragment = (ReceivedFragment) activity.getCurrentFragment();
    }

    @Override
    public synchronized void write(Packet msg) {
        switch (msg.messageId) {
            case ACK_PING:
                onAckPing(msg);
                break;
            case EVENT_STATE_TRIP:
                onEventStateTrip(msg);
                break;
            default:
                break;
        }
    }

    @Override
    public <T> void write(T msg) {

    }


    private void onAckPing(Packet msg) {
        AckPingMessage message = (AckPingMessage) msg.message;
        // Pings count only with signal and while moving. If ValueChecker accepts the profile's
        // blackbox book id with this speed, an error dialog is shown instead. Otherwise the speed
        // itself is offered as the finish code.
        if (message.hasSignal() && message.isMoving()) {
            if (ValueChecker.isValid(activity.getUserProfile().blackboxBookId, message.speed))
                showErrorDialog(activity, StringResourceIds.blackbox_notify_finish_book_on_clock);
            else
                notifyTripAction(message.speed);
        }
    }

    private void onEventStateTrip(Packet msg) {
        EventStateTripMessage message = (EventStateTripMessage) msg.message;
        // The error dialog is dismissed for every state event, before the on-state check.
        dismissErrorDialog();
        if (message.isOnState()) notifyTripAction(message.extra);
    }

    private synchronized void notifyTripAction(int finishCode) {
        // confirmAndFinish runs only when setPendingCode returns true. Being synchronized keeps
        // ping and state-event calls from interleaving.
        if (fragment.getTrip().setPendingCode(activity, finishCode)) {
            fragment.confirmAndFinish();
        }
    }
}

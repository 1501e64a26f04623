/*
 * Watches meter messages while the payment screen is open and decides when to leave it. write
 * dispatches trip-state events and ping acknowledgements. Pings update the fragment's fare and
 * count missing signals, mismatched codes and stopped readings; enough in a row either return to
 * guest mode or finish payment. The paused flag gates ping handling: returnToGuestMode sets it
 * from the fragment's tryFinish result, and every trip-state event clears it first. The notify
 * dialog is built once and reused.
 */
package com.peltafen.sdriver.main.payment;

import com.peltafen.base.base.AlertPlayer;
import com.peltafen.base.dialog.SimpleDialog;
import com.peltafen.base.dialog.SimpleDialogBuilder;
import com.peltafen.sdriver.main.GuestState;
import com.peltafen.sdriver.main.MainActivity;

import unnamed.AckPingMessage;
import unnamed.AppConfig;
import unnamed.AppLogger;
import unnamed.EventStateTripMessage;
import unnamed.Packet;
import unnamed.RetryHandler;
import unnamed.StatusControlConfig;
import unnamed.StringResourceIds;
import unnamed.TripSession;
import unnamed.Writer;

public class PaymentPresenter extends RetryHandler implements Writer {
    protected MainActivity activity;
    protected PaymentFragmentInTaxi fragment;
    protected StatusControlConfig config;
    protected TripSession tripState;
    /**
     * While true, acknowledgement pings are ignored.
     */
    protected boolean paused = false;

    private SimpleDialog notifyDialog;

    public PaymentPresenter(MainActivity mainActivity) {
        activity = mainActivity;
        // Construction fails unless a PaymentFragmentInTaxi is the current fragment; its trip is
        // captured once here.
        fragment = (PaymentFragmentInTaxi) activity.getCurrentFragment();
        config = AppConfig.getStatusControlConfig();
        tripState = fragment.getTrip();
    }

    @Override
    public void write(Packet packet) {

        switch (packet.messageId) {
            case EVENT_STATE_TRIP: {
                handleStateTrip(packet);

                break;
            }
            case ACK_PING: {
                handleAckPing(packet);

                break;
            }
        }

    }

    /**
     * guestCount counts consecutive pings whose code differs from the trip's pendingCode;
     * pauseCount counts consecutive stopped pings with a matching code.
     */
    private int guestCount;
    private int pauseCount;

    private SimpleDialog createNotifyDialog() {
        // Built lazily once; checking isShowing on this same instance keeps repeated failures from
        // stacking dialogs.
        if (notifyDialog == null) {
            notifyDialog = new SimpleDialogBuilder()
                    .setMessage(Integer.valueOf(StringResourceIds.PaymentFragment_notify_trip_of_clock_finished))
                    .setButtonText(Integer.valueOf(StringResourceIds.btn_complete))
                    .setOnClickListener(PaymentPresenterClickListener.create(this))
                    .build(activity);
        }

        return notifyDialog;
    }

    private void handleAckPing(Packet packet) {
        AckPingMessage message = (AckPingMessage) packet.message;
        // Pings are ignored when the trip has no pending code or while paused.
        if (tripState.pendingCode <= 0) {
            return;
        }

        if (paused) {
            return;
        }

        // On a missing signal, the third consecutive failure shows the notice and alert and the
        // fifth returns to guest mode; a later ping with a signal does not reset failCount here.
        if (!message.hasSignal()) {
            failCount++;
            SimpleDialog notifyDialog = createNotifyDialog();
            if (failCount >= 3 && !notifyDialog.isShowing()) {
                activity.showDialog(notifyDialog);

                AlertPlayer.startAlert(activity, 5, new long[]{0L, 5000L});
            }
            if (failCount >= 5) {
                returnToGuestMode();
            }
            return;
        }

        // Pings that don't report moving change nothing.
        if (!message.isMoving()) {
            return;
        }

        int pendingCode = message.speed;
        // A mismatch resets pauseCount; the first three raise guestCount to 3, and the fourth and
        // every one after it return to guest mode.
        if (pendingCode != tripState.pendingCode) {
            pauseCount = 0;

            if (guestCount < 3) {
                guestCount++;
            } else {
                returnToGuestMode();
            }
            return;
        }

        // A matching code resets guestCount. Stopped pings count up, and the fourth in a row
        // finishes payment; a moving, unstopped ping resets the count and updates the fare.
        guestCount = 0;
        if (message.isStopped()) {
            if (pauseCount < 3) {
                pauseCount++;
            } else {
                finishPayment();
            }
            return;
        }

        pauseCount = 0;
        fragment.applyTripUpdate(message);
    }

    private void handleStateTrip(Packet packet) {
        EventStateTripMessage action = (EventStateTripMessage) packet.message;

        // Every trip-state event first clears paused, so ping handling resumes unless a branch
        // below sets it again.
        pause();
        if (action.isOnState()) {
            returnToGuestMode();
            return;
        }

        // Apart from the on-state case, events for another pending code are ignored.
        if (tripState.pendingCode != action.extra) {
            return;
        }

        // A stop-again event finishes payment with an alert; an off-state event leaves only when
        // config.endTrip is set.
        if (action.isStopAgainState()) {
            finishPayment();
            AlertPlayer.startAlert(activity, 5, new long[]{0L, 5000L});

            return;
        }

        if (action.isOffState() && config.endTrip) {
            returnToGuestMode();

            return;
        }
    }

    /**
     * Backs the fragment's checkCanFinish: false blocks finishing while a guest is present.
     */
    public boolean isTripEnabled() {
        return config.allowFinishWhenHasUser;
    }

    final void returnToGuestMode() {
        // paused becomes true only when the fragment's finish attempt succeeded, which stops
        // further ping handling; the guest state is cleared either way.
        setPaused(fragment.tryFinish());
        activity.getStatusManager().setGuestState(GuestState.NO_GUEST);
    }

    /**
     * Clears paused so pings are handled again; resume sets it.
     */
    public void pause() {
        setPaused(false);
    }

    public void resume() {
        setPaused(true);
    }

    private void setPaused(boolean paused) {
        AppLogger.debug("setPause =======================" + paused);
        this.paused = paused;
    }

    private void finishPayment() {
        // The dialog is dismissed only if it was ever built; the fragment's back handling then
        // navigates home.
        if (notifyDialog != null) {
            activity.dismissDialogById(notifyDialog.getInstanceCount());
        }

        fragment.onBackPressed();
    }

    /**
     * Generic values are ignored; only packets are handled.
     */
    @Override
    public <T> void write(T value) {

    }
}

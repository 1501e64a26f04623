/*
 * Screen shown while a driver's trip waits for operator confirmation. When the views are set up,
 * it sends a confirm right away if the network is up. Otherwise it shows a waiting dialog and
 * starts ConfirmCountdownTimer, which polls connectivity; a reconnect event (type 40) also
 * confirms through finishWaiting. Confirms go through the activity's timeout handler, and a
 * timed-out CONFIRM_TRIP command is restarted there. ACK_CONFIRM_TRIP packets either move the trip
 * to its next state or report a cancel or failure, and OPERATOR_CANCEL packets store a reason.
 * Sending, ack handling and content processing first call isTripCancelled, which also shows the
 * user why the trip is gone.
 */
package com.peltafen.sdriver.main.oprconfirm;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;

import com.peltafen.base.base.AlertPlayer;
import com.peltafen.base.dialog.Dialogs;
import com.peltafen.sdriver.main.MainHelper;
import com.peltafen.sdriver.main.StatusManager;
import com.peltafen.sdriver.main.common.InTripFragment;
import com.peltafen.sdriver.main.common.TripStatus;
import com.peltafen.widget.ExtendedTextView;
import com.peltafen.widget.FromAddressLayout;
import com.peltafen.widget.IconTextButton;

import unnamed.ConfirmTripBuilder;
import unnamed.ConfirmTripCommand;
import unnamed.ConnectionErrorType;
import unnamed.AppConfig;
import unnamed.DisplayType;
import unnamed.LocationTracker2;
import unnamed.ErrorLogger;
import unnamed.LayoutIds;
import unnamed.MessageType2;
import unnamed.Packet2;
import unnamed.ParcelData;
import unnamed.SoundResourceIds;
import unnamed.StringResourceIds;
import unnamed.TextPayload;
import unnamed.TripConfirmResult;
import unnamed.TripSession;
import unnamed.TripState2;
import unnamed.UiUtils;
import unnamed.CollectionUtils;
import unnamed.BaseCommand;
import unnamed.ResConfigIds;
import unnamed.ViewIdConstants;

public class OperatorConfirmFragment extends InTripFragment implements View.OnClickListener {

    protected IconTextButton cancelButton;
    protected IconTextButton okButton;
    /**
     * Read from the arguments in onCreate and copied onto the trip when the view attaches.
     */
    private int remainTime;
    /**
     * Created only when the confirm has to wait for the network and null otherwise, which is why
     * finishWaiting and release check it for null.
     */
    private ConfirmCountdownTimer countdownTimer;
    /**
     * Raw payload of the last OPERATOR_CANCEL packet; getCancelReason casts it to String.
     */
    private Object cancelReason;

    public static OperatorConfirmFragment newInstance(int remainTime) {
        OperatorConfirmFragment f = new OperatorConfirmFragment();
        f.setArguments(createArguments(LayoutIds.trip_operator_confirm_layout, remainTime));
        return f;
    }

    protected static Bundle createArguments(@LayoutRes int layoutId, int remainTime) {
        // The "remainTime" key written here must match the one onCreate reads back.
        Bundle args = newArguments(TripStatus.WAIT_OPR_CONFIRM.getCode(), -1, layoutId);
        args.putInt("remainTime", remainTime);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Bundle.getInt returns 0 when the key is absent, so a fragment not built through
        // createArguments starts with remainTime 0.
        remainTime = args.getInt("remainTime");
    }

    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
        trip.setWaitOperatorConfirm(mainActivity);
        trip.setRemainTime(remainTime);
    }

    @Override
    public boolean isAllowProcessContent() {
        super.isAllowProcessContent();
        // Content is processed only while the trip exists and is not cancelled; the check also
        // puts the reason on screen.
        return !(isTripCancelled(trip));
    }

    @Override
    public void initViews(View view) {
        setupFromAddress(view, ViewIdConstants.OperatorConfirmFragment_from_layout);
        setupTextField(view, ViewIdConstants.trip_notes);

        cancelButton = (IconTextButton) view.findViewById(ViewIdConstants.trip_confirm_cancel_btn);
        cancelButton.setOnClickListener(this);
        okButton = (IconTextButton) view.findViewById(ViewIdConstants.trip_confirm_ok_btn);
        okButton.setOnClickListener(this);
        // Runs after the buttons are wired, so confirmation starts as soon as the view is set up,
        // without a tap on OK.
        confirmOrWaitForNetwork();
        setupUserAlertView(ViewIdConstants.OperatorConfirmFragment_alert_unitsource_trip);
    }

    /**
     * Returns true for a null or cancelled trip, or when the trip holds an OPERATOR_CANCEL
     * subscription with data. Every true result also shows a message, so each caller's check can
     * put a message on screen. A cancel packet whose data is null does not count as cancelled.
     */
    public boolean isTripCancelled(TripSession trip) {
        boolean isCancelled = false;
        if (trip == null || trip.isCancelled()) {
            ErrorLogger.log("isRejectedBook: Cuốc bị hủy hoặc lái xe khác đã nhận trip : " + trip);
            mainActivity.showMessage(StringResourceIds.trip_confirm_cancel_when_invalide_trip);
            isCancelled = true;
        } else {
            Packet2 packet = trip.getSubscription(MessageType2.OPERATOR_CANCEL);
            if (packet != null && packet.getData() != null) {
                ParcelData data = (ParcelData) packet.getData();
                isCancelled = true;
                ErrorLogger.log("isRejectedBook: " + data.value);
                mainActivity.showMessage(data.value);
            }
        }
        return isCancelled;
    }

    @Override
    protected FromAddressLayout setupFromAddress(View view, @IdRes int fromLayoutID) {
        // Trips displayed by distance get the distance layout instead of the pickup-address
        // layout.
        if (trip.displayType == DisplayType.DISTANCE) {
            return super.setupDistanceLayout(view, fromLayoutID);
        }
        return super.setupFromAddress(view, fromLayoutID);
    }

    @Override
    protected ExtendedTextView setupTextField(View view, int fieldId) {
        ExtendedTextView fromNoteField;
        // Notes appear only when the CONFIRM_ENABLE_SHOW_NOTE resource flag is true; otherwise the
        // field is hidden but still returned.
        if (mainActivity.getBooleanRes(ResConfigIds.CONFIRM_ENABLE_SHOW_NOTE)) {
            fromNoteField = super.setupTextField(view, fieldId);
        } else {
            fromNoteField = (ExtendedTextView) view.findViewById(fieldId);
            UiUtils.hideView(fromNoteField);
        }
        return fromNoteField;

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIdConstants.trip_confirm_cancel_btn) {
            respondToTrip(false);
        } else if (id == ViewIdConstants.trip_confirm_ok_btn) {
            respondToTrip(true);
        }
    }

    /**
     * Does nothing while the activity is not connected. Passing true sends the confirm through the
     * retry path. Passing false sends one rejection (flag false, state NONE) and ends the trip
     * locally without waiting for a reply.
     */
    public void respondToTrip(boolean response) {
        if (mainActivity.isConnected()) {
            if (response) {
                sendConfirmTrip();
            } else {
                TripState2 currentTripStatus = TripState2.NONE;
                ConfirmTripCommand cancel = new ConfirmTripBuilder()
                        .setFlag(false)
                        .setLocation(LocationTracker2.getInstance().latLng)
                        .setKey(trip.tripId)
                        .setLevel(trip.calcMode.ordinal())
                        .setState(currentTripStatus)
                        .build();
                mainActivity.sendCommand(cancel);
                mainActivity.finishTrip();
            }
        }
    }

    @Override
    public synchronized <T> void setValue(int type, T sender) {
        // event 40: connected to the server again
        if (type == 40) {
            this.finishWaiting();
        }
    }

    /**
     * With a network, confirms at once. Without one, it polls every 300 ms for up to 3000 ms,
     * which gives about ten ticks, and any of those ticks can send the confirm once connected.
     */
    public void confirmOrWaitForNetwork() {
        if (StatusManager.isNetworkConnected()) {
            sendConfirmTrip();
        } else {
            Dialogs.show(mainActivity, Integer.valueOf(StringResourceIds.waiting_connected_network));
            long timeoutInterval = 3000L;
            long interval = 300L;
            countdownTimer = new ConfirmCountdownTimer(this, timeoutInterval, interval);
            countdownTimer.start();
        }
    }

    public void sendConfirmTrip() {
        ConfirmTripCommand cmdConfirm = new ConfirmTripBuilder()
                .setFlag(true)
                .setLocation(LocationTracker2.getInstance().latLng)
                .setKey(trip.tripId)
                .setLevel(trip.calcMode.ordinal())
                .setState(TripState2.NONE).build();
        // The fare value is set as count only on confirms sent here, not on the confirm built in
        // finishWaiting.
        cmdConfirm.count = trip.getFareValue();
        if (!isTripCancelled(trip)) {
            // This "confirming" dialog is dismissed in handleConfirmAck.
            Dialogs.show(mainActivity, Integer.valueOf(StringResourceIds.invited_confirm_alert_dialog));
            cmdConfirm.setListener(new OperatorConfirmCallback(this));
            // Sent through the timeout handler's retry timer. A TIMEOUT for a CONFIRM_TRIP command
            // reported to handle(int, Packet2) starts the timer again.
            mainActivity.getTimeoutHandler().startRetryTimer(cmdConfirm);
        }
    }

    public void finishWaiting() {
        if (!isTripCancelled(trip)) {
            // Stops the waiting timer so its ticks cannot send a second confirm.
            if (this.countdownTimer != null) {
                this.countdownTimer.cancel();
            }
            ConfirmTripCommand cmdConfirm = new ConfirmTripBuilder()
                    .setFlag(true)
                    .setLocation(LocationTracker2.getInstance().latLng)
                    .setKey(trip.tripId)
                    .setLevel(trip.calcMode.ordinal())
                    .setState(TripState2.NONE).build();
            // Sent directly with sendCommand: there is no retry timer, fare count or waiting
            // dialog, unlike sendConfirmTrip.
            mainActivity.sendCommand(cmdConfirm);
        }
    }

    @Override
    public synchronized void handle(Packet2 packet) {
        // Only confirm acks and operator cancels are acted on; other message types are ignored.
        switch (packet.messageType) {
            case ACK_CONFIRM_TRIP:
                handleConfirmAck(packet);
                break;
            case OPERATOR_CANCEL:
                handleOperatorCancel(packet);
                break;
            default:
                break;
        }
    }

    @Override
    public synchronized void handle(int type, Packet2 packet) {
        // Only timeouts are handled, and a timed-out CONFIRM_TRIP command is put back on the retry
        // timer each time it times out.
        if (type == ConnectionErrorType.TIMEOUT.ordinal()) {
            BaseCommand command = (BaseCommand) packet.getData();
            switch (command.getType()) {
                case CONFIRM_TRIP:
                    mainActivity.getTimeoutHandler().startRetryTimer(command);
                    break;
                default:
                    break;
            }
        }
    }

    private void handleConfirmAck(Packet2 packet) {
        TextPayload ack = (TextPayload) packet.getData();
        // Dismissed before the cancel check, so the confirming dialog closes for every ack.
        Dialogs.dismiss(mainActivity);
        if (!isTripCancelled(trip)) {
            // ack.kind is mapped to a TripConfirmResult constant. Any result other than
            // CANCEL_SUCCESSFUL or SELECTED is handled as a failure.
            TripConfirmResult result = (TripConfirmResult) CollectionUtils.getEnumConstant(TripConfirmResult.class, ack.kind);
            String message;
            if (result == TripConfirmResult.CANCEL_SUCCESSFUL) {
                mainActivity.showMessage(StringResourceIds.operator_cancel_title);
            } else if (result == TripConfirmResult.SELECTED) {
                // On SELECTED, alerts are stopped, the driver hears speech or a sound, the trip
                // state is refreshed, and only then does the navigator move on.
                AlertPlayer.stopAllAndClearNotification(mainActivity);
                onTripReceived();
                updateTripList();
                mainActivity.getNavigator().moveToNextState(true);
            } else {
                // A non-empty extra text from the server wins over the result's own message; for
                // example, an extra of "" falls back to the string from getMessageResId.
                if (TextUtils.isEmpty(ack.extra)) {
                    message = mainActivity.getResources().getString(result.getMessageResId());
                } else {
                    message = ack.extra;
                }
                MainHelper.playRawSound(mainActivity, SoundResourceIds.nhan_cuoc_that_bai);
                mainActivity.showMessage(message);
            }
        }
    }

    protected void onTripReceived() {
        // Speaks the pickup address only when the trip is displayed by distance, a speaker exists
        // and SPEEK_ADDRESS_AFTER_RECEIVED_TRIP is enabled; otherwise it plays the success sound.
        if (trip.displayType == DisplayType.DISTANCE && mainActivity.getSpeaker() != null
                && AppConfig.getBoolean("SPEEK_ADDRESS_AFTER_RECEIVED_TRIP")) {
            mainActivity.getSpeaker().speak(trip.pickup.address);
        } else {
            MainHelper.playRawSound(mainActivity, SoundResourceIds.nhan_cuoc_thanh_cong);
        }
    }

    public void handleOperatorCancel(Packet2 packet) {
        cancelReason = packet.payload;
        // The reason is always stored, but it is shown and the failure sound played only while the
        // timeout handler reports an ACK_CONFIRM_TRIP as pending.
        if (mainActivity.getTimeoutHandler().isMessagePending(MessageType2.ACK_CONFIRM_TRIP)) {
            MainHelper.playRawSound(mainActivity, SoundResourceIds.nhan_cuoc_that_bai);
            mainActivity.showMessage(cancelReason);
        }
    }

    public String getCancelReason() {
        // Falls back to the operator-cancel title when no OPERATOR_CANCEL packet has arrived.
        return cancelReason == null ? getString(StringResourceIds.operator_cancel_title) : (String) cancelReason;
    }

    @Override
    public void release() {
        super.release();
        // Cancels the waiting timer so it cannot send a confirm after release.
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
        }
        if (this.mapHelper instanceof ConfirmMapCallback) {
            ((ConfirmMapCallback) this.mapHelper).removeWidget();
        }
    }

    @Override
    protected void initDefaultMapHelper() {
        setMapHelper(new ConfirmMapCallback(this));
    }

    @Override
    protected void initEmptyMapHelper() {
        // An empty map helper is replaced by the same route-drawing helper as the default one.
        initDefaultMapHelper();
    }

    private void updateTripList() {
        mainActivity.refreshTripState();
    }

}

/*
 * Shows an offered trip and lets the driver accept or reject it before a countdown ends.
 * newInstance stores the countdown in the arguments. onCreate copies it into remainTime, and
 * initViews sizes the progress bar from it, registers a ConfirmCountDownTimer on the trip under
 * that class's name, and schedules text-to-speech one second later. The buttons go to confirmTrip,
 * which stops alerts, the timer and speech, and then sets an event flag. Accepting opens the
 * operator-confirm screen; rejecting sends a reject command. That WAIT_DRV_CANCEL flag later
 * decides which message showResult shows and whether handleCancelCountdown acts. If the timer
 * expires, a TIME_OUT command is sent and the trip finishes.
 */
package com.peltafen.sdriver.main.confirm;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import com.peltafen.base.base.AlertPlayer;
import com.peltafen.sdriver.main.common.InTripFragment;
import com.peltafen.sdriver.main.common.TripStatus;
import com.peltafen.sdriver.main.common.TripStatus2;
import com.peltafen.widget.ExtendedTextView;
import com.peltafen.widget.FromAddressLayout;
import com.peltafen.widget.IconTextButton;

import unnamed.AppLogger;
import unnamed.CollectionUtils;
import unnamed.BaseCommand;
import unnamed.ConfirmTripBuilder;
import unnamed.ConfirmTripCommand;
import unnamed.ConnectionErrorType;
import unnamed.DisplayType;
import unnamed.LayoutIds;
import unnamed.ErrorLogger;
import unnamed.LocationTracker2;
import unnamed.Packet2;
import unnamed.ResConfigIds;
import unnamed.StringResourceIds;
import unnamed.TextPayload;
import unnamed.TripConfirmResult;
import unnamed.TripState2;
import unnamed.UiUtils;
import unnamed.ViewIdConstants;

public class ConfirmFragment extends InTripFragment implements View.OnClickListener {
    protected IconTextButton okButton;
    protected ExtendedTextView timeOutText;
    protected ProgressBar progressBar;
    protected IconTextButton cancelButton;
    /**
     * Becomes true once the speaker accepts a phrase. After that, restartTextToSpeech no longer
     * speaks again.
     */
    protected boolean speaking = false;
    /**
     * Seconds left. It starts from the arguments and is overwritten by the timer on every tick, so
     * the reject command and acceptTrip use the current value.
     */
    protected int remainTime;

    public static ConfirmFragment newInstance(int countDown, boolean newTrip) {
        ConfirmFragment fragment = new ConfirmFragment();

        fragment.setArguments(buildArguments(LayoutIds.trip_confirm_layout, newTrip, countDown));

        return fragment;
    }


    protected static Bundle buildArguments(int layoutId, boolean newTrip, int countDown) {
        Bundle arguments = newArguments(TripStatus.WAIT_DRV_CONFIRM.getCode(), -1, layoutId, -1, newTrip);
        // Read back in onCreate. The layout id is a parameter so subclasses can reuse the same
        // arguments with their own layout.
        arguments.putInt("remainTime", countDown);
        return arguments;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must be set before initViews, which uses it for the bar maximum and the timer
        // length.
        remainTime = getArguments().getInt("remainTime");
    }

    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);

        mainActivity.setHeaderVisibility(0);
        // Rebuilds the trip session from the current profile and last tracked position before
        // marking the trip as waiting for the driver.
        trip.restoreSession(mainActivity, mainActivity.getUserProfile(),
                LocationTracker2.getInstance().latLng);
        trip.setWaitDriverConfirm(mainActivity);
    }

    @Override
    public void initViews(View view) {
        setupFromAddress(view, ViewIdConstants.ConfirmFragment_from_layout);
        setupTextField(view, ViewIdConstants.trip_notes);

        timeOutText = (ExtendedTextView) view.findViewById(ViewIdConstants.trip_confirm_time_out);

        progressBar = (ProgressBar) view.findViewById(ViewIdConstants.trip_confirm_progress_bar);
        // The bar maximum is the starting seconds, and each tick sets progress to the seconds
        // left. The timer gets milliseconds, so 15 seconds become 15000 ms with 1000 ms ticks. Its
        // class-name key is what confirmTrip and release use to cancel it.
        progressBar.setMax(remainTime);
        trip.addTimer(ConfirmCountDownTimer.class.getName(), new ConfirmCountDownTimer(this, remainTime * 1000, 1000L));

        cancelButton = (IconTextButton) view.findViewById(ViewIdConstants.trip_confirm_cancel_btn);
        cancelButton.setOnClickListener(this);
        okButton = (IconTextButton) view.findViewById(ViewIdConstants.trip_confirm_ok_btn);
        okButton.setOnClickListener(this);

        // Speech starts one second after the views are set up, on the thread that runs initViews.
        new Handler()
                .postDelayed(new ConfirmRestartRunnable(this), 1000L);

        setupUserAlertView(ViewIdConstants.ConfirmFragment_alert_unitsource_trip);
    }

    @Override
    protected FromAddressLayout setupFromAddress(View layout, @IdRes int viewId) {
        // In distance mode, the distance layout replaces the pickup address.
        if (trip.displayType == DisplayType.DISTANCE) {
            return super.setupDistanceLayout(layout, viewId);
        }
        return super.setupFromAddress(layout, viewId);
    }

    @Override
    protected ExtendedTextView setupTextField(View layout, int viewId) {
        // When the config flag is off, the note view is hidden but still returned, so callers
        // always get the view.
        if(this.mainActivity.getBooleanRes(ResConfigIds.CONFIRM_ENABLE_SHOW_NOTE)) {
            return super.setupTextField(layout, viewId);
        }
        ExtendedTextView textView = (ExtendedTextView) layout.findViewById(viewId);
        UiUtils.hideView(textView);
        return textView;
    }

    /**
     * Synchronized because both the delayed runnable and setValue(1004) call it. In distance mode
     * it reads the recommended distance; otherwise it reads the pickup address. Alert sounds stop
     * only after speech has started.
     */
    public synchronized void restartTextToSpeech() {
        if (!speaking && mainActivity.getSpeaker() != null) {
            if (trip.displayType == DisplayType.DISTANCE) {
                speaking = mainActivity.getSpeaker()
                        .speak(CollectionUtils.formatDistance((double) trip.recommendDistance));
            } else {
                speaking = mainActivity.getSpeaker().speak(trip.pickup.address);
            }
            if (speaking) {
                AlertPlayer.stopAllAndClearNotification(mainActivity);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public synchronized <T> void setValue(int what, T value) {
        // 30: cancel countdown update, 1004: restart text to speech
        if (what == 30) {
            // value must be an Integer here. Any other type fails the cast.
            handleCancelCountdown((Integer) value);
        } else if (what == 1004) {
            ErrorLogger.log("onUpdateChange UpdateChangeIndex.RESTART_TEXT_TO_SPEECH isSpeak =" + speaking);
            restartTextToSpeech();
        }
    }

    @Override
    public synchronized void handle(Packet2 msg) {
        switch (msg.messageType) {
            case ACK_CONFIRM_TRIP:
                onAckConfirmTrip(msg);
                break;
            case OPERATOR_CANCEL:
                onOperatorCancel(msg);
                break;
            default:
                break;
        }
    }


    @Override
    public synchronized void handle(int messageId, Packet2 request) {
        // Only TIMEOUT errors on CONFIRM_TRIP commands are handled, by passing the command to the
        // relogin-on-timeout handler. Everything else is ignored.
        if (messageId == ConnectionErrorType.TIMEOUT.ordinal()) {
            BaseCommand command = (BaseCommand) request.getData();
            switch (command.getType()) {
                case CONFIRM_TRIP:
                    mainActivity.getTimeoutHandler()
                            .sendReloginOnTimeout(command);
                    break;
                default:
                    break;
            }
        }
    }

    public void onOperatorCancel(Packet2 resp) {
        showResult(resp.payload);
    }

    private void onAckConfirmTrip(Packet2 resp) {
        TextPayload response = (TextPayload) resp.getData();
        // Only the CANCEL_SUCCESSFUL kind shows a message. Other acknowledgement kinds are dropped
        // here.
        if (response.kind == TripConfirmResult.CANCEL_SUCCESSFUL.ordinal()) {
            showResult(StringResourceIds.trip_confirm_cancel_successful);
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == ViewIdConstants.trip_confirm_cancel_btn) {
            confirmTrip(false, TripState2.NONE);
        } else if (viewId == ViewIdConstants.trip_confirm_ok_btn) {
            confirmTrip(true, TripState2.NONE);
        }
    }

    private synchronized void confirmTrip(boolean isOK, TripState2 state) {
        // Without a connection or a valid trip, the click does nothing and the countdown keeps
        // running.
        if (!mainActivity.isConnected()) {
            return;
        }

        if (!trip.isValid()) {
            ErrorLogger.log("confirmTrip TripID =" + trip.tripId);
            return;
        }
        // Alerts, the timer and speech are stopped before choosing a path, so none of them fires
        // after the driver has answered.
        AlertPlayer.stopAllAndClearNotification(mainActivity);
        trip.cancelTimer(ConfirmCountDownTimer.class.getName());
        if (mainActivity.getSpeaker() != null) {
            mainActivity.getSpeaker().stop();
        }
        if (isOK) {
            // The flag is set before the action so that later packets and updates can tell whether
            // the driver accepted or rejected.
            trip.setEventFlagBool(TripStatus2.WAIT_DRV_ACCEPT, true);
            acceptTrip();
            return;
        }
        trip.setEventFlagBool(TripStatus2.WAIT_DRV_CANCEL, true);
        sendCancelRequest();
    }

    public void sendCancelRequest() {
        ConfirmTripCommand command = new ConfirmTripBuilder().setFlag(false)
                .setLocation(LocationTracker2.getInstance().latLng)
                .setKey(trip.tripId)
                .setLevel(trip.status.ordinal())
                .setState(TripState2.NONE)
                .build();

        // The count is never below 10. For example, remainTime 4 sends 10, and 25 sends 25.
        if (remainTime < 10) {
            command.count = 10;
        } else {
            command.count = remainTime;
        }
        mainActivity.sendCommand(command, StringResourceIds.trip_confirm_cancel_wait_opr);
    }

    public void handleCancelCountdown(int count) {
        // Does nothing unless the driver has rejected. A count of 0 or less shows the success
        // message. Otherwise the same reject command is sent again, without a count or wait
        // message.
        if (!trip.hasEventFlag(TripStatus2.WAIT_DRV_CANCEL)) {
            return;
        }
        if (count <= 0) {
            showResult(StringResourceIds.trip_confirm_cancel_successful);
        } else {
            ConfirmTripCommand confirmTripCommand = new ConfirmTripBuilder().setFlag(false)
                    .setLocation(LocationTracker2.getInstance().latLng)
                    .setKey(trip.tripId)
                    .setLevel(trip.status.ordinal())
                    .setState(TripState2.NONE)
                    .build();

            mainActivity.sendCommand(confirmTripCommand);
        }
    }

    public void onConfirmTimeOut() {
        // Called from the timer's onFinish. TIME_OUT separates expiry from a rejection by the
        // driver, and the trip is finished locally right after sending.
        ConfirmTripCommand command = new ConfirmTripBuilder().setFlag(false)
                .setLocation(LocationTracker2.getInstance().latLng)
                .setKey(trip.tripId)
                .setLevel(trip.status.ordinal())
                .setState(TripState2.TIME_OUT)
                .build();

        mainActivity.sendCommand(command);
        finishTrip();
    }

    protected void showResult(Object obj) {
        // Once the driver has rejected, the rejection message replaces obj, which may be a string
        // resource id or a packet payload.
        if (trip.hasEventFlag(TripStatus2.WAIT_DRV_CANCEL)) {
            mainActivity.showMessage(StringResourceIds.trip_confirm_reject_successful);
        } else {
            mainActivity.showMessage(obj);
        }

    }

    protected void finishTrip() {
        mainActivity.finishTrip();
    }

    protected void acceptTrip() {
        // The seconds still left are passed to the operator-confirm screen.
        mainActivity.getNavigator().showOperatorConfirm(remainTime);
    }

    @Override
    public void release() {
        super.release();

        // Cancelling here keeps onFinish from sending a timeout after the fragment is released.
        trip.cancelTimer(ConfirmCountDownTimer.class.getName());
        // The route widget is removed only when the map helper is this screen's
        // ConfirmMapCallback.
        if (mapHelper instanceof ConfirmMapCallback) {
            ((ConfirmMapCallback) mapHelper).removeWidget();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        AppLogger.error("ConfirmFragment onResume ###########################3");
    }

    @Override
    protected void initDefaultMapHelper() {
        setMapHelper(new ConfirmMapCallback(this));
    }

    @Override
    protected void initEmptyMapHelper() {
        // The empty-map case also uses ConfirmMapCallback, so the route is drawn either way.
        initDefaultMapHelper();
    }
}

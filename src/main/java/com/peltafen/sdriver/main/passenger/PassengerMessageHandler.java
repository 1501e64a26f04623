/*
 * Receives trip packets and routes each message type to a handler that updates the fragment, the
 * activity and the shared trip session. A confirmed CONFIRM_DONE updates the stored trip number,
 * sends a ConfirmDoneCommand, finishes the trip and then runs the selected payment action.
 * sendMissTrip reuses the miss-trip command already tracked in the session or builds a new one. A
 * new command first gets a fresh book id when the session has no trip code. Operator packets can
 * cancel the trip, warn of a missed car, or confirm it done.
 */
package com.peltafen.sdriver.main.passenger;

import android.text.TextUtils;

import com.peltafen.base.dialog.SimpleDialog;
import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.sdriver.main.MainHelper;

import java.util.UUID;

import unnamed.AppConfig;
import unnamed.CollectionUtils;
import unnamed.BaseCommand;
import unnamed.CodeInfo;
import unnamed.ConfirmDoneCommand;
import unnamed.Handler2;
import unnamed.IdNamePair;
import unnamed.LocationTracker2;
import unnamed.MessageHandler;
import unnamed.MessageType2;
import unnamed.MissTripCommand;
import unnamed.Packet2;
import unnamed.ParcelData;
import unnamed.ResponseInfo;
import unnamed.StatusData;
import unnamed.StringResourceIds;
import unnamed.TripSession;
import unnamed.TripTable;
import unnamed.ToastUtils;
import unnamed.UserDao;
import unnamed.UserRole;

public class PassengerMessageHandler implements Handler2 {
    protected PassengerFragment fragment;
    protected MainActivity activity;
    protected TripSession session;
    /**
     * Holds the success flag of the latest CONFIRM_DONE packet; false until one arrives.
     */
    public boolean tripConfirmed;

    public PassengerMessageHandler(PassengerFragment fragment) {
        this.activity = fragment.mainActivity;
        this.fragment = fragment;
        this.session = fragment.getTrip();
    }

    @Override
    public synchronized void handle(Packet2 packet) {
        switch (packet.messageType) {
            case CONFIRM_DONE:
                onConfirmDone(packet);
                break;
            case ACK_MISS_TRIP:
                onAckMissTrip(packet);
                break;
            case MISS_CAR:
                onMissCar(packet);
                break;
            case OPERATOR_CONFIRM_DONE:
                onOperatorConfirmDone(packet);
                break;
            case OPERATOR_CANCEL:
                onOperatorCancel(packet);
                break;
            // Message types not listed here are ignored.
            default:
                break;
        }
    }

    private void onOperatorCancel(Packet2 packet) {
        ParcelData data = packet.getData();
        // The cancel is acted on only when the packet's sender role is OPERATOR.
        if (data.role == UserRole.OPERATOR) {
            activity.showMessage(packet.payload);
            activity.finishTrip();
        }
    }

    @MessageHandler(messageType = MessageType2.ACK_MISS_TRIP)
    private void onAckMissTrip(Packet2 packet) {
        // The dialog is shown only when this session tracks a MISS_TRIP command, that is, after
        // sendMissTrip has run.
        if (session.getTrack(MessageType2.MISS_TRIP) != null) {
            CodeInfo code = packet.getData();
            fragment.showMissTripDialog(code.message, StringResourceIds.trip_finsh_misstrip_success);
        }
    }

    private void onMissCar(Packet2 packet) {
        IdNamePair msgFromOperator = packet.getData();
        // The alert is shown only when the fragment has the trip option whose id the operator
        // sent.
        if (fragment.hasTripOption(msgFromOperator.id)) {// miss hay khong
            MainHelper.vibrateAndShowStatus(activity, MessageType2.MISS_CAR);
            fragment.showMissTripAlert(msgFromOperator.name, StringResourceIds.trip_finsh_miss_car_alert, false);
        }
    }

    private void onConfirmDone(Packet2 packet) {
        ResponseInfo data = packet.getData();
        tripConfirmed = data.success;
        if (tripConfirmed) {
            // Order matters: the trip number is saved and the confirm sent before finishTrip, and
            // payment runs last.
            UserDao.updateTripNumber(activity, activity.getUserProfile(), session.pendingCode);
            activity.sendCommand(new ConfirmDoneCommand(session.tripId, LocationTracker2.getInstance().latLng));
            activity.finishTrip();
            if (fragment.paymentMethod != null) {
                // The payment action is the PaymentAction enum constant looked up by the chosen
                // payment method's id.
                com.peltafen.sdriver.main.payment.PaymentAction paymentCommand = (com.peltafen.sdriver.main.payment.PaymentAction) CollectionUtils
                    .getEnumConstant(com.peltafen.sdriver.main.payment.PaymentAction.class,
                        fragment.paymentMethod.id);
                paymentCommand.execute(activity, fragment.paymentMethod);
            }
        } else {
            // Without success the trip stays open and a toast says the operator has not finished
            // it.
            ToastUtils.showSimple(activity, StringResourceIds.finish_operator_not_finish);
        }
    }

    //type ko su dung
    public void onUpdateState(Packet2 packet) {
    }

    protected void sendMissTrip() {
        MissTripCommand command = null;
        BaseCommand bookingCommand = session.getTrack(MessageType2.MISS_TRIP);
        // Reusing the tracked command means a resend keeps its name and callback rather than
        // making a new one.
        if (bookingCommand != null && bookingCommand instanceof MissTripCommand) {
            command = (MissTripCommand) bookingCommand;
        }
        if (command == null) {
            command = new MissTripCommand(session.tripId, LocationTracker2.getInstance().latLng);
            // send miss new ID
            if (TextUtils.isEmpty(session.tripCode)) {
                final String bookId = UUID.randomUUID().toString();
                boolean success = TripTable.updateNewBookId(activity, bookId, session.tripId);
                if (!success) {
                    ToastUtils.showSimple(activity, StringResourceIds.PassengerFragment_error_create_new_book_ID);
                    return;
                } else {
                    session.tripCode = bookId;
                }
            }
            command.name = session.tripCode;
            // The timeout callback is attached only to newly built commands.
            command.setCallback(new MissTripTimeoutCallback(this));
        }
        // The config flag is read on every send, so it also applies to a reused command.
        command.flag = AppConfig.getBoolean("FINISH_BOOK_WHEN_MISS");
        activity.sendToApplication(command);
    }

    public void stopWaiting() {
        fragment.fareHelper.canStop();
    }

    private void onOperatorConfirmDone(Packet2 packet) {
        StatusData data = packet.getData();
        // Only MISS_CAR and DONE statuses change the screen; others are ignored.
        switch (data.status) {
            case MISS_CAR:
                fragment.showMissCarAlert();
                break;
            case DONE:
                // A DONE status shows a confirmation dialog and hides the call button.
                fragment.setListener(new SimpleDialog(activity, StringResourceIds.trip_confirm_operator_confirm_done));
                fragment.hideCallButton();
                break;
            default:
                break;
        }
    }

    @Override
    public void handle(int flag, Packet2 packet) {
    }
}

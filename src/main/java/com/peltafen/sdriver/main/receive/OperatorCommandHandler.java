/*
 * Routes operator messages for the received trip to the fragment, its trip session and the invite
 * panel. handle switches on message type. Cancel and confirm-done messages end the trip; invite
 * acks and invite replies go to the bottom panel. Driver-command acks pass checkDriverCmd before
 * onAckDriverCmd shows a toast. Operator commands are matched against command ids read from
 * integer resources. Fragment, activity and trip are captured at construction, so each handler
 * serves one fragment instance. handle is synchronized, so one handler processes messages one at a
 * time.
 */
package com.peltafen.sdriver.main.receive;

import android.view.View;

import com.peltafen.base.base.AlertPlayer;
import com.peltafen.base.dialog.SimpleDialogBuilder;
import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.sdriver.main.MainHelper;
import com.peltafen.sdriver.main.common.TripCancelState;
import com.peltafen.sdriver.main.common.DriverFeature;

import unnamed.AppConstants;
import unnamed.ErrorLogger;
import unnamed.Handler2;
import unnamed.MessageHandler;
import unnamed.MessageType2;
import unnamed.MobileOperationCommand;
import unnamed.MoveReason;
import unnamed.Packet2;
import unnamed.ReasonInfo;
import unnamed.ReplyData;
import unnamed.SoundResourceIds;
import unnamed.StatsInfo;
import unnamed.StatusData;
import unnamed.StringResourceIds;
import unnamed.TripEndReason;
import unnamed.TripSession;
import unnamed.ToastUtils;

public class OperatorCommandHandler implements Handler2 {

    protected ReceivedFragment fragment;
    protected MainActivity activity;
    protected TripSession tripInfo;
    protected static final int MAX_ALERTS = 5;
    /**
     * Counts not-moving alert dialogs shown by this handler. Once it reaches MAX_ALERTS (5),
     * further such alerts are ignored.
     */
    protected int alertCount;

    public OperatorCommandHandler(ReceivedFragment receivedFragment) {
        fragment = receivedFragment;
        activity = receivedFragment.mainActivity;
        tripInfo = receivedFragment.getTrip();
    }

    @Override
    public synchronized void handle(Packet2 msg) {
        switch (msg.messageType) {
            case OPERATOR_CATCHED:
                // The cancel state is set before the fragment processes the catch, so the fragment
                // already sees it.
                tripInfo.cancelState = TripCancelState.CATCHED_CAR;
                fragment.processOperatorCatched();
                break;
            case ACK_DRIVER_CANCEL:
                onDriverCancel(msg);
                break;
            case OPERATOR_CANCEL:
                onOperatorCancel(msg);
                break;
            case OPERATOR_CONFIRM_DONE:
                onConfirmDone(msg);
                break;
            case OPERATOR_CMD:
                onOperatorCmd(msg);
                break;
            case ACK_INVITE:
                // The bottom panel is null until an updater builds it; an ack arriving earlier is
                // dropped.
                if (fragment.getBottomPanel() != null) {
                    fragment.getBottomPanel().onAckInvite(msg);
                }
                break;
            case ACK_DRIVER_CMD:
                StatsInfo statsInfo = (StatsInfo) msg.getData();
                // Acks that checkDriverCmd rejects stop here, after any flag or error toast it
                // produced.
                if (checkDriverCmd(statsInfo)) onAckDriverCmd(statsInfo);
                break;
            case ACK_DRIVER_GONE:
                tripInfo.setStatusFlagBool(DriverFeature.NOTICE_DRIVER_GONE, true);
                break;
            case ACK_RESET_SOURCE:
                onResetSource(msg);
                break;
            case ALERT:
                onAlert(msg);
                break;
            default:
                break;
        }
    }

    /**
     * Messages delivered with a status code are not acted on.
     */
    @Override
    public void handle(int statusCode, Packet2 msg) {

    }

    @MessageHandler(messageType = MessageType2.OPERATOR_CANCEL)
    protected void onOperatorCancel(Packet2 msg) {
        if (activity != null) {
            activity.finishTrip();
            showToast(msg.payload);
        }
    }

    @MessageHandler(messageType = MessageType2.OPERATOR_CONFIRM_DONE)
    protected void onConfirmDone(Packet2 msg) {
        StatusData statusData = (StatusData) msg.getData();
        // The trip is finished for every status; only a CUSTOMER_CANCEL status also shows a toast.
        activity.finishTrip();
        //không phai ban huy chuyen` thi` moi show message
        if (statusData.status == TripEndReason.CUSTOMER_CANCEL && activity != null)
            showToast(StringResourceIds.trip_confirm_operator_confirm_user_cancel);

    }

    @MessageHandler(messageType = MessageType2.ACK_RESET_SOURCE)
    protected void onResetSource(Packet2 msg) {
        showDialog(StringResourceIds.trip_confirm_driver_reset_source);
    }

    @MessageHandler(messageType = MessageType2.ACK_DRIVER_CANCEL)
    protected void onDriverCancel(Packet2 msg) {
        // The token comes from the command picked through TagCommandCallback. An empty string is
        // used when none has been picked.
        String message = activity.getString(StringResourceIds.invite_cancel_alert_title,
                fragment.tripState != null ? fragment.tripState.token : "");
        showDialog(message);
    }

    protected void showDialog(Object mObj) {
        activity.showMessage(mObj);
    }

    protected void showToast(Object mObj) {
        ToastUtils.showSimple(activity, mObj);
    }

    @MessageHandler(messageType = MessageType2.ALERT)
    public void onAlert(Packet2 msg) {
        ReasonInfo alert = (ReasonInfo) msg.getData();
        // Only the DONT_MOVE_GOING_CATCHED_CUSTOMER reason is shown. Example: the sixth such alert
        // finds alertCount at 5 and is ignored.
        if (alert.reason == MoveReason.DONT_MOVE_GOING_CATCHED_CUSTOMER
                && alertCount < MAX_ALERTS) {
            new SimpleDialogBuilder()
                    .setMessage(alert.text)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog's button stops every playing alert and clears its
                            // notification.
                            AlertPlayer.stopAllAndClearNotification(activity);
                        }
                    })
                    .show(activity);
            MainHelper.playRawSound(activity, SoundResourceIds.yeu_cau_lai_xe_di_chuyen_don_khach);
            alertCount++;
        }

    }

    @MessageHandler(messageType = MessageType2.ACK_DRIVER_CMD)
    protected void onAckDriverCmd(StatsInfo msg) {
        // The ack's count holds the command id. A keep-user ack hides the keep-user layout and
        // sets the ENABLE_KEEP_USER flag on the trip.
        if (msg.count == fragment.keepUserCommandId) {
            if (fragment.keepUserButton != null)
                ToastUtils.showSimple(activity, activity.getString(StringResourceIds.trip_confirm_receiveed_command_alert,
                        fragment.keepUserButton.getTextView().getText().toString()));
            fragment.keepUserLayout.setVisibility(View.GONE);
            tripInfo.setStatusFlagBool(DriverFeature.ENABLE_KEEP_USER, true);
        } else if (msg.count == activity.getIntResource(AppConstants.ReceivedFragment_ASK_PHONE_COMNAMD_ID)) {
            ToastUtils.showSimple(activity, activity.getString(StringResourceIds.trip_confirm_receiveed_command_alert,
                    fragment.getString(StringResourceIds.btn_ask_phone_number_btn)));
        } else if (msg.count == activity.getIntResource(AppConstants.HAS_CALL_USER_COMNAMD_ID)) {

        } else {
            // Any other command id gets the generic "received" toast.
            ToastUtils.showSimple(activity, StringResourceIds.trip_confirm_operator_receive_command);
        }
    }

    // Only a finished command that is neither a call-user nor a slow-catch notice is handled further
    protected boolean checkDriverCmd(StatsInfo msg) {
        // The call-user and slow-catch ids are checked before the finished flag, so they never
        // produce the error toast. Slow-catch only sets its trip flag.
        if (msg.count == activity.getIntResource(AppConstants.HAS_CALL_USER_COMNAMD_ID)) {
            return false;
        } else if (msg.count ==
                activity.getIntResource(AppConstants.ReceivedFragment_SLOW_CATCHED_WARNING)) {
            tripInfo.setStatusFlagBool(DriverFeature.SLOW_CATCHED_WARNING, true);
            return false;
        } else if (!msg.finished) {
            ToastUtils.showSimple(activity, StringResourceIds.trip_confirm_operator_receive_command_error);
            return false;
        }
        return true;
    }


    public void onOperatorCmd(Packet2 msg) {
        // Commands whose payload is not a MobileOperationCommand are logged and dropped.
        if (!(msg.payload instanceof MobileOperationCommand)) {
            ErrorLogger.log("Không gán lệnh cho tag");
            return;
        }
        ReplyData replyData = (ReplyData) msg.getData();
        MobileOperationCommand driverCommand = (MobileOperationCommand) msg.payload;
        if (driverCommand.id == activity.getIntResource(AppConstants.ReceivedFragment_ASK_PHONE_COMNAMD_ID)) {
            // The ASK_PHONE flag records the reply whether the operator allowed or refused the
            // request.
            tripInfo.setStatusFlagBool(DriverFeature.ASK_PHONE, replyData.flag);
            if (replyData.flag) {
                fragment.enableCallButton();
                ToastUtils.showSimple(activity, StringResourceIds.trip_confirm_allow_ask_phone);
            } else {
                fragment.updateCallButtonState();
                ToastUtils.showSimple(activity, StringResourceIds.trip_confirm_not_ask_phone);
            }

        } else if (driverCommand.id == activity.getIntResource(AppConstants.ReceivedFragment_INVITE_COMNAMD_ID)) {
            if (fragment.getBottomPanel() != null) {
                fragment.getBottomPanel().onInviteCommandDone(msg);
            }
        } else if (driverCommand.id == activity.getIntResource(AppConstants.ReceivedFragment_ENABLE_SHOW_PHONE_VIP_USER)) {
            // A refused VIP show-phone reply changes nothing.
            if (replyData.flag) {
                tripInfo.setStatusFlagBool(DriverFeature.ENABLE_SHOW_PHONE_VIP_USER, true);
                fragment.initCallStrategy();
                onCommandResult(driverCommand.id);
            }
        } else {
            // Unmatched command ids are shown as a general trip notice.
            MainHelper.showTripNotice(activity, driverCommand, MessageType2.OPERATOR_CMD);
        }
    }

    public void onCommandResult(int cmdId, int... flag) {
        // For the VIP show-phone id a ringtone with vibration is started; stopAlert is then called
        // for every id.
        if (cmdId == activity.getIntResource(AppConstants.ReceivedFragment_ENABLE_SHOW_PHONE_VIP_USER)) {
            AlertPlayer.startRingtoneWithVibration(activity, SoundResourceIds.notification_sound, 3);
        }
        AlertPlayer.stopAlert(activity);
    }
}

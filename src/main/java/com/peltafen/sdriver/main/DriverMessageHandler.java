/*
 * Receives server packets for the driver app, filters them around relogin, and routes each one by
 * message type to trip logic, status updates, notifications or the current fragment.
 * handleResponse drops packets while reloginHelper.connected is set, records the activity time and
 * resets the timeout timers, then passes the packet on through postToMainThread. onResponse
 * cancels the packet or forwards it to its trip session, then calls dispatchMessage, which
 * switches on the packet's type. Relogin, logout and offline handling all change the activity's
 * shared user profile, current trip session and TcpClient. Network state changes go the other way:
 * they become a relogin command handed to DisconnectAlertHandler.
 */
package com.peltafen.sdriver.main;

import android.content.Context;
import android.net.NetworkInfo;
import android.os.Handler;
import android.support.annotation.WorkerThread;
import android.text.Html;
import android.text.TextUtils;

import com.peltafen.parcelable.ReloginModel;
import com.peltafen.sdriver.general.ModelProvider;
import com.peltafen.sdriver.main.common.LogUploadThread;
import com.peltafen.sdriver.main.common.TaskCallback;
import com.peltafen.sdriver.main.wait.TripWaitFragment;

import unnamed.ClientHolder;
import unnamed.NetworkState;
import unnamed.CommandDao;
import unnamed.PriceLevel;
import unnamed.ConfirmInfo;
import unnamed.ConfirmTripBuilder;
import unnamed.ConfirmTripCommand;
import unnamed.ContactData;
import unnamed.ErrorCommand;
import unnamed.ErrorLogger;
import unnamed.GuestBookNotice;
import unnamed.LocationTracker2;
import unnamed.MessageHandler;
import unnamed.MessageType2;
import unnamed.MobileOperationCommand;
import unnamed.Describable;
import unnamed.AlertInfo;
import unnamed.AlertType;
import unnamed.CommentPayload;
import unnamed.ReloginInfo;
import unnamed.StatusFlags;
import unnamed.ReasonInfo;
import unnamed.TokenInfo;
import unnamed.TripInfo;
import unnamed.TokenData;
import unnamed.ReplyData;
import unnamed.ActionData;
import unnamed.PairData;
import unnamed.ParcelData;

import unnamed.ReloginCommand;
import unnamed.RemoveBookCommand;
import unnamed.TripState2;
import unnamed.StringResourceIds;
import unnamed.SosNotice;
import unnamed.TrafficJamNotice;
import unnamed.RetryWaitingDialog;
import unnamed.TripSession;
import unnamed.TripTable;
import unnamed.UserDao;
import unnamed.ToastUtils;
import unnamed.CollectionUtils;
import unnamed.TcpClient;
import unnamed.Packet2;
import unnamed.ResponseDispatchHandler;
import unnamed.StateAwareFragment;
import com.peltafen.base.dialog.AlertDialogBuilder;
import com.peltafen.sdriver.login.LoginErrorType;
import com.peltafen.widget.notify.NotifyItem;
import com.peltafen.widget.notify.TripType;

public class DriverMessageHandler extends ResponseDispatchHandler {

    /**
     * Its connected flag gates handleResponse: while it is set, only ACK_RELOGIN packets get
     * through. handleAckRelogin calls reset() on it after a successful relogin.
     */
    private DisconnectAlertHandler reloginHelper;
    /**
     * Taken from the activity rather than created here, so its timers and pending-message
     * bookkeeping are shared with MainActivity.
     */
    private MessageTimeoutHandler sessionStateHelper;
    /**
     * Wall-clock millis of the last packet that passed the relogin filter in handleResponse.
     * Dropped packets leave it unchanged.
     */
    public long lastMessageTime;

    protected MainActivity mainActivity;

    /**
     * reloginHelper is created for this handler, but sessionStateHelper comes from the activity,
     * so the activity's timeout handler must exist before this constructor runs.
     */
    public DriverMessageHandler(MainActivity main) {
        super(main);
        this.mainActivity = main;
        reloginHelper = new DisconnectAlertHandler(mainActivity);
        this.sessionStateHelper = mainActivity.getTimeoutHandler();
    }

    @Override
    protected synchronized void handleResponse(Packet2 packet) {
        ErrorLogger.logTcpReceived(packet);
        // While reloginHelper.connected is true, any packet other than ACK_RELOGIN is logged and
        // discarded. It neither refreshes the timestamp and timers nor is posted on.
        if (reloginHelper.connected && packet.messageType != MessageType2.ACK_RELOGIN) {
            ErrorLogger.log("Đang relogin nên không xử lý message này: " + packet.messageType);
            return;
        }

        // Every packet that gets through refreshes lastMessageTime and the timeout timers before
        // it is posted.
        lastMessageTime = System.currentTimeMillis();
        sessionStateHelper.resetTimers();

        postToMainThread(packet);
    }

    /**
     * @inheritDoc
     */
    @Override
    public void onResponse(Packet2 packet) {
        // ACK_UPDATE_STATE skips both the cancelMessage check and the trip-session forwarding. For
        // every other type, a true result from cancelMessage ends processing here.
        if (packet.messageType != MessageType2.ACK_UPDATE_STATE && sessionStateHelper.cancelMessage(packet.messageType)) {
            return;                 // Nếu không hủy được message thì vẫn tiếp tục
        }
        if (packet.messageType != MessageType2.ACK_UPDATE_STATE) {
            forwardToTripSession(packet);
        }

        mainActivity.getStatusManager().setNetworkState(NetworkInfo.State.CONNECTED);   // Đang kết nối thành công
        dispatchMessage(packet);
    }

    @Override
    @WorkerThread
    public void onStateChanged(NetworkInfo.State state, Packet2 packet) {
        // The helper builds the relogin command from the new state and the packet. debug is false
        // here, unlike the relogin resent in handleAckRelogin after a trip id change.
        ReloginCommand message = sessionStateHelper.createLoginMessage(state, packet);
        message.debug = false;
        reloginHelper.checkConnection(message);
    }

    public void dispatchMessage(Packet2 packet) {

        // Runs for every packet before the type switch, including types the switch ignores.
        mainActivity.onPacket(packet);

        // Types without a case fall to default and get no handling beyond onPacket. Several cases
        // below only pass the packet to the current fragment's handle().
        switch (packet.messageType) {
            case ACK_UPDATE_STATE:
                handleUpdateState(packet);
                break;

            case ACK_UPDATE_LINEUP_STATE:
                mainActivity.getCurrentFragment().handle(packet);
                break;

            /**
             * Danh sách các chuyến xung quanh thay đổi.
             */
            case AROUND_TRIP:
                mainActivity.getCurrentFragment().handle(packet);
                break;

            case NEW_TRIP:
                handleNewTrip(packet);
                break;

            case ACK_CONFIRM_TRIP:
                handleConfirmTrip(packet);
                break;

            case ACK_DRIVER_CANCEL:
                handleDriverCancel(packet);
                break;

            case ACK_LOGOUT:
                handleLogout(packet);
                break;

            case OPERATOR_LOGOUT:
                handleOperatorLogout(packet);
                break;

            case OPERATOR_CANCEL:
                handleOperatorCancel(packet);
                break;

            case OPERATOR_CATCHED:
                handleOperatorCatched(packet);
                break;

            case ACK_RELOGIN:
                handleAckRelogin(packet);
                break;

            case CONFIRM_DONE:
                handleConfirmDone(packet);
                break;

            case OPERATOR_CMD:
                handleOperatorCmd(packet);
                break;

            case ACK_INVITE:
                handleAckInvite(packet);
                break;

            case FORWARD_TEXT:
                handleForwardText(packet);
                break;
            case SEND_NEWS:
                handleSendNews(packet);
                break;
            case ACK_DRIVER_CMD:
                handleDriverCmd(packet);
                break;
            case INVOKE_RELOGIN:
                handleInvokeRelogin(packet);
                break;
            case ACK_DRIVER_INIT_TRIP:
                mainActivity.getCurrentFragment().handle(packet);
                break;

            case ACK_MISS_TRIP:
                mainActivity.getCurrentFragment().handle(packet);
                break;

            case MISS_CAR:
                mainActivity.getCurrentFragment().handle(packet);
                break;

            case ACK_DRIVER_GONE:
                mainActivity.getCurrentFragment().handle(packet);
                break;

            case ALERT:
                handleAlert(packet);
                break;

            case REQUEST_SEND_LOG:
                // Starts a new upload thread for each REQUEST_SEND_LOG packet and gives it the
                // packet itself.
                new LogUploadThread(mainActivity, packet).start();
                break;

            case OPERATOR_CONFIRM_DONE:
                mainActivity.getCurrentFragment().handle(packet);
                break;
            case REMOVE_BOOK:
                handleRemoveBook(packet);
                break;

            case ACK_RESET_SOURCE:
                mainActivity.getCurrentFragment().handle(packet);
                break;

            case ACK_CREATE_GUEST_BOOK:
                GuestBookNotice.getInstance(mainActivity).handle(packet);
                break;

            case ACK_ALERT_SOS:
                handleAlertSos(packet);
                break;

            default:
        }
    }

    @MessageHandler(messageType = MessageType2.ACK_UPDATE_STATE, order = 2601)
    public void handleUpdateState(Packet2 packet) {
        // Each flag field drives one status action: level sets the server guest status, kind the
        // far-vehicle alert and index the driver-lock alert.
        StatusFlags flags = (StatusFlags) packet.getData();
        mainActivity.getStatusManager().setServerGuestStatus(flags.level);

        mainActivity.getStatusManager().alertFarVehicle(flags.kind);
        mainActivity.getStatusManager().alertLockDriver(flags.index);
        // The status manager calls above always run. The fragment sees the update only when the
        // activity is in the foreground and the fragment is a StateAwareFragment.
        if (mainActivity.isInForeground() && mainActivity.getCurrentFragment() instanceof StateAwareFragment){
            mainActivity.getCurrentFragment().handle(packet);
        }
    }

    private void handleAlertSos(Packet2 packet) {
        AlertInfo info = (AlertInfo) packet.getData();
        // Alert types other than SOS and TRAFFIC_JAM are ignored.
        if(info.alertType == AlertType.SOS) {
            SosNotice.getInstance(mainActivity).handle(packet);
        } else if (info.alertType == AlertType.TRAFFIC_JAM) {
            TrafficJamNotice.getInstance(mainActivity).handle(packet);
        }
    }

    private boolean rejectIfNotActive(TripInfo info) {

        // Từ chối chuyến nếu máy chưa sẵn sàng nhận
        if (!mainActivity.getUserProfile().verified || mainActivity.hasTrip() || !(mainActivity.getCurrentFragment() instanceof TripWaitFragment)) {
            ErrorLogger.log("Thiết bị đang ở trạng thái bận:\nActive:" + mainActivity.getUserProfile().verified + "\nHas Trip: " + mainActivity.hasTrip() + "\nmain.getCurrentFragment(): " + mainActivity.getCurrentFragment().getClass().getSimpleName());

            ConfirmTripCommand confirmTrip = new ConfirmTripBuilder()
                    .setFlag(false)
                    .setLocation(LocationTracker2.getInstance().latLng)
                    .setKey(info.tripId)
                    .setLevel(info.calcMode.ordinal())
                    .setState(TripState2.IN_TRIP)
                    .build();

            mainActivity.sendCommand(confirmTrip);
            return true;
        }

        return false;
    }

    /**
     * Picks the first busy reason in priority order and, if there is one, sends a refusing
     * ConfirmTripCommand that carries it; returns true when the trip was refused. Example: a
     * verified driver with no trip, whose fragment is a ModelProvider reporting NONE, gives reason
     * NONE, so nothing is sent and false is returned. An unverified driver gives BUSY even with a
     * trip in progress.
     */
    private boolean rejectIfBusy(TripInfo info) {
        TripState2 reason = TripState2.NONE;
        if (!mainActivity.getUserProfile().verified) {
            reason = TripState2.BUSY;
        } else if (mainActivity.hasTrip()) {
            reason = TripState2.IN_TRIP;
        } else if (mainActivity.getCurrentFragment() instanceof ModelProvider) {
            ModelProvider waitFragment = (ModelProvider) mainActivity.getCurrentFragment();
            reason = waitFragment.getTripState();
        }

        if (reason != TripState2.NONE) {
            ErrorLogger.log("Thiết bị đang ở trạng thái bận:\nActive:" + mainActivity.getUserProfile().verified + "\nHas Trip: " + mainActivity.hasTrip() + "\nmain.getCurrentFragment(): " + mainActivity.getCurrentFragment().getClass().getSimpleName() + " reason = " + reason);

            // The refusal reuses the offer's trip id and the ordinal of its calc mode, with flag
            // false and the tracker's current latLng.
            ConfirmTripCommand confirmTrip = new ConfirmTripBuilder()
                    .setFlag(false)
                    .setLocation(LocationTracker2.getInstance().latLng)
                    .setKey(info.tripId)
                    .setLevel(info.calcMode.ordinal())
                    .setState(reason)
                    .build();

            mainActivity.sendCommand(confirmTrip);
            return true;
        }

        return false;
    }

    /**
     * Nhận được chuyến mới.
     */
    public void handleNewTrip(Packet2 packet) {

        TripInfo info = (TripInfo) packet.getData();
        // A refused offer stops here, so prepareNewTrip and the fragment run only for accepted
        // trips, with prepareNewTrip first.
        if (rejectIfBusy(info))
            return;

        mainActivity.prepareNewTrip();
        mainActivity.getCurrentFragment().handle(packet);
    }

    @MessageHandler(messageType = MessageType2.ACK_CONFIRM_TRIP, order = 2603)
    public void handleConfirmTrip (Packet2 packet) {
        mainActivity.getCurrentFragment().handle(packet);
    }

    /**
     * Lệnh lái xe hủy xong
     */
    @MessageHandler(messageType = MessageType2.ACK_DRIVER_CANCEL, order = 2610)
    public void handleDriverCancel(Packet2 packet) {
        CommentPayload info = (CommentPayload) packet.getData();
        // The payload's comment field is the value isCurrentTrip compares. Cancels that do not
        // match the current trip are dropped.
        if(mainActivity.isCurrentTrip(info.comment))
            mainActivity.getCurrentFragment().handle(packet);
    }

    /**
     * Lệnh logout-success
     */
    @MessageHandler(messageType = MessageType2.ACK_LOGOUT, order = 2696)
    public void handleLogout(Packet2 aData2) {
        ConfirmInfo v = (ConfirmInfo) aData2.getData();
        try {
            // The loggedIn flag is cleared before the pause, whether or not the server accepted
            // the logout.
            mainActivity.getUserProfile().loggedIn = false;
            // Sleeps 300 ms on the calling thread. An interrupt is printed and processing
            // continues.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // accepted chooses between a full logout and a toast showing the not_logout string.
        if (v.accepted) {
            mainActivity.logout(LoginErrorType.DRIVER_LOGOUT);
        } else {
            ToastUtils.showSimple(mainActivity, Integer.valueOf(StringResourceIds.not_logout));
        }
    }

    public void handleOperatorLogout(Packet2 aData2) {
        ActionData v =(ActionData) aData2.getData();
        // The connection is marked DISCONNECTED first. canGoOffline then decides whether the
        // packet's key goes to goOffline or to logout as the reason.
        mainActivity.getStatusManager().setNetworkState(NetworkInfo.State.DISCONNECTED);
        if (mainActivity.canGoOffline()) {
            goOffline(v.key);
        } else
            mainActivity.logout(LoginErrorType.OPERATOR_LOGOUT, v.key);
    }

    /**
     * Lệnh điều hành hủy
     */
    public void handleOperatorCancel(Packet2 packet) {
        final ParcelData info = (ParcelData) packet.getData();
        if(mainActivity.isCurrentTrip(info.key)) {
            // A null or empty text is replaced by the default operator-cancel title. The text is
            // then set as packet.payload, so the fragment receives it with the packet.
            if(info.value == null || info.value.isEmpty()){
                info.value = mainActivity.getString(StringResourceIds.operator_cancel_title);
            }
            packet.payload = info.value;
            // Vibration and status display happen before the fragment handles the cancel. Cancels
            // for other trips do nothing at all.
            MainHelper.vibrateAndShowStatus(mainActivity, MessageType2.OPERATOR_CANCEL);
            mainActivity.getCurrentFragment().handle(packet);
        }
    }

    public void handleOperatorCatched(Packet2 packet) {
        TokenData val = (TokenData) packet.getData();
        if (mainActivity.isCurrentTrip(val.key)) {
            mainActivity.getCurrentFragment().handle(packet);
        }
    }

    /**
     * Lệnh khi relogin phản hồi lỗi hoặc thành công
     */
    @MessageHandler(messageType = MessageType2.ACK_RELOGIN, order = 2698)
    public synchronized void handleAckRelogin(Packet2 aData2) {
        ReloginInfo response = (ReloginInfo) aData2.getData();

        if (!response.loggedIn) {
            mainActivity.getStatusManager().setNetworkState(NetworkInfo.State.DISCONNECTED);
            String errorMessage;
            // On failure, the sessionKey bytes are decoded as UTF-8 and used as the error text.
            // Without them, a default relogin-failure string is used.
            if (response.sessionKey != null) {
                errorMessage = new String(response.sessionKey, CollectionUtils.utf8Charset());
            } else {
                errorMessage = mainActivity.getString(StringResourceIds.relogin_ack_relogin_fail);
            }
            ErrorLogger.log(errorMessage);

            // A driver who can go offline is switched offline with the message; otherwise the
            // driver is fully logged out.
            if(mainActivity.canGoOffline()) {
                goOffline(errorMessage);
            } else
                mainActivity.logout(LoginErrorType.OPERATOR_LOGOUT, errorMessage);
        } else {

            ReloginModel relogin = response.toModel();
            TripSession session = mainActivity.getCurrentTrip();
            // If the server reports a different, valid UUID trip id for the active, non-cancelled
            // session, the local table row and the session are renamed and a fresh relogin is
            // sent. Returning here leaves the checksum check, reset and restore to the next
            // ACK_RELOGIN. Ids that differ only in letter case do not trigger this, because
            // equalsIgnoreCase treats them as equal.
            if (session != null && !session.isCancelled() && CollectionUtils.isUuid(relogin.tripId) && !session.tripId.equalsIgnoreCase(relogin.tripId)) {
                TripTable.updateTripId(mainActivity, relogin.tripId, session.tripId);
                session.tripId = relogin.tripId;
                // isFirst is true when the client holds no session key yet.
                boolean isFirst = ClientHolder.getClient().sessionKey == null;
                ReloginCommand msg = ReloginCommand.create(mainActivity.getUserProfile(), session, isFirst);
                msg.debug = true;
                sessionStateHelper.sendMessageShowingDialog(msg, Integer.valueOf(StringResourceIds.reconnect_relogin_wait));
                return;
            }

            // A session key is stored only when its checksum matches. A mismatch logs and returns
            // before reloginHelper.reset(), so the relogin filter in handleResponse is left as it
            // was.
            if(response.hasSessionKey()) {
                if (!response.verifyChecksum(relogin.checksum)) {
                    ErrorLogger.log("Lỗi sai checksum sessionKey");
                    return;
                } else {
                    ClientHolder.getClient().sessionKey = response.sessionKey;
                }
            }

            reloginHelper.reset();

            // Trường hợp edit phiếu đặt xe
            if (relogin.booking != null && relogin.booking.edited) {
                session = new TripSession();
                session.session = mainActivity.getUserProfile();
                session.restoreFromRelogin(mainActivity, relogin);
                session.loadCounters();
                mainActivity.setCurrentTrip(session);
            }

            // Runs for either the existing session or the rebuilt one. With no session and no
            // edited booking, nothing is restored.
            if (session != null) {
                session.applyRelogin((Context) mainActivity, relogin);
                session.status.restore(mainActivity, session);
            }

            // The fragment is null-checked here, unlike in the other handlers of this class.
            if (mainActivity.getCurrentFragment() != null) {
                mainActivity.getCurrentFragment().handle(aData2);
            }
        }
    }

    @MessageHandler(messageType = MessageType2.CONFIRM_DONE, order = 2607)
    public void handleConfirmDone (Packet2 aData2) {
        mainActivity.getCurrentFragment().handle(aData2);
    }

    @MessageHandler(messageType = MessageType2.ALERT, order = 2619)
    public void handleAlert(Packet2 aData2) {
        ReasonInfo info = (ReasonInfo) aData2.getData();
        // The error report carries the ordinal of the alert reason, plus the current trip id when
        // a trip exists. The fragment handles the alert in both cases.
        if (mainActivity.hasTrip()) {
            mainActivity.sendCommand(new ErrorCommand(info.reason.ordinal(), mainActivity.getCurrentTrip().tripId));
        } else {

            mainActivity.sendCommand(new ErrorCommand(info.reason.ordinal()));
        }
        mainActivity.getCurrentFragment().handle(aData2);
    }

    public void handleRemoveBook(Packet2 packet) {
        // With no trip, the packet is ignored entirely. Otherwise a RemoveBookCommand for the
        // current trip id is sent before the packet's own trip name is checked.
        if (mainActivity.hasTrip()) {
            mainActivity.sendCommand(new RemoveBookCommand(mainActivity.getCurrentTrip().tripId));
            final PairData valRemove = (PairData) packet.getData();
            // The alert path runs only when the removed book is the current trip and that trip has
            // started. A missing label gets the default trip-removed text.
            if (mainActivity.isCurrentTrip(valRemove.name) && mainActivity.getCurrentTrip().isStarted()) {
                if (TextUtils.isEmpty(valRemove.label)) {
                    valRemove.label = mainActivity.getString(StringResourceIds.trip_removed_alert);
                }
                // pendingCode is written as the user's trip number only when it is positive. Zero
                // or a negative value leaves it untouched.
                if (mainActivity.getCurrentTrip().pendingCode > 0) {
                    UserDao.updateTripNumber(mainActivity, mainActivity.getUserProfile(), mainActivity.getCurrentTrip().pendingCode);
                }
                // new Handler() binds to the calling thread's Looper, so ShowRemovedAlertTask
                // shows the alert on that thread 2000 ms later.
                Handler h = new Handler();
                h.postDelayed(ShowRemovedAlertTask.create(this,valRemove),2000L);
            }
        }
    }



    @MessageHandler(messageType = MessageType2.FORWARD_TEXT, order = 2642)
    public void handleForwardText(Packet2 aData2) {
        TokenInfo valSend = (TokenInfo) aData2.getData();

        // Forwarded text is dropped when it is empty or when there is no started trip.
        if (TextUtils.isEmpty(valSend.token) || mainActivity.getCurrentTrip() == null || !mainActivity.getCurrentTrip().isStarted()) {
            return;
        }

        NotifyItem notifyItem = new NotifyItem();
        notifyItem.id = System.currentTimeMillis();
        // Html.fromHtml strips the markup, so the notification title is plain text. id and time
        // each come from a separate System.currentTimeMillis() call.
        notifyItem.title = Html.fromHtml(valSend.token.trim()).toString();
        notifyItem.time = System.currentTimeMillis();
        notifyItem.tripType = TripType.IN_TRIP;
        mainActivity.showNotify(notifyItem, MessageType2.FORWARD_TEXT);
    }

    /**
     * Danh sách tin nhắn tổng đài
     */
    public void handleSendNews(Packet2 aData2) {
        ContactData valSend = (ContactData) aData2.getData();
        NotifyItem autoExampleList = new NotifyItem();
        autoExampleList.id = System.currentTimeMillis();
        autoExampleList.title =Html.fromHtml(valSend.name.trim()).toString();
        autoExampleList.content = valSend.address;
        autoExampleList.url = valSend.phone;
        // priority is the ordinal of the contact value, and address and phone become the content
        // and url.
        autoExampleList.priority = valSend.contact.ordinal();
        autoExampleList.time = System.currentTimeMillis();
        // News is tagged OUT_TRIP when there is no current trip or it has not started, and IN_TRIP
        // otherwise.
        if (mainActivity.getCurrentTrip() == null || !mainActivity.getCurrentTrip().isStarted()) {
            autoExampleList.tripType = TripType.OUT_TRIP;
        } else {
            autoExampleList.tripType = TripType.IN_TRIP;
        }
        //then show noti on screen
        mainActivity.showNotify(autoExampleList, MessageType2.SEND_NEWS);
    }

    @MessageHandler(messageType = MessageType2.ACK_DRIVER_CMD, order = 2614)
    public void handleDriverCmd(Packet2 aData2) {
        mainActivity.getCurrentFragment().handle(aData2);
    }

    /**
     * Yêu cầu relogin lại
     */
    @MessageHandler(messageType = MessageType2.INVOKE_RELOGIN, order = 2693)
    public void handleInvokeRelogin(Packet2 aData2) {
        sessionStateHelper.requestRelogin();
    }

    @MessageHandler(messageType = MessageType2.ACK_INVITE, order = 2647)
    public void handleAckInvite(Packet2 aData2) {
        mainActivity.getCurrentFragment().handle(aData2);
    }

    /**
     * Nhận được lệnh từ điều hành
     */
    public void handleOperatorCmd(Packet2 packet) {
        ReplyData response = (ReplyData) packet.getData();
        if (mainActivity.isCurrentTrip(response.key)) {
            // response.count is the command id looked up in CommandDao. A text in the reply
            // overrides the stored message.
            MobileOperationCommand command = CommandDao.getByCommandId(mainActivity, response.count);
            if (response.hasText()) {
                command.message = response.text;
            }

            TripSession tripSession = mainActivity.getCurrentTrip();

            // A command without an id skips the step check. With text, it is shown as a LEVEL1
            // notice; without text, the driver gets a dialog whose positive button starts a sync
            // through ConfirmCommandClickListener.
            if (!command.hasId()) {
                if (response.hasText()) {
                    command.priority = PriceLevel.LEVEL1.getValue();
                    MainHelper.showTripNotice(mainActivity, command, MessageType2.OPERATOR_CMD);
                } else {
                    new AlertDialogBuilder()
                            .setMessage(Integer.valueOf(StringResourceIds.trip_confirm_opr_cmd_not_command))
                            .setPositiveListener(new ConfirmCommandClickListener(this, packet))
                            .show(mainActivity);
                }

                return;
            }

            // The command reaches the fragment, as the packet payload, only when its state equals
            // the current trip's status code. A mismatch, or no current trip, is logged and shown
            // as a LEVEL1 notice instead.
            if (tripSession != null && command.state == tripSession.status.getCode()) {
                packet.payload = command;
                mainActivity.getCurrentFragment().handle(packet);
            } else {
                ErrorLogger.log("doOperatorCmdMessage Sai step của lệnh: stepWorkflowID = " + command.state + "; driverStep = ");
                command.priority = PriceLevel.LEVEL1.getValue();
                MainHelper.showTripNotice(mainActivity, command, MessageType2.OPERATOR_CMD);
            }
        }
    }

    final void showSyncDialog(Packet2 aData2) {
        // SyncCheckCallback keeps the packet so the command lookup can be repeated after the sync.
        // The dialog is shown before startSync is called.
        RetryWaitingDialog dialog = new RetryWaitingDialog(mainActivity, mainActivity.getUserProfile(), new SyncCheckCallback(this, aData2));
        mainActivity.showDialog(dialog);
        dialog.startSync();
    }

    @Override
    protected void onTick() {
        // If the current fragment is a TaskCallback, it is told onDone; otherwise the activity is
        // finished. A null or finishing activity is skipped, and any exception is logged and
        // swallowed.
        try {
            if (mainActivity != null && !mainActivity.isFinishing()) {
                if (mainActivity.getCurrentFragment() instanceof TaskCallback) {
                    ((TaskCallback) mainActivity.getCurrentFragment()).onDone();
                } else {
                    mainActivity.finish();
                }
            }
        } catch (Exception e) {
            ErrorLogger.log("", e);
        }
    }

    @Override
    public boolean isConnected() {
        // Connection status comes from the activity's network checker, not from packet traffic.
        return mainActivity.networkChecker.isConnected();
    }

    public void forwardToTripSession(Packet2 packet) {
        // Only Describable payloads can be routed. describe() gives the key passed to
        // findTripSession, and with no matching session the packet is dropped silently.
        if (!(packet.getData() instanceof Describable))
            return;

        Describable description = (Describable) packet.getData();
        TripSession foundSession = mainActivity.findTripSession(description.describe());
        if (foundSession != null) {
            foundSession.addSubscription(packet);
        }
    }

    private void goOffline(Object o) {
        // Acts only while the profile is online, so repeated calls after going offline do nothing.
        // It marks the profile OFFLINE, hands the reason to the fragment through setValue with key
        // 1012, then calls closeWithReconnect(false) on the TCP client.
        if(mainActivity.getUserProfile().isOnline()) {
            mainActivity.getUserProfile().setConnectionState(NetworkState.OFFLINE);
            mainActivity.getCurrentFragment().setValue(1012, o);
            TcpClient.getInstance().closeWithReconnect(false);
        }
    }
}

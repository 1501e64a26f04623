/*
 * Sends the periodic status report and keeps the acknowledgement deadlines of outgoing commands. A
 * worker thread calls checkTimeouts, which on every sixteenth call posts a wait message to the
 * main-thread handler, checks the ack and relogin counters and sends the vehicle status. Commands
 * that expect an ack are stored in pendingMessages by ack type, and a TimeoutRunnable or
 * DelayedTimeoutRunnable is posted with the command as token. cancelMessage stops a live command.
 * onMessageTimeout runs the command's callback, a relogin or a UI error. Failures reach the caller
 * as exceptions thrown from checkTimeouts.
 */
package com.peltafen.sdriver.main;

import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.support.v4.util.ArrayMap;

import com.peltafen.base.base.AlertPlayer;
import com.peltafen.base.dialog.Dialogs;
import com.peltafen.sdriver.login.LoginErrorType;
import com.peltafen.sdriver.login.WorkedTranferData;
import com.peltafen.sdriver.main.common.TripStatus;

import java.util.concurrent.TimeoutException;

import lombok.SneakyThrows;
import unnamed.ClientHolder;
import unnamed.ClientListener;
import unnamed.ConnectionErrorType;
import unnamed.ConnectionType;
import unnamed.Describable;
import unnamed.ErrorCode;
import unnamed.LocationTracker2;
import unnamed.ErrorLogger;
import unnamed.MessageType2;
import unnamed.BaseCommand;
import unnamed.Packet2;
import unnamed.PreferenceStore;
import unnamed.ReloginCommand;
import unnamed.ReloginMode;
import unnamed.ServiceException;
import unnamed.StringResourceIds;
import unnamed.TripSession;
import unnamed.VehicleState;

public class MessageTimeoutHandler implements Handler.Callback, ClientListener {

    public static final int MSG_SHOW_WAIT = 1;
    public static final int MSG_ALT = 2;
    /**
     * The ack counter grows by 3000 per status cycle, so without a reset it reaches 15000 after
     * five cycles and the sixth throws.
     */
    public static final int ACK_TIMEOUT_MILLIS = 15000;
    /**
     * With 3000 ms steps, the second offline cycle after a relogin is sent brings the counter to
     * 6000 and throws.
     */
    public static final int RELOGIN_ACK_TIMEOUT_MILLIS = 5000;
    MainActivity activity;
    protected Handler handler;
    private int statusElapsedMillis = 0;
    private long reloginWaitMillis = 0;
    private int ackWaitMillis;
    private boolean reloginSent;
    protected RetryCountDownTimer retryTimer;
    private boolean reloginPending = false;
    public VehicleState statusMessage;
    /**
     * Commands awaiting an ack, keyed by the ack type they expect; a newer command with the same
     * ack type replaces the older one.
     */
    protected ArrayMap<MessageType2, BaseCommand> pendingMessages;

    public MessageTimeoutHandler(MainActivity activity) {
        this.activity = activity;
        statusMessage = new VehicleState();
        // The handler is bound to the main looper, so timeout runnables and MSG_SHOW_WAIT run on
        // the UI thread, not on the checkTimeouts thread.
        handler = new Handler(activity.getMainLooper(), this);
        pendingMessages = new ArrayMap<>();
    }

    /**
     * Kiểm tra gửi status lên server.
     */
    @Override
    @WorkerThread
    @SneakyThrows
    public void checkTimeouts() {
        // A requested relogin takes priority over the status cycle: the flag is cleared, the
        // stored cipher key dropped, and the exception, like TimeoutException, escapes undeclared
        // through SneakyThrows.
        if (reloginPending) {
            reloginPending = false;
            PreferenceStore.clearCipherKey();
            throw new ServiceException(ErrorCode.INVOKE_RELOGIN, "Yêu cầu kết nối lại để lấy thông tin mới nhất");
        }
        else if (statusElapsedMillis >= 3000) {
            statusElapsedMillis = 0;
            handler.sendEmptyMessage(MSG_SHOW_WAIT);
            checkAckTimeout();
            checkReloginTimeout();
            sendStatusMessage();
        }
        else {
            // Example: fifteen calls bring the counter to 3000, so the sixteenth call sends.
            statusElapsedMillis += 200;
        }
    }

    public void resetTimers() {
        ackWaitMillis = 0;
        reloginWaitMillis = 0;
        reloginSent = false;
    }

    public long getAckWaitMillis() {
        return ackWaitMillis;
    }

    /**
     * Apart from throwing, only resetTimers or resetCounters bring this counter back to zero.
     */
    private void checkAckTimeout() throws TimeoutException {
        if (ackWaitMillis >= ACK_TIMEOUT_MILLIS) {
            ackWaitMillis = 0;
            throw new TimeoutException("Thời gian không nhận được AckUpdateStatusMessage:");
        }
        ackWaitMillis += 3000;
    }

    private void checkReloginTimeout() throws ServiceException {
        // Acts only while offline: if no relogin has been sent it throws at once; otherwise it
        // waits out RELOGIN_ACK_TIMEOUT_MILLIS.
        if (!StatusManager.isNetworkConnected()) {
            if (!reloginSent)
                throw new ServiceException(ErrorCode.INVOKE_RELOGIN, "Thiết bị đang mất kết nối mạng, chưa gửi ReloginMessage");
            else {
                reloginWaitMillis += 3000;
                if (reloginWaitMillis >= RELOGIN_ACK_TIMEOUT_MILLIS) {
                    reloginWaitMillis = 0;
                    throw new ServiceException(ErrorCode.TIMEOUT_CONNECTION, "đã gửi ReloginMessage, đang đợi ACK-RELOGIN");
                }
            }
        }
    }

    private void sendStatusMessage() {
        statusMessage.update(LocationTracker2.getInstance(), activity.getCurrentTrip(), activity.getUserProfile());
        sendMessage(statusMessage);
    }

    public void resendStatus() {
        sendStatusMessage();
    }

    public void refreshStatus(boolean refreshLogDebug) {
        sendStatusMessage();
    }

    public void requestRelogin() {
        reloginPending = true;
    }

    @Override
    public void resetCounters() {
        ackWaitMillis = 0;
        statusElapsedMillis = 0;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every message counts as handled; only MSG_SHOW_WAIT forwards the 3000 ms interval to the
        // activity.
        switch (msg.what) {
            case MSG_SHOW_WAIT:
                activity.onStatusTimer(3000);
                return true;
        }
        return true;
    }

    /**
     * Every command is queued as a packet on the shared client. For non-LOOPER connection types it
     * is also tracked in its trip session. reloginSent follows the latest such send, so any later
     * non-relogin command sets it back to false.
     */
    public <T> void sendMessage(@NonNull BaseCommand command) {
        Packet2 packet = new Packet2(command);
        packet.useSessionKey = command.debug;
        packet.setListener(command.getLocator());
        if (command.getType().getConnectionType() != ConnectionType.LOOPER) {
            dispatchToHandler(command);
            reloginSent = command.getType() == MessageType2.RELOGIN;
        }

        ClientHolder.getClient().addRequest(packet);
    }

    public <T> void sendMessageShowingDialog(@NonNull BaseCommand command, T content) {
        sendMessageWithTimeout(command, content, true);
    }

    public <T> void sendMessageWithTimeout(@NonNull BaseCommand command, T content, boolean showDialog) {
        boolean requireAsk = command.getAckType() != null;
        if (requireAsk) {
            if (showDialog) {
                Dialogs.show(activity, content);
            }
            command.finished = false;
            pendingMessages.put(command.getAckType(), command);
            // Clears every callback and message on the handler, not only this command's. Only the
            // newest deadline stays armed, and earlier commands lose theirs.
            handler.removeCallbacksAndMessages(null);
            // The command is the token, so cancelMessage can remove this deadline. getTimeout is
            // in seconds: 10 gives a deadline of uptime plus 10000 ms.
            handler.postAtTime(new TimeoutRunnable(this, command), command, SystemClock.uptimeMillis() + command.getTimeout() * 1000);
            ErrorLogger.log("Timeout: " + command.getTimeout() + "; " + "Type = " + command.getType());
        } else if (command.getAckType() != null) {
            pendingMessages.remove(command.getAckType());
        }
        sendMessage(command);
    }

    /**
     * Arms a DelayedTimeoutRunnable deadline and a countdown that resends the command on each
     * tick. Unlike sendMessageWithTimeout, it shows no dialog and does no send of its own.
     */
    public RetryCountDownTimer startRetryTimer(@NonNull BaseCommand command) {
        boolean requireAsk = command.getAckType() != null;
        if (requireAsk) {
            command.finished = false;
            pendingMessages.put(command.getAckType(), command);
            handler.removeCallbacksAndMessages(null);
            handler.postAtTime(new DelayedTimeoutRunnable(this, command), command, SystemClock.uptimeMillis() + command.getTimeout() * 1000);
        } else if (command.getAckType() != null) {
            pendingMessages.remove(command.getAckType());
        }

        // Only one retry timer lives at a time; starting one cancels the timer of the previous
        // command.
        if (retryTimer != null)
            retryTimer.cancel();
        long totalTime = command.getTimeout();
        long countDown = command.getRetryCount();
        // getRetryCount is the tick interval in seconds, and the total must exceed it. Example:
        // timeout 3 and retry count 5 give a total of 6 s and an interval of 5 s.
        if (totalTime <= countDown) {
            totalTime = countDown + 1;
        }
        retryTimer = new RetryCountDownTimer(this, command, totalTime * 1000, countDown * 1000);
        retryTimer.start();
        return retryTimer;
    }

    /**
     * Called on the main thread by the timeout runnables. Counters are reset, then a single path
     * runs: the command's own callback wins; otherwise its mode selects a relogin or a TIMEOUT
     * error passed to the current fragment. Other modes only log.
     */
    public void onMessageTimeout(@NonNull BaseCommand command) {
        ErrorLogger.log("onHandleTimeout: xử lý timout cho message: "
                + command.getType() + "\n" + command.getAckType() + "\nLớp nhận: " + activity.getCurrentFragment().getClass().getSimpleName());

        resetTimers();

        if (command.getCallback() != null) {
            command.getCallback().accept(command);
        } else if (command.getMode() == ReloginMode.RELOGIN) {
            sendReloginOnTimeout(command);
        } else if (command.getMode() == ReloginMode.DO_IN_UI) {
            Packet2 errPacket = new Packet2();
            errPacket.setData(command);
            activity.getCurrentFragment().handle(ConnectionErrorType.TIMEOUT.ordinal(), errPacket);
        }
    }

    /**
     * Drops every handler deadline and marks each pending command finished and cleared, but leaves
     * it in the map. isMessagePending then returns false and cancelMessage returns true for these
     * commands.
     */
    public void cancelAllTimeouts() {
        handler.removeCallbacksAndMessages(null);
        for (int i = 0; i < pendingMessages.size(); i++) {
            BaseCommand val = pendingMessages.valueAt(i);
            if (val != null) {
                val.finished = true;
                val.clear();
            }
        }
    }

    /**
     * @return {@code true} nếu tin nhắn đã xử lý xong
     */
    public boolean cancelMessage(MessageType2 type) {
        // Returns true only for a command already finished. A live command is stopped here (its
        // retry timer, the dialog and its own handler deadline) and false is returned, as it is
        // for an unknown type.
        BaseCommand command = pendingMessages.get(type);
        if (command != null) {
            if (command.finished)
                return true;
            command.finished = true;
            command.clear();
            if (retryTimer != null) {
                retryTimer.cancel();
                retryTimer = null;
            }
            Dialogs.dismiss(activity);
            handler.removeCallbacksAndMessages(command);
        }
        return false;
    }

    public boolean isMessagePending(MessageType2 type) {
        BaseCommand msg = pendingMessages.get(type);
        return msg != null && !msg.finished;
    }

    // region Relogin

    public ReloginCommand createLoginMessage(NetworkInfo.State state, Packet2 errPacket) {
        // Starts from a clean state: counters reset and every pending command dropped from
        // pendingMessages.
        resetTimers();
        pendingMessages.clear();
        ReloginCommand message;
        // A relogin carried in the error packet is reused with its retry count and registered as
        // pending again. Otherwise a fresh one is built, asking for a security key when the client
        // has no session key.
        if (errPacket != null && errPacket.getData() instanceof ReloginCommand) {
            message = (ReloginCommand) errPacket.getData();
            pendingMessages.put(message.getAckType(), message);
        } else {
            boolean requireSecurityKey = ClientHolder.getClient().sessionKey == null;
            message = ReloginCommand.create(activity.getUserProfile(), activity.getCurrentTrip(), requireSecurityKey);
        }
        return message;
    }

    // endregion

    /**
     * Dispatch message to its trip session<br>
     * Used in {@link #sendMessage(BaseCommand)}
     */
    public void dispatchToHandler(BaseCommand command) {
        // Only self-describing commands are tracked, and one with no matching session is skipped.
        if (command instanceof Describable) {
            Describable trackable = (Describable) command;
            TripSession session = activity.findTripSession(trackable.describe());
            if (session != null) {
                session.putTrack(command);
            }
        }
    }

    /**
     * Send relogin on timeout<br>
     * Used in {@link #onMessageTimeout(BaseCommand)}
     */
    public void sendReloginOnTimeout(@NonNull BaseCommand command) {
        ErrorLogger.log("sendReloginMessageWhenTimeout thực hiện relogin cho " + command.getType());
        ReloginCommand message;
        // A timed-out relogin is resent with the current trip status, or WAITING when there is no
        // trip, and its retry count is raised. Example: retry 2 becomes 3 and is resent; the next
        // timeout sees 3 and opens the login screen instead. Any other command starts a fresh
        // relogin.
        if (command instanceof ReloginCommand) {
            message = (ReloginCommand) command;
            if (message.retry >= 3) {
                //Login lại lần 3 lỗi mới show dialog thông báo mất kết nối
                AlertPlayer.startDisconnectAlert(activity);
                WorkedTranferData tranferData = new WorkedTranferData();
                tranferData.leaveAccountType = LoginErrorType.ERROR_RELOGIN_RETRY;
                if (activity.getUserProfile() != null) {
                    tranferData.username = activity.getUserProfile().name;
                }
                activity.openLogin(tranferData);
                return;
            }
            if (activity.getCurrentTrip() != null) {
                message.status = (byte) activity.getCurrentTrip().status.getCode();
                message.note = activity.getCurrentTrip().tripNote;
            } else {
                message.status = (byte) TripStatus.WAITING.getCode();
            }
            message.retry++;
        } else {
            message = ReloginCommand.create(activity.getUserProfile(), activity.getCurrentTrip(), false);
        }
        // sendMessage copies debug into the packet's useSessionKey.
        message.debug = true;
        ErrorLogger.logObject(message);

        // Going through sendMessageWithTimeout arms a new deadline for a relogin that has an ack
        // type.
        sendMessageShowingDialog(message, activity.getString(StringResourceIds.reconnect_relogin_number, message.retry));
    }


    public VehicleState getStatusMessage() {
        return statusMessage;
    }
}

/*
 * Handles server packets for the trip-wait screen, routed by handle on message type. A valid new
 * trip becomes the current session and is announced after a short delay, while a cancel drops any
 * pending announcement. A status ack may request re-login, a far-long-time alert shows a dialog,
 * and lineup and around-trip data go to callbacks the screen sets. The lazily created handler
 * holds the pending announcement, and each new trip or cancel clears it first. failCount counts
 * re-login attempts, and -1 means logout has started.
 */
package com.peltafen.sdriver.main.wait;

import android.os.Handler;
import android.text.TextUtils;

import com.peltafen.base.base.AlertOptions;
import com.peltafen.base.dialog.SimpleDialog;
import com.peltafen.base.dialog.SimpleDialogBuilder;
import com.peltafen.sdriver.login.LoginErrorType;
import com.peltafen.sdriver.main.MainActivity;

import unnamed.AppConfig;
import unnamed.CollectionUtils;
import unnamed.ConfirmTripBuilder;
import unnamed.ConfirmTripCommand;
import unnamed.ErrorLogger;
import unnamed.EventCallback;
import unnamed.Handler2;
import unnamed.ItemList;
import unnamed.LocationTracker2;
import unnamed.MessageHandler;
import unnamed.MessageType2;
import unnamed.MoveReason;
import unnamed.Packet2;
import unnamed.PlaceInfo;
import unnamed.ReasonInfo;
import unnamed.SoundResourceIds;
import unnamed.StatusControlConfig;
import unnamed.StatusFlags;
import unnamed.StringResourceIds;
import unnamed.TripInfo;
import unnamed.TripSession;
import unnamed.TripState2;

public class TripWaitPresenter implements Handler2 {

    protected StatusControlConfig connection;
    protected MainActivity activity;
    /**
     * Null until the first valid trip, hence the null check in the cancel branch.
     */
    protected Handler handler;
    /**
     * Set by the screen; while null, the matching packets are ignored.
     */
    private EventCallback<ItemList> tripCallback;
    private EventCallback<PlaceInfo> aroundCallback;
    /**
     * Incremented per recovery request and read by retryRelogin; -1 stops further counting.
     */
    private byte failCount = 0;

    public TripWaitPresenter(MainActivity activity) {
        this.activity = activity;
        connection = AppConfig.getStatusControlConfig();
    }

    @Override
    public void handle(Packet2 packet) {
        switch (packet.messageType) {
            case NEW_TRIP:
                onNewTrip(packet);
                break;
            case ALERT:
                onAlert(packet);
                break;
            case ACK_UPDATE_STATE:
                onAckUpdateStatus(packet);
                break;
            // Clears every queued message, including the ringtone-and-confirm task posted by
            // onNewTrip.
            case OPERATOR_CANCEL:
                // khi bị huỷ đơn này mà nhận được dialog xuất hiện sau 1 khoảng trễ
                if (handler != null)
                    handler.removeCallbacksAndMessages(null);
                break;
            case ACK_UPDATE_LINEUP_STATE:
                onAckLineupState(packet);
                break;
            case AROUND_TRIP:
                onAroundTrip(packet);
                break;
        }
    }

    /**
     * Does nothing; routing uses the one-argument handle.
     */
    @Override
    public void handle(int messageType, Packet2 packet) {

    }

    /**
     * Invalid trips stop here, checkTrip having already told the server or the user. For a valid
     * one, dialogs and timeouts are cleared before announcing.
     */
    @MessageHandler(messageType = MessageType2.NEW_TRIP, order = 2602)
    public void onNewTrip(Packet2 packet) {
        TripInfo trip = (TripInfo) packet.getData();
        if (checkTrip(trip)) {
            activity.prepareNewTrip();
            activity.dismissAllBaseDialogs();

            TripSession book = createBook(trip);

            activity.getTimeoutHandler().cancelAllTimeouts();
            
            // When wakeScreen returns true the task runs after 0 ms, otherwise after 1000 ms.
            boolean awaken = activity.wakeScreen(MessageType2.NEW_TRIP.name());
            int mDelay = awaken ? 0 : 1000;
            // Clearing the reused handler leaves only the newest trip's task queued.
            if (handler == null)
                handler = new Handler();
            else
                handler.removeCallbacksAndMessages(null);

            Runnable runnable = DelayedTripRunnable.create(this, book);
            handler.postDelayed(runnable, mDelay);
        }
    }

    /**
     * Tạo mới 1 chuyến xe
     *
     * @param info Thông tin của chuyến xe, được gửi từ server
     */
    protected TripSession createBook(TripInfo info) {
        TripSession tripSession = new TripSession(activity.getUserProfile());
        // The pickup is prepared before the session starts, and the session becomes the current
        // trip only after its counters are reset.
        info.pickup.prepare();
        tripSession.startTrip(activity, info);
        tripSession.resetCounters();
        activity.setCurrentTrip(tripSession);
        return tripSession;
    }

    /**
     * Chuông báo có chuyến mới từ server
     *
     * @param tripSession Thông tin từ một chuyến xe
     */
    protected void playRingtone(TripSession tripSession) {

        // Delay is time2 seconds; the vibration pattern is 0 then four pairs of 3000 and 1000 ms,
        // and the ringtone loops.
        new AlertOptions()
                .setDelaySeconds(tripSession.time2)
                .setVibratePattern(new long[]{
                        0, 3000, 1000,
                        3000, 1000,
                        3000, 1000,
                        3000, 1000
                })
                .setRingtoneResId(SoundResourceIds.staxi_ringtone)
                .setLooping(true)
                .start(activity);
    }

    /**
     * True only for a trip with a pickup and a UUID id, and only if a required blackbox is
     * connected. A disconnected blackbox is reported to the server as NOT_BLUETOOTH with no
     * dialog. Any other failure shows the lost-session dialog, whose button logs out.
     */
    private boolean checkTrip(TripInfo trip) {
        boolean result = false;
        if (activity.isBlackboxEnabled() && !activity.isBlackboxConnected()) {
            ErrorLogger.log("Thiết bị mất kết nối bluetooth nên không thể nhận cuốc");

            // không có bluetooth thì báo luôn cho server biết là bị mất bluetooth
            ConfirmTripCommand message = new ConfirmTripBuilder()
                    .setFlag(false)
                    .setLocation(LocationTracker2.getInstance().latLng)
                    .setKey(trip.tripId)
                    .setLevel(trip.calcMode.ordinal())
                    .setState(TripState2.NOT_BLUETOOTH)
                    .build();

            activity.sendCommand(message);
        }
        else if (trip.hasPickup() && CollectionUtils.isUuid(trip.tripId))
            result = true;
        else {
            new SimpleDialogBuilder()
                    .setMessage(Integer.valueOf(StringResourceIds.trip_lost_session))
                    .setOnClickListener(SessionRestartClickListener.create(this))
                    .setButtonText(Integer.valueOf(StringResourceIds.btn_restart))
                    .show(activity);
        }
        return result;
    }

    @MessageHandler(messageType = MessageType2.ALERT, order = 2619)
    public void onAlert(Packet2 packet) {
        ReasonInfo reason = (ReasonInfo) packet.getData();
        if (reason.reason == MoveReason.FAR_LONG_TIME) {
            SimpleDialog simpleDialog = new SimpleDialog(activity, reason.text);
            activity.showDialog(simpleDialog);
        }
    }

    /**
     * Kết nối lại để lấy lại chuyến cũ khi server trả về bookId
     */
    public void onAckUpdateStatus(Packet2 packet) {
        // Skipped once failCount is -1. An empty label means there is no old trip to recover;
        // otherwise the attempt is counted and a re-login requested.
        if (failCount != -1) {
            StatusFlags info = (StatusFlags) packet.getData();
            if (!TextUtils.isEmpty(info.label)) {
                ErrorLogger.log("doAckUpdateStatusMessage: kết nối để lấy lại book cũ bookId: " + info.label);
                failCount++;
                activity.getTimeoutHandler().requestRelogin();
            }
        }
    }

    public void onAckLineupState(Packet2 packet) {
        if (tripCallback != null) {
            ItemList data = (ItemList) packet.getData();
            tripCallback.onEvent(data);
        }
    }

    public void setTripCallback(EventCallback<ItemList> tripCallback) {
        this.tripCallback = tripCallback;
    }

    public void setAroundCallback(EventCallback<PlaceInfo> aroundCallback) {
        this.aroundCallback = aroundCallback;
    }

    public void onAroundTrip(Packet2 packet) {
        if (aroundCallback != null) {
            PlaceInfo data = (PlaceInfo) packet.getData();
            aroundCallback.onEvent(data);
        }
    }

    /**
     * Sau hơn 3 lần lấy lại chuyến cũ thì đăng xuất.
     */
    public void retryRelogin() {
        // With failCount 4 the check passes, sets -1 and logs out with WORKED_OUT; at 3 nothing
        // happens.
        if (failCount > 3) {
            ErrorLogger.log("doAckReloginMessage2698: dể xử lý lỗi của server khi trả về trạng thái driverstep = 2 " +
                    "nhưng vẫn gửi bookid");
            failCount = -1;
            activity.logout(LoginErrorType.WORKED_OUT);
        }
    }
}

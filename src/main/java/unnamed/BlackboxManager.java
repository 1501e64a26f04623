/*
 * Connects the driver app to a black box device through a background service and an event bus.
 * Commands go out as CommandEvent and StatusEvent posts, and packets and state messages come back
 * through the two onEvent subscribers on the main thread. Outgoing requests are retried by
 * PingTimeoutRunnable or RequestTimeoutRunnable on one shared Handler. onEvent first matches each
 * incoming packet against currentRequest by ack type. Unmatched packets go to handleAckStart,
 * handleAckPing, handleEventInfo or handleEventState, or straight to the current fragment. Ping
 * packets also feed the online flag in toggleState and the recorded location.
 */
package unnamed;

import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.text.TextUtils;

import com.peltafen.base.dialog.SimpleDialog;
import com.peltafen.module.blackbox.BlackBoxService;
import com.peltafen.module.blackbox.BlackBoxSetting;
import com.peltafen.module.blackbox.BlackBoxSettingStore;
import com.peltafen.module.blackbox.BlackboxStatus;
import com.peltafen.module.blackbox.BusHelper;
import com.peltafen.sdriver.main.GuestState;
import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.sdriver.main.MainHelper;
import com.peltafen.driver.resources.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BlackboxManager implements VehicleTracker, TickListener, PacketSender {
    /**
     * Loaded once in the constructor; connectBlackbox reads the store again instead of using this
     * copy.
     */
    protected BlackBoxSetting settings;
    /**
     * Local copy of the last state and flags received in onEvent(StateMessage). canStart and the
     * retry runnables read its state to decide whether to send.
     */
    protected com.peltafen.module.blackbox.StateMessage blackboxState = new com.peltafen.module.blackbox.StateMessage();
    /**
     * Best black box location so far; it stays null until the first ping that passes
     * isBetterLocation.
     */
    protected Location lastLocation;
    /**
     * Created on the first containsItem call and reused afterwards, so each later request is added
     * to this same event and the event is posted again.
     */
    protected StatusEvent pendingRequest;
    protected MainActivity activity;
    protected BluetoothDialogHelper dialogHelper;
    /**
     * Its pending field serves as the online flag: setOnline writes it, and isRunning and
     * handleAckPing read it.
     */
    protected ToggleState toggleState;
    Handler handler;
    private CommandEvent checkConnectionCommand;
    /**
     * The request waiting for an acknowledgement; onEvent compares its ack type with the id of
     * each incoming packet.
     */
    private BaseRequest currentRequest;
    /**
     * Written both by handleAckPing, with wall-clock time, and by onTick, with whatever value it
     * receives; getElapsedTime returns this field.
     */
    private long lastPingTime = 0;
    /**
     * Scratch location that each valid ping overwrites; it is compared with lastLocation before
     * being copied into it.
     */
    private Location tempLocation;

    /**
     * Starts in the disconnected state with the online flag true. Handler() binds to the calling
     * thread's Looper, so every retry runnable runs on that thread.
     */
    public BlackboxManager(MainActivity activity) {
        this.activity = activity;
        this.blackboxState.state = BlackboxStatus.BLACKBOX_DISCONNECT;
        this.tempLocation = new Location(ConnectionMode.BLACKBOX.name());
        this.tempLocation.setTime(System.currentTimeMillis());
        this.lastPingTime = System.currentTimeMillis();
        toggleState = new ToggleState();
        toggleState.pending = true;
        this.dialogHelper = new BluetoothDialogHelper(this);
        handler = new Handler();
        this.settings = BlackBoxSettingStore.load(activity);
        BusHelper.registerBus(this);
        // Built once; every setStatus call that finds no visible far-vehicle listener posts this
        // same instance.
        checkConnectionCommand = new CommandEvent(CommandType.CHECK_CONNECTION, Integer.valueOf(3000));
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public void reset() {
        // In debug mode the code saved by validateXnCode replaces the trip's code.
        if (this.activity.isDebugMode()) {
            connect(DebugPrefs.getBlackboxCode(activity.getApplicationContext()));
            return;
        } else {
            connect(this.activity.getUserProfile().trip.xnCode);
        }
    }

    @Override
    public void pause() {

        // Only unregisters from the bus. After this neither onEvent handler runs, so acks, pings
        // and state changes are no longer processed.
        BusHelper.unregisterBus(this);
    }

    /**
     * Stops the black box service; it reports the hardware as off before it ends.
     */
    @Override
    public void stop() {
        onTripUpdated(new CommandEvent(CommandType.STOP_SERVICE));
    }

    /**
     * Starts BlackBoxService with the code and the far-vehicle config flag when the service is not
     * running. When it already runs, the code is sent as a RESTART_WORKING command instead of
     * starting the service again.
     */
    public void connect(String xnCode) {
        if (!UiUtils.isServiceRunning(this.activity, BlackBoxService.class)) {
            Intent intent = new Intent(this.activity.getApplicationContext(), BlackBoxService.class);
            intent.putExtra("XN_CODE", xnCode);
            intent.putExtra("FAR_VEHICLE", AppConfig.getBoolean("FAR_VEHICLE_FROM_BLACKBOX"));
            activity.startService(intent);
            ErrorLogger.log("startService blackbox...........................");
        } else {
            ErrorLogger.log("startWorking blackbox...........................");
            onTripUpdated(new CommandEvent(CommandType.RESTART_WORKING, xnCode));
        }
    }

    /**
     * Any state other than connected, including HW_TURN_OFF, leads to a full reset and reconnect.
     */
    public void connectIfDisconnected() {
        // connect when not connect
        if (this.blackboxState.state != BlackboxStatus.BLACKBOX_CONNECTED) {
            reset();
        }
    }

    @Override
    public boolean canStart(BaseRequest request) {
        // Each successful call increments sequence and posts the request, so sequence counts
        // sends; the retry runnables give up once it reaches 3.
        if (this.blackboxState.state != BlackboxStatus.BLACKBOX_CONNECTED) {
            return false;
        }
        request.sequence += 1;
        BusHelper.postStatusEvent(new StatusEvent(request));
        return true;
    }

    /**
     * Cancels every callback on the shared handler, which stops whatever retry chain is running.
     * It also marks currentRequest acknowledged, so a late matching ack is dropped in onEvent
     * rather than routed.
     */
    public void cancelPendingRequest(MessageType type) {
        handler.removeCallbacksAndMessages(null);
        if (currentRequest != null) {
            currentRequest.acknowledged = true;
        }
    }

    @Override
    public boolean containsItem(BaseRequest request) {
        // With exactly this flags value the request is refused and nothing is posted.
        if (this.blackboxState.flags == 262144) {
            return false;
        }

        if (this.pendingRequest == null) {
            this.pendingRequest = new StatusEvent(request);
        } else {
            this.pendingRequest.addRequest(request);
        }
        BusHelper.postStatusEvent(this.pendingRequest);
        return true;
    }

    @Override
    public void removeItem(BaseRequest request) {
        if (request != null) {
            handler.removeCallbacksAndMessages(null);
            currentRequest = null;
            request.acknowledged = false;
            request.sequence = 0;
            if (request.getType() == MessageType.PING) {
                schedulePing(request);
            } else {
                scheduleRequest(request);
            }
        }
    }

    private void scheduleRequest(BaseRequest request) {
        // Requests without an ack type never become currentRequest, so onEvent cannot match them.
        // Their sequence goes 0, 1, 2, 3 over three sends, and the fourth run calls
        // onRequestTimeout.
        if (request.getAckType() != null) {
            currentRequest = request;
        }
        // post runs the first attempt on the next pass of the loop, without waiting for the
        // timeout.
        handler.post(new RequestTimeoutRunnable(this, request));
    }

    /**
     * Pings always become currentRequest, whether or not they have an ack type.
     */
    public void schedulePing(BaseRequest request) {
        this.currentRequest = request;
        handler.post(new PingTimeoutRunnable(this, request));
    }

    /**
     * Does not set acknowledged, and currentRequest is cleared only when the ping has a callback.
     */
    public void onPingTimeout(BaseRequest request) {
        RequestCallback callback = request.getCallback();
        if (callback != null) {
            if (!callback.isCancelled(this.activity)) {
                callback.onError(this.activity, ErrorType.TIMEOUT, MessageType.PING);
            }
            currentRequest = null;
        }
    }

    /**
     * Marks the request acknowledged so that a matching ack arriving later is ignored. Without a
     * callback, the timeout goes to the visible MessageTypeListener fragment.
     */
    public void onRequestTimeout(BaseRequest request) {
        request.acknowledged = true;
        RequestCallback callback = request.getCallback();
        if (callback != null) {
            if (!callback.isCancelled(this.activity)) {
                callback.onError(this.activity, ErrorType.TIMEOUT, request.getType());
            }
        } else {
            dispatchMessageType(request.getType());
        }
    }

    @Override
    public void onTripUpdated(CommandEvent event) {
        BusHelper.postCommandEvent(event);
    }

    /**
     * Delivers the packet on the event bus like one received from the black box.
     */
    @Override
    public void send(Packet packet) {
        BusHelper.postPacket(packet);
    }

    public void handlePacket(Packet packet) {
        // The activity sees every packet that reaches here before the packet is routed.
        activity.onPacketReceived(packet);
        dispatchPacket(packet);
    }

    protected void dispatchPacket(Packet packet) {
        // Only these four ids get their own handling. Any other packet is written to the current
        // fragment, or dropped when there is none.
        switch (packet.messageId) {
            case ACK_START:
                handleAckStart(packet);
                break;
            case ACK_PING:
                handleAckPing(packet);
                break;
            case EVENT_INFO:
                handleEventInfo(packet);
                break;
            case EVENT_STATE_TRIP:
                handleEventState(packet);
                break;
            default:
                if (this.activity.getCurrentFragment() != null) {
                    this.activity.getCurrentFragment().write(packet);
                }
                break;
        }
    }


    protected void dispatchMessageType(MessageType messageType) {
        // Timeout notices are dropped when the current fragment is hidden or does not implement
        // MessageTypeListener.
        if (this.activity.getCurrentFragment() instanceof MessageTypeListener
                && this.activity.getCurrentFragment().isVisible()) {
            ((MessageTypeListener) this.activity.getCurrentFragment()).onMessageType(messageType);
        }
    }


    public boolean handleAckStart(Packet packet) {
        AckStartMessage startMessage = (AckStartMessage) packet.message;
        // When validation fails, the fragment never receives the start packet.
        if (!validateStart(startMessage)) {
            return false;
        }
        if (activity.getCurrentFragment() != null) {
            activity.getCurrentFragment().write(packet);
        }
        return true;
    }

    protected boolean validateStart(AckStartMessage start) {
        // The order matters: a wrong code returns before applyStartSettings runs, so the online
        // flag is left unchanged.
        if (!validateXnCode(start) || !applyStartSettings(start))
            return false;
        // Only in debug mode, a toast lists fields taken from the start message.
        if (activity.isDebugMode()) {
            String message = start.result == StartResult.UNKNOWN ?
                    "Sai m\u00e3 x\u00ed nghi\u1ec7p"
                    : "\u0111\u00fang m\u00e3 x\u00ed nghi\u1ec7p";
            message += "T\u00ean m\u00e3 x\u00ed nghi\u1ec7p : " + start.deviceId +
                    "Bi\u1ec3n s\u1ed1 : " + start.firmware +
                    "T\u00ean l\u00e1i xe : " + start.serial +
                    "M\u00e3 b\u1eb1ng l\u00e1i : " + start.model;
            ToastUtils.showSimple(this.activity, message);
        }

        return true;
    }

    protected boolean validateXnCode(AckStartMessage start) {
        // Any result other than CORRECTLY_XNCODE is a rejection. The dialog shows the trip's code
        // next to the deviceId the device reported.
        if (start.result != StartResult.CORRECTLY_XNCODE) {
            SimpleDialog dialog = new SimpleDialog(this.activity,
                    this.activity.getString(R.string.blackbox_bluetooth_wrong_xncode,
                            this.activity.getUserProfile().trip.xnCode, start.deviceId));
            this.activity.showDialog(dialog);
            // In debug mode the reported deviceId is saved, and reset reconnects with it, because
            // reset reads DebugPrefs in that mode.
            if (this.activity.isDebugMode()) {
                DebugPrefs.setBlackboxCode(activity.getApplicationContext(), start.deviceId);
                this.reset();
            }
            return false;
        }
        return true;
    }

    protected boolean applyStartSettings(AckStartMessage start) {
        // Always succeeds here; the online flag follows the enabled field of the start message.
        setOnline(start.enabled);
        return true;
    }


    public synchronized void handleAckPing(Packet packet) {
        AckPingMessage ping = (AckPingMessage) packet.message;
        // The packet's time becomes the ping timestamp, which updateLocation later copies into the
        // location.
        ping.timestamp = packet.getTime();
        lastPingTime = System.currentTimeMillis();
        this.activity.lastPing = ping;
        // The return value is not used; the call only updates the guest flag in the status
        // manager.
        validatePing(ping);
        updateLocation(ping);

        // setOnline runs only on a transition. With pending true and isBitClear11 false, the flag
        // goes false once, and further such pings change nothing until isBitClear11 is true again.
        // The fragment receives ping packets only when isBitClear11 is true.
        if (!ping.isBitClear11()) {
            if (toggleState.pending) {
                setOnline(false);
            }
        } else {
            if (!toggleState.pending) {
                setOnline(true);
            }
            if (this.activity.getCurrentFragment() != null) {
                this.activity.getCurrentFragment().write(packet);
            }
        }
    }

    @Override
    public boolean isRunning() {
        // Needs both the connected state and the online flag set by setOnline.
        return getBlackbox() == BlackboxStatus.BLACKBOX_CONNECTED && toggleState.pending;
    }

    protected void setOnline(boolean status) {
        this.activity.blackboxOnline = status;
        this.toggleState.pending = status;
        // Only a current fragment that implements BlackboxStateListener hears the change.
        if (this.activity.getCurrentFragment() instanceof BlackboxStateListener) {
            ((BlackboxStateListener) this.activity.getCurrentFragment()).onOnlineChanged(status);
        }
    }

    public void handleEventState(Packet packet) {
        EventStateTripMessage message = (EventStateTripMessage) packet.message;
        // State packets reach the fragment only while tripActive is set.
        if (message.tripActive && this.activity.getCurrentFragment() != null) {
            this.activity.getCurrentFragment().write(packet);
        }
    }

    public void handleEventInfo(Packet packet) {
        // While the activity has a trip, the info packet is not forwarded and only a toast is
        // shown.
        if (this.activity.hasTrip()) {
            ToastUtils.showSimple(this.activity, R.string.blackbox_cant_logout_when_has_trip);
        } else if (this.activity.getCurrentFragment() != null) {
            this.activity.getCurrentFragment().write(packet);
        }
    }

    @Override
    public BlackboxStatus getBlackbox() {
        return this.blackboxState.state;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Packet packet) {
        // A packet whose id equals the current request's ack type is treated as that request's
        // acknowledgement, and it is checked before normal routing.
        if (currentRequest != null
                && currentRequest.getAckType() == packet.getMessageId()) {
            // An ack for a request that is already acknowledged or timed out is dropped without
            // being routed.
            if (currentRequest.acknowledged) {
                return;
            }
            currentRequest.acknowledged = true;
            // Clears the shared handler so the retry runnable stops before the callback runs.
            handler.removeCallbacksAndMessages(null);
            RequestCallback callback = currentRequest.getCallback();
            if (callback != null) {
                if (!callback.isCancelled(activity)) {
                    callback.onSuccess(activity, packet);
                }
                // The callback is dropped so it cannot fire twice. Non-ping requests stay as
                // currentRequest, so a later packet with the same id hits the acknowledged check
                // above and is dropped.
                currentRequest.setCallback(null);
                if (currentRequest.getType() == MessageType.PING) {
                    currentRequest = null;
                }
                // Packets consumed by a callback are not passed to handlePacket. Without a
                // callback, the ack is marked and then routed normally.
                return;
            }
        }
        handlePacket(packet);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(com.peltafen.module.blackbox.StateMessage state) {
        // Flag changes go to the dialog helper and state changes go to onStateChanged, each
        // checked on its own, so one message can trigger both.
        if (state.flags != this.blackboxState.flags && dialogHelper != null) {
            this.blackboxState.flags = state.flags;
            dialogHelper.handleState(this.blackboxState);
        }

        if (state.state != this.blackboxState.state) {
            this.blackboxState.state = state.state;
            onStateChanged(state.state);
        }
    }

    public synchronized boolean onStateChanged(BlackboxStatus state) {
        this.activity.getStatusManager().setBlackboxState(state);
        // Any state other than connected marks the guest as disconnected. HW_TURN_OFF also
        // notifies the activity, and plays a sound only when a resource flag allows it.
        if (state != BlackboxStatus.BLACKBOX_CONNECTED) {
            this.activity.getStatusManager().setGuestState(GuestState.DISCONNECTED);
            if (state == BlackboxStatus.HW_TURN_OFF) {
                if (this.activity.getBooleanRes(ResConfigIds.ENABLE_PLAYSOUND_WHEN_TURNOF_BLACKBOX)) {
                    com.peltafen.base.base.AlertPlayer.startRingtoneWithVibration(this.activity, SoundResourceIds.disconnect_bb, 5);
                }
                this.activity.onBlackboxTurnedOff();
            }
        }
        return true;
    }

    public void updateLocation(AckPingMessage message) {
        // A ping with either coordinate exactly 0 leaves both locations untouched.
        if (message.position.latitude != 0 && message.position.longitude != 0) {
            this.tempLocation.setLatitude(message.position.latitude);
            this.tempLocation.setLongitude(message.position.longitude);
            // The low byte of status is converted from km/h to m/s in integer arithmetic, so the
            // result is truncated: a low byte of 100 gives 100000 / 3600 = 27, not 27.78.
            this.tempLocation.setSpeed((message.status & 0xff) * 1000 / 3600);
            this.tempLocation.setAccuracy(0);
            this.tempLocation.setTime(message.timestamp);

            if (FusedLocationTracker.isBetterLocation(tempLocation, lastLocation)) {
                // lastLocation is created lazily and filled by copying fields, so tempLocation can
                // be reused for the next ping.
                if (lastLocation == null) {
                    lastLocation = new Location(ConnectionMode.BLACKBOX.name());
                }
                this.lastLocation.setLatitude(this.tempLocation.getLatitude());
                this.lastLocation.setLongitude(this.tempLocation.getLongitude());
                this.lastLocation.setSpeed(this.tempLocation.getSpeed());
                this.lastLocation.setTime(this.tempLocation.getTime());
                this.lastLocation.setAccuracy(0);

                // The location is recorded only when the activity has a location service.
                if (this.activity.getLocationService() != null) {
                    this.activity.getLocationService().recordLocation(this.lastLocation, ConnectionMode.BLACKBOX);
                }
            }
        }
    }

    @Override
    public long getElapsedTime() {
        return lastPingTime;
    }


    @Override
    public void onTick(long elapsedTime) {
        this.lastPingTime = elapsedTime;
    }

    /**
     * @return true if validate success (have signal)
     */
    public boolean validatePing(AckPingMessage message) {
        return validateConnection(message.hasSignal());
    }

    protected boolean validateConnection(boolean hasSignal) {
        activity.getStatusManager().setHasGuest(hasSignal);
        return hasSignal;
    }

    @Override
    public void connectBlackbox() {
        // Does nothing unless the activity reports it is ready for a trip. The settings are
        // reloaded from the store rather than taken from the field, so a module chosen since
        // construction is seen.
        if (MainHelper.isReadyForTrip(this.activity)) {
            BlackBoxSetting blackboxSettings = BlackBoxSettingStore.load(this.activity);
            if (TextUtils.isEmpty(blackboxSettings.address)) {
                ToastUtils.showSimple(this.activity, R.string.blackbox_choice_bluetooth_module);
                this.activity.openBluetoothSettings();
            } else if (!UiUtils.isBluetoothEnabled(this.activity)) {
                onTripUpdated(new CommandEvent(CommandType.ENABLE_BLUETOOTH));
            } else {
                int blackBoxState = com.peltafen.sdriver.main.StatusManager.getBlackboxState();
                if (blackBoxState == BlackboxStatus.BLACKBOX_CONNECTED.ordinal()) {
                    String name = blackboxSettings.deviceName;
                    // Falls back to the module address when no device name is stored.
                    if (TextUtils.isEmpty(name)) {
                        name = blackboxSettings.address;
                    }
                    ToastUtils.showSimple(this.activity, this.activity.getString(R.string.blackbox_connected_with_device_alert, name));
                } else if (blackBoxState == BlackboxStatus.HW_TURN_OFF.ordinal()) {
                    ToastUtils.showSimple(this.activity, R.string.blackbox_connecting_start_alert);
                    // Only HW_TURN_OFF triggers a reconnect; any other state that is not connected
                    // just shows a connecting toast.
                    reset();
                } else {
                    ToastUtils.showSimple(this.activity, R.string.blackbox_connecting_alert);
                }
            }
        }
    }


    public ToggleState getToggleState() {
        return toggleState;
    }


    @Override
    public void setStatus(int status) {
        // A visible far-vehicle listener receives the status directly; otherwise the shared
        // check-connection command is posted.
        if (activity.getCurrentFragment() instanceof FarVehicleModeListener
                && activity.getCurrentFragment().isVisible()) {
            ((FarVehicleModeListener) activity.getCurrentFragment()).setFarVehicleMode(status);
        } else {
            onTripUpdated(checkConnectionCommand);
        }
    }
}

/*
 * Drives the Bluetooth side of a blackbox connection: it watches adapter state, runs a scan whose
 * phase lives in scanType, and matches found devices against the stored address. On each timer
 * tick it resends the connect request or a ping, or throws ServiceException once an ack timeout
 * passes. Finished scans without a match are counted in retryState.noSignNumber, which is -1 after
 * the device was found and escalates at 5 to a turn-off, persisting farState 32768 when
 * far-vehicle alerting is on. The constructor registers an adapter-state receiver that only
 * disconnect removes, so every instance must be disconnected.
 */
package unnamed;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.CallSuper;
import android.text.TextUtils;

import com.peltafen.module.blackbox.BlackBoxConnection;
import com.peltafen.module.blackbox.BlackBoxSetting;
import com.peltafen.module.blackbox.BlackBoxSettingStore;
import com.peltafen.module.blackbox.BlackboxStatus;
import com.peltafen.module.blackbox.ReconnectDelay;

public abstract class BluetoothScanService extends BlackBoxConnection {
    /**
     * Equals the literal 5 that onFinishedScan compares noSignNumber against.
     */
    public static final int MAX_NO_SIGN_NUMBER = 5;
    public static final int INTENT_RESULT_IGNORED = 0;
    public static final int INTENT_RESULT_HANDLED = 1;
    /**
     * setScanType receives 1, 2 and 3, matching START, STARTED and STOP here.
     */
    public static final int SCAN_STATE_NONE = 0;
    public static final int SCAN_STATE_START = 1;
    public static final int SCAN_STATE_STARTED = 2;
    public static final int SCAN_STATE_STOP = 3;
    public static final int SCAN_STATE_FINISHED = 4;
    public static final int SCAN_TYPE_NONE = 0;
    public static final int SCAN_TYPE_CLASSIC = 1;
    public static final int SCAN_TYPE_LE = 2;

    // thong tin blackbox kết nối
    protected BlackBoxSetting deviceConfig;
    protected BluetoothDevice remoteDevice;
    /**
     * Scan phase; checkSignDevice only matches devices while it is 2.
     */
    int scanType = 1;
    // bluetooth state broadcast receiver
    private final BroadcastReceiver bluetoothStateReceiver = new BluetoothStateReceiver(this);
    protected final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    // Alert far vehicle
    private boolean farVehicleAlert;
    // Config far state
    private int farState;

    /**
     * Registers the adapter-state receiver first, so disconnect must later run to remove it; the
     * far-vehicle flag comes from the FAR_VEHICLE extra (false if absent) and farState from the
     * setting store.
     */
    BluetoothScanService(Service service, Intent intent) {
        super(service, intent);
        registerStateReceiver();

        farVehicleAlert = intent.getBooleanExtra("FAR_VEHICLE", false);
        farState = BlackBoxSettingStore.getFarState(service);
        ErrorLogger.log("isEnableAlertFarVehicle == " + farVehicleAlert
                + ";farState = " + farState);
    }

    @Override
    public int handleIntent(Intent intent) {
        // 32768 is the value onFinishedScan persists on escalation; it is reported again and a
        // scan starts, returning INTENT_RESULT_HANDLED, otherwise INTENT_RESULT_IGNORED.
        if (farState == 32768) {
            updateState(BlackboxStatus.HW_TURN_OFF, farState);
            startScan();
            return 1;
        }

        return 0;
    }

    /**
     * Returns true only with the adapter on and a non-empty stored address: a disabled adapter
     * triggers enableBluetooth, and an empty or null address reports HW_TURN_OFF with reason 128.
     */
    protected boolean connectDevice() {
        if (!bluetoothAdapter.isEnabled()) {
            enableBluetooth();
            ErrorLogger.log("connectDevice thiết bị turn off");

            return false;
        }
        deviceConfig = BlackBoxSettingStore.load(service);
        if (TextUtils.isEmpty(deviceConfig.address)) {
            updateState(BlackboxStatus.HW_TURN_OFF, 128);
            return false;
        }
        // A string that is not a valid Bluetooth address makes getRemoteDevice throw
        // IllegalArgumentException, which is not caught here.
        remoteDevice = bluetoothAdapter.getRemoteDevice(deviceConfig.address);
        return true;
    }

    protected void enableBluetooth() {
        // The turn-off state is reported before enable() is called; the adapter switches on
        // asynchronously.
        updateState(BlackboxStatus.HW_TURN_OFF, 1);
        bluetoothAdapter.enable();
    }

    private void registerStateReceiver() {
        IntentFilter intent = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        service.registerReceiver(bluetoothStateReceiver, intent);
    }

    private void unregisterStateReceiver() {
        // Android throws IllegalArgumentException for a receiver that is not registered, so a
        // repeated disconnect only logs.
        try {
            service.unregisterReceiver(bluetoothStateReceiver);
        } catch (IllegalArgumentException ex) {
            ErrorLogger.log(BlackboxBleConnection.class, "unregisterReceiver: " + ex.getMessage());
        }
    }

    @Override
    public void onTimeElapsed(long elapsedMillis) throws ServiceException {
        // pendingBytes accumulates elapsed milliseconds; nothing happens until a full ping
        // interval has built up.
        pendingBytes += elapsedMillis;
        if (pendingBytes < pingIntervalMs) {
            return;
        }

        // The overshoot is dropped and elapsedTime advances by exactly one interval: with a 1000
        // ms interval and 400 ms calls, the third call reaches 1200, resets to 0 and adds 1000.
        pendingBytes = 0;
        elapsedTime += pingIntervalMs;
        if (stateMessage.state != BlackboxStatus.BLACKBOX_CONNECTED) {
            // Not yet connected: keep resending the connect request until ackStartTimeoutMs, then
            // reset the counter and fail via onAckStartTimeout.
            if (elapsedTime >= ackStartTimeoutMs) {
                elapsedTime = 0;
                onAckStartTimeout();
            } else {
                sendConnectRequest();
            }
        } else {
            // Connected: forward pingPacket each interval until ackPingTimeoutMs, then reset and
            // fail via onPingTimeout.
            if (elapsedTime >= ackPingTimeoutMs) {
                elapsedTime = 0;
                onPingTimeout();
            } else {
                forwardPacket(pingPacket);
            }
        }
    }

    @Override
    protected void sendConnectRequest() {
        // Stopping first sets scanType to 3, so checkSignDevice ignores further devices while the
        // connect request is pending.
        stopScan();
        super.sendConnectRequest();
    }

    /**
     * Reports BLACKBOX_DISCONNECT with reason 8, then the thrown ServiceException propagates out
     * of onTimeElapsed.
     */
    protected void onAckStartTimeout()
            throws ServiceException
    {
        // tắt blackbox
        updateState(BlackboxStatus.BLACKBOX_DISCONNECT, 8);
        throw new ServiceException("Lỗi không nhận được bản tin ackStart");
    }

    /**
     * Same reporting as onAckStartTimeout, for a missing ping reply.
     */
    protected void onPingTimeout() throws ServiceException
    {
        // tắt blackbox
        updateState(BlackboxStatus.BLACKBOX_DISCONNECT, 8);
        throw new ServiceException("Lỗi không nhận được bản tin mPing");
    }

    /**
     * Start scan signal
     */
    @CallSuper
    protected void startScan() {
        log("startScan............................");
        // Overrides must call super; -1 marks a found device, and resetting it to 0 lets
        // onFinishedScan count missed scans again.
        if (retryState.noSignNumber == -1) retryState.noSignNumber = 0;
        setScanType(1);
    }

    protected void onStartedScan() {
        log("startedScan............................");
        setScanType(2);
    }

    protected void stopScan() {
        log("stopScan............................");
        setScanType(3);
    }

    public boolean isBluetoothScanning() {
        log("ScanStateBluetooth = " + (getScanType() != 2));
        return getScanType() != 2;
    }

    /**
     * call when close connect BlackBoxConnection
     */
    @Override
    public void disconnect() {
        unregisterStateReceiver();
    }

    @Override
    public void onStateChanged(int latState, Object tag) { }

    @Override
    public void onUiEvent(CommandEvent event) {
        switch (event.command) {
            case RESTART_WORKING: {
                // Restarts at most once per ReconnectDelay.MAX_TIME_RESTART_CONNECT, as judged by
                // shouldSend.
                if (shouldSend(ReconnectDelay.MAX_TIME_RESTART_CONNECT,
                        System.currentTimeMillis())) {
                    restartConnection(event);
                }
                break;
            }
            case ENABLE_BLUETOOTH: {
                setStateFlags(2);
                bluetoothAdapter.enable();
                break;
            }
            case CHECK_CONNECTION: {
                // event.extra must be a non-null Integer, or the cast or unboxing throws.
                logConnectionStatus((Integer) event.extra);
                break;
            }
        }
    }

    @Override
    public void sendCommand(BaseRequest request) {
        // Pings never reach sendCommand2; they update the shared payload and, while disconnected,
        // advance the connection timer. Any other type, BLACKBOX_TRIP included, goes to
        // sendCommand2.
        switch (request.getType()) {
            case PING: {
                onPingRequest((PingRequest) request);
                break;
            }

            case BLACKBOX_TRIP:
            default: {
                sendCommand2(request);
            }
        }
    }

    protected void onPingRequest(PingRequest req) {
        // These values replace those from any earlier ping; while not connected, pingCount is the
        // amount logConnectionStatus adds to connectTime.
        payload.customerState = req.customerState;
        payload.clockType = req.clockType;

        if (stateMessage.state != BlackboxStatus.BLACKBOX_CONNECTED) {
            logConnectionStatus(req.pingCount);
        }
    }

    public void restartConnection(CommandEvent event) {
        AppLogger.debug("restartConnection.......................... moduleModel.noSignNumber = " + retryState.noSignNumber);
        // event.extra must be a String or null here, otherwise the cast throws ClassCastException.
        xnCode = (String) event.extra;
    }

    @Override
    public void onAckStart(Packet packet) {
        // Resets the scan phase to 1 before the parent handles the reply.
        setScanType(1);
        super.onAckStart(packet);
    }

    @Override
    public void onBlackboxReset(Packet packet) {
        super.onBlackboxReset(packet);
        // Set after the parent runs; once true, onFinishedScan no longer escalates to turn-off
        // however many scans miss.
        retryState.blackboxReset = true;
    }

    /**
     * Matches the found device against the stored MAC without regard to case; the setting is
     * loaded lazily if connectDevice has not run.
     */
    protected void checkSignDevice(BluetoothDevice device, int typeScan)
    {
        // if scanning then check device found
        if (scanType == 2 && device != null) {
            log("checkSignDevice ScanType: " + typeScan
                    + ";" + device.getAddress()
                    + ";name: " + device.getName());

            if (deviceConfig == null) {
                deviceConfig = BlackBoxSettingStore.load(service);
            }

            // A null stored address makes equalsIgnoreCase return false, so no device matches.
            if (device.getAddress().equalsIgnoreCase(deviceConfig.address)) {
                AppLogger.debug("Tìm thấy thiết bị: " + device.getName());
                onDeviceFound();
            }
        }
    }

    void onDeviceFound() {
        AppLogger.debug("scanFoundDevice............................");
        // -1 tells onFinishedScan to skip counting and startScan to restart from 0.
        retryState.noSignNumber = -1;
        stopScan();
        setStateFlags(131072);

        // khong cảnh báo xe trở lại nữa
        if (farState == 32768) {
            // Finding the device clears the far-vehicle state both in memory and in the setting
            // store.
            farState = 0;
            BlackBoxSettingStore.setFarState(service, 0);
        }
    }

    /**
     * change service state from Scanning bluetooth to stop scanning
     */
    void onFinishedScan() {
        log("finishedScan............................");
        stopScan();

        // The device was already found, so the end of this scan is not a miss.
        if(retryState.noSignNumber == -1) return;
        if (farState == 32768) {
            // With farState 32768 the count jumps to 5 and the increment makes 6, so escalation is
            // immediate.
            retryState.noSignNumber = 5;
        }
        retryState.noSignNumber++;

        log("moduleModel.noSignNumber: " + retryState.noSignNumber);
        // Otherwise the count rises by one per miss, so starting from 0 the fifth miss reaches 5
        // and escalates unless a blackbox reset was seen; the count is not reset here, so each
        // later miss escalates again.
        if (retryState.noSignNumber >= 5 && !retryState.blackboxReset) {
            // nếu cần cảnh báo xe
            if (farVehicleAlert) {
                // lưu trạng thái xe là bị bỏ quên
                if (farState != 32768) {
                    // Persisting 32768 makes handleIntent in a later instance report it again and
                    // rescan.
                    farState = 32768;
                    BlackBoxSettingStore.setFarState(service, farState);
                }
                updateState(BlackboxStatus.HW_TURN_OFF,
                        farState);
            } else {
                // chuyển service về trạng thái tắt blackbox
                updateState(BlackboxStatus.HW_TURN_OFF, 65536);
            }

            stopConnection();
        }
    }

    // ===================================================================================
    public void setScanType(int scanType) {
        this.scanType = scanType;
    }

    public int getScanType() {
        return scanType;
    }

    protected void log(String mesage) {
        AppLogger.debug(mesage);
    }

    void onBluetoothStateOff(Intent intent) {
        // Adapter off is reported as BLACKBOX_DISCONNECT with reason 2.
        updateState(BlackboxStatus.BLACKBOX_DISCONNECT, 2);
    }

    void onScanTimeout(Intent intent) {
        stopConnection();
    }

    void onBluetoothStateOn(Intent intent) {
        enableBluetooth();
    }

    @Override
    public void logConnectionStatus(int pingCount) {
        // The parent runs first; the branches below then read stateMessage.state as it stands.
        super.logConnectionStatus(pingCount);

        // neu blackbox bi turn off nhung van bt tim
        if (stateMessage.state == BlackboxStatus.HW_TURN_OFF) {
            // While turned off, connect time is not counted and a rescan is attempted at most once
            // per RESCAN_WITH_FAR_VEHICLE.
            connectTime = 0;
            rescanIfDue(pingCount);
            return;
        }

        // connectTime grows by pingCount on each call. Once it reaches connectingTimeoutMs, the
        // blackbox is turned off with reason 4096.
        if (connectTime >= connectingTimeoutMs) {
            connectTime = 0;
            // tắt blackbox
            turnOffWithReason(4096);
            return;
        }
        connectTime += pingCount;
        // ==========================================================================
        if (stateMessage.state == BlackboxStatus.BLACKBOX_DISCONNECT) {
            onDisconnectTick(pingCount);
            return;
        }

        // ==========================================================================
        if (stateMessage.state == BlackboxStatus.BLACKBOX_CONNECTING) {
            onConnectingTick(pingCount);
        }
    }

    /**
     * pingCount is unused here; shouldSend, given RESCAN_WITH_FAR_VEHICLE and the current time,
     * gates the rescan.
     */
    protected void rescanIfDue(int pingCount) {
        if (shouldSend(ReconnectDelay.RESCAN_WITH_FAR_VEHICLE, System.currentTimeMillis())) {
            startScan();
        }
    }

    /**
     * Empty hook for subclasses, called on each tick while connecting.
     */
    protected void onConnectingTick(int pingCount) {
    }

    protected void onDisconnectTick(int pingCount) {
        // customerState is the one copied from the latest PingRequest; any value but HAS_CUSTOMER,
        // including NONE and HAS_CUSTOMER_STOP_WAIT, starts a new scan.
        if (payload.customerState != CustomerState.HAS_CUSTOMER) {
            // neu khong co customer thi rescan
            startScan();
        }
    }

    /**
     * Overridable turn-off hook; the base version only reports HW_TURN_OFF with the given reason.
     */
    protected void turnOffWithReason(int reason) {
        // tắt blackbox
        updateState(BlackboxStatus.HW_TURN_OFF, reason);
    }
}

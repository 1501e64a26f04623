/*
 * Manages a Bluetooth LE link to the blackbox on top of BluetoothScanService: it scans, opens or
 * reuses a BluetoothGatt, and after GattCallback has discovered services it sets up the data
 * characteristic and hands a BlackboxSender to the shared BlackboxSendThread. Connection attempts
 * come from handleIntent and disconnect ticks through connectDevice2 and reconnectDevice, while
 * connecting ticks give up after ten seconds. The fields gatt, gattCharacteristic, connectState
 * and connectingElapsed are shared with GattCallback and BlackboxSender. Each teardown path stops
 * the send thread and disconnects or closes the Gatt, and callback ids stamped on new Gatts let
 * stale events be dropped.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.util.ArrayMap;

import com.peltafen.base.base.DeviceCheck;
import com.peltafen.module.blackbox.BlackboxSendThread;
import com.peltafen.module.blackbox.BlackboxStatus;
import com.peltafen.module.blackbox.PacketSender;
import com.peltafen.module.blackbox.SendingThread;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressLint("NewApi")
public class BlackboxBleConnection extends BluetoothScanService {
	/**
	 * Stops scanning after 5 seconds.
	 */
	public static final int SCAN_PERIOD_MS = 5000;

	public static final int PING_INTERVAL = 62;

	public static final int DISCONNECT_STATUS = 8;

	public static final int GATT_RETRY_STATUS = 133;

	/**
	 * Incremented once per new connectGatt call, so its current value marks the newest Gatt;
	 * GattCallback drops events from a Gatt recorded under any other id.
	 */
	static final AtomicInteger callbackIdCounter = new AtomicInteger();

	public static final UUID CHARACTERISTIC_UUID = UUID
			.fromString("fec26ec4-6d71-4442-9f81-55bc21d658d6");

	/**
	 * initGattCharacteristic fails the connection with connectFail when this service or
	 * CHARACTERISTIC_UUID is missing on the device.
	 */
	public static final UUID SERVICE_UUID = UUID
			.fromString("4880c12c-fdcb-4077-8920-a450d7f9b907");

	/**
	 * Standard Client Characteristic Configuration descriptor; writing ENABLE_NOTIFICATION_VALUE
	 * to it makes the device send notifications.
	 */
	public static final UUID CLIENT_CONFIG_UUID = UUID
			.fromString("00002902-0000-1000-8000-00805f9b34fb");

	/** Characteristic cho ble */
	BluetoothGattCharacteristic gattCharacteristic;

	/**
	 * Current Gatt, null after closeGatt; BlackboxSender writes through it, and reconnectDevice
	 * tries gatt.connect() on it before opening a new one.
	 */
	BluetoothGatt gatt;

	/** map callback id value tracking gatt connections instances */
	ArrayMap<BluetoothGatt, Integer> gattCallbackIds = new ArrayMap<>();

	/**
	 * Lets closeGatt and disconnectGatt skip repeated calls; reconnectDevice sets it back to
	 * CONNECTING.
	 */
	private ConnectState connectState = ConnectState.NONE;

	/**
	 * One callback instance serves every Gatt this class opens, which is why events are matched
	 * against gattCallbackIds.
	 */
	private GattCallback gattCallback = new GattCallback(this);

	/** time has elapsed in millis sec since Connecting.
	 * Used to determine whether to retry reconnection. */
	long connectingElapsed;

	/** Device scan callback. */
	private ScanCallback scanCallback;
	private BluetoothAdapter.LeScanCallback leScanCallback;

	/** Handles timeout for stopping the scan. Reuse current thread looper. */
	private Handler scanHandler;

	public BlackboxBleConnection(Service service, Intent intent) {
		super(service, intent);
	}

	@Override
	public int handleIntent(Intent intent) {
		int res = super.handleIntent(intent);
		// Any superclass result other than 1 starts a connection attempt and reports 0; a result
		// of 1 is passed on unchanged.
		if (res != 1) {
			connectDevice2();
			return 0;
		}
		return 1;
	}

	@Override
	public void disconnect() {
		stopConnection();
		super.disconnect();
	}

	/** Bluetooth connection does nothing here. */
	@Override
	public void onRestartIntent(Intent intent) {}

	private synchronized void connectDevice2() {
		// No new connection while the send thread is running; the attempt is only logged.
		if (BlackboxSendThread.getInstance().isRunning()) {
			ErrorLogger.log(getClass(),
					"connectDevice: isRunning: " + BlackboxSendThread.getInstance().isRunning()
							+ "; getState() = " + BlackboxSendThread.getInstance().getState());
			return;
		}
		// The code is marked unchecked before each fresh connection attempt.
		xnCodeValid = false;
		reconnectDevice();
	}

	/** Reconnects the existing Gatt or opens a new Gatt connection */
	private synchronized void reconnectDevice() {
		ErrorLogger.log("reconnectDevice reconnectDevice..................");
		// Nothing happens unless the superclass connectDevice returns true; connectingElapsed
		// restarts at 0 so onConnectingTick measures from this attempt.
		if (connectDevice()) {
			reset();
			updateState(BlackboxStatus.BLACKBOX_CONNECTING, 16);
			connectingElapsed = 0;
			connectState = ConnectState.CONNECTING;
			// Neu bang gatt connection thi kiem tra bang connect
			// khong thi tao connection moi
			if (gatt != null && gatt.connect()) {
				ErrorLogger.log("reconnectDevice Kết nối lại thành công MAC: "
						+ remoteDevice.getAddress());
				return;
			} else {
				int callbackId = callbackIdCounter.incrementAndGet();
				ErrorLogger
						.log("Tạo kết nối mới khi chưa có kết nối nào. callback_id = "
								+ callbackId
								+ "; MAC: "
								+ remoteDevice.getAddress());
				gatt = remoteDevice.connectGatt(
						service.getApplicationContext(), false, gattCallback);
				// The id is stored against the new Gatt so GattCallback can tell its events from
				// those of older Gatts.
				gattCallbackIds.put(gatt, callbackId);
			}
		}
	}

	/** Disconnect device. */
	void handleDisconnect(BluetoothGatt gatt) {
		// State goes to BLACKBOX_DISCONNECT before sending stops; the Gatt is only disconnected,
		// not closed, so reconnectDevice may reuse it.
		updateState(BlackboxStatus.BLACKBOX_DISCONNECT, 8);
		BlackboxSendThread.getInstance().stopSending();
		disconnectGatt(gatt);
	}

	private void disconnectGatt(BluetoothGatt gatt) {
		// A second call while already DISCONNECT does nothing.
		if (connectState != ConnectState.DISCONNECT) {
			ErrorLogger.log("disconnectGatt............");
			if (gatt != null) {
				gatt.disconnect();
			}
			connectState = ConnectState.DISCONNECT;
		}
	}

	/** Closes the Gatt and marks the blackbox as disconnected. */
	final void closeGattCanReconnect() {
		ErrorLogger.log("closeGattCanReconnect............");
		// Writes state and flags straight into stateMessage rather than through updateState.
		stateMessage.state = BlackboxStatus.BLACKBOX_DISCONNECT;
		stateMessage.flags = 8;
		closeGatt();
		BlackboxSendThread.getInstance().stopSending();
	}

	/** Closes the Gatt instance; a new instance is needed to connect again. */
	final synchronized void closeGatt() {
		// Repeated calls are no-ops until another state is set; disconnect comes before close, and
		// gatt is cleared even when it was already null.
		if (connectState != ConnectState.CLOSE) {
			ErrorLogger.log("closeGatt............");
			if (gatt != null) {
				gatt.disconnect();
				gatt.close();
			}
			gatt = null;
			connectState = ConnectState.CLOSE;
		}
	}

	private void connectFail(int cuzOfError) {
		ErrorLogger.log("connectFail............");
		// The caller's reason goes in as the flags of HW_TURN_OFF, for example 2048 from
		// initGattCharacteristic.
		updateState(BlackboxStatus.HW_TURN_OFF, cuzOfError);
		// Huy noi ket
		closeGatt();
		BlackboxSendThread.getInstance().stopSending();
	}

	@Override
	public synchronized void stopConnection() {
		AppLogger.debug("stopConnection bluetoothConnection");

		// Unlike handleDisconnect, this drops the Gatt entirely, so the next attempt opens a new
		// one.
		closeGatt();
		BlackboxSendThread.getInstance().stopSending();
		reset();
	}

	@Override
	public void stopOnWrongXnCode() {
		super.stopOnWrongXnCode();
		stopConnection();
	}

	/** terminate everything */
	@Override
	public void stopOnBlackboxReset() {
		super.stopOnBlackboxReset();
		BlackboxSendThread.getInstance().stopSending();
		closeGatt();
	}

	@Override
	public void restartConnection(CommandEvent response) {
		super.restartConnection(response);
		closeGattCanReconnect();
	}

	/** start sending, reset params */
	@Override
	public boolean onReadyToSend() {
		// pendingBytes takes pingIntervalMs and elapsedTime restarts at 0 each time sending
		// begins.
		pendingBytes = pingIntervalMs;
		elapsedTime = 0;
		return true;
	}

	@Override
	public void onFinishThreadSending(SendingThread pingThread, Object msg) {
		AppLogger
				.debug(getClass().getSimpleName()
						+ " onFinishThreadSending ..................");
		reset();
		xnCodeValid = false;
		elapsedTime = 0;
	}

	@Override
	protected void turnOffWithReason(int vehicleDisconnect) {
		// Cleared so a later connecting phase starts its timeout from zero.
		connectingElapsed = 0;
		connectFail(vehicleDisconnect);
	}

	/** @param elapsedTime time has elapsed since connecting state */
	@Override
	public void onConnectingTick(int elapsedTime) {
		AppLogger.debug("handleInCaseConnecting connectingRetryTimeout: "
				+ connectingElapsed);
		// Example: with ticks of 1000 ms the tenth tick reaches 10000, the counter resets and the
		// Gatt is closed through closeGattCanReconnect.
		connectingElapsed += elapsedTime;
		if (connectingElapsed >= 10000) {
			connectingElapsed = 0;
			closeGattCanReconnect();
		}
	}

	@Override
	protected void onDisconnectTick(int elapsedTime) {
		super.onDisconnectTick(elapsedTime);
		// Each disconnect tick tries to connect again, still subject to the send-thread check in
		// connectDevice2.
		connectDevice2();
	}

	/** kiểm tra có đang off bluetooth không, nếu có thì bật lên */
	@Override
	void onDeviceFound() {
		// Only HW_TURN_OFF with flags exactly 1 << 15 or 1 << 16 is turned back into
		// BLACKBOX_DISCONNECT; other reasons keep HW_TURN_OFF.
		if (stateMessage.state == BlackboxStatus.HW_TURN_OFF
				&& (stateMessage.flags == 1 << 15 || stateMessage.flags == 1 << 16)) {
			stateMessage.state = BlackboxStatus.BLACKBOX_DISCONNECT;
		}
		if (!bluetoothAdapter.isEnabled()) {
			// cho phep bat bluetooth khong can gop y kien user
			bluetoothAdapter.enable();
		}
		super.onDeviceFound();
	}

	public boolean initGattCharacteristic(BluetoothGatt gatt) {
		// Returns true only once the notification descriptor write has been issued; each missing
		// piece calls connectFail(2048) and returns false.
		boolean writeOk = false;

		// Lay service
		BluetoothGattService service = gatt.getService(SERVICE_UUID);
		if (service == null) {
			ErrorLogger
					.log("initGattCharacteristic: Service not available: "
							+ SERVICE_UUID);
			connectFail(2048);
			return writeOk;
		}

		gattCharacteristic = service
				.getCharacteristic(CHARACTERISTIC_UUID);
		if (gattCharacteristic == null) {
			ErrorLogger
					.log("initGattCharacteristic: Characteristic not available: "
							+ CHARACTERISTIC_UUID);
			connectFail(2048);
			return writeOk;
		}

		// Chunks from BlackboxSender are written without waiting for a response from the device.
		gattCharacteristic
				.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);

		// Notifications need both this local switch and the descriptor write below before
		// onCharacteristicChanged receives data.
		gatt.setCharacteristicNotification(gattCharacteristic, true);
		BluetoothGattDescriptor descriptor = gattCharacteristic
				.getDescriptor(CLIENT_CONFIG_UUID);

		if (descriptor == null) {
			ErrorLogger
					.log("initGattCharacteristic: descriptor not available: "
							+ CLIENT_CONFIG_UUID);
			connectFail(2048);
			return writeOk;
		} else {
			descriptor
					.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
			writeOk = gatt.writeDescriptor(descriptor);
			if (!writeOk) {
				ErrorLogger
						.log("initGattCharacteristic: writeDescriptor không thành công");
				// A refused descriptor write only disconnects, keeping the Gatt for reuse, unlike
				// the connectFail paths above.
				handleDisconnect(gatt);
			}
		}

		return writeOk;
	}

	public PacketSender getSender() {
		// Created once and reused for every later startSending call.
		if (packetSender == null) {
			packetSender = new BlackboxSender(this);
		}
		return packetSender;
	}

	/** Start scanning for Bluetooth LE devices. */
	@Override
	protected void startScan() {
		if (scanType == 4) {
			return;
		}
		super.startScan();

		if (DeviceCheck.isLollipopOrLater()) {
			BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
			if (bluetoothLeScanner == null) {
				return;
			}
			// lazy init
			if (scanCallback == null) {
				// Kept in a field so stopScan can pass the same callback instance the scanner was
				// started with.
				scanCallback = new ScanResultCallback(this);
			}
			onStartedScan();
			bluetoothLeScanner.startScan(scanCallback);
		} else {
			if (leScanCallback == null) {
				leScanCallback = LeScanCallbackAdapter.create(this);
			}
			onStartedScan();
			bluetoothAdapter.startLeScan(leScanCallback);
		}

		// The first call creates the handler; every call posts the timeout.
		if (scanHandler == null) {
			scanHandler = new Handler();
		}
		// Any earlier pending timeout is dropped first, so only one ScanTimeoutTask fires,
		// SCAN_PERIOD_MS after the latest start.
		scanHandler.removeCallbacksAndMessages(null);
		scanHandler.postDelayed(ScanTimeoutTask.create(this),
				SCAN_PERIOD_MS);
	}

	@Override
	protected void stopScan() {
		if (scanHandler != null) {
			// The timeout is cancelled even when the scanType check below returns early.
			scanHandler.removeCallbacksAndMessages(null);
		}

		if (scanType != 2) {
			return;
		}

		super.stopScan();
		if (DeviceCheck.isLollipopOrLater()) {
			if (scanCallback != null) {
				BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
				if (bluetoothLeScanner != null) {
					bluetoothLeScanner.stopScan(scanCallback);
				}
			}
		} else {
			if (leScanCallback != null) {
				bluetoothAdapter.stopLeScan(leScanCallback);
			}
		}
	}

	@Override
	void onBluetoothStateOn(Intent intent) {
		// With the adapter off it asks for Bluetooth to be enabled; only an enabled adapter starts
		// a scan here.
		if (!bluetoothAdapter.isEnabled()) {
			enableBluetooth();
			ErrorLogger.log("handleTurnOffBluetooth connectDevice thiết bị bị turn off");
		} else {
			startScan();
		}
	}
}

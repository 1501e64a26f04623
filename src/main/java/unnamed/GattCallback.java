/*
 * Receives Gatt events for BlackboxBleConnection and drives its connection steps: a connect starts
 * service discovery, successful discovery sets up the characteristic and starts the send thread,
 * and notifications on the data characteristic go to owner.deliverBytes. Disconnects, failed
 * statuses and failed writes route to the owner's teardown methods. Events from a Gatt recorded
 * with an older callback id are ignored, and connection changes are dropped while the owner's
 * state is HW_TURN_OFF.
 */
package unnamed;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;

import com.peltafen.module.blackbox.BlackboxSendThread;
import com.peltafen.module.blackbox.BlackboxStatus;

class GattCallback extends BluetoothGattCallback {
	final BlackboxBleConnection owner;

	GattCallback(BlackboxBleConnection owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onConnectionStateChange(BluetoothGatt gatt, int status,
			int newState) {

		// A Gatt with no recorded id passes. Example: the first connectGatt gets id 1, a later new
		// connection gets id 2, so a state change from the id-1 Gatt is dropped and its entry
		// removed.
		if (owner.gattCallbackIds.get(gatt) != null
				&& owner.gattCallbackIds.get(gatt) != BlackboxBleConnection.callbackIdCounter
						.get()) {
			// this callback belongs to an old connection and thus
			// needs to be ignored since its outdated
			owner.gattCallbackIds.remove(gatt);
			return;
		}

		if (owner.stateMessage.state == BlackboxStatus.HW_TURN_OFF) {
			return;
		}

		// Both failure branches close the Gatt through closeGattCanReconnect; only the log line
		// differs.
		if (status == BluetoothGatt.GATT_FAILURE) {
			AppLogger.debug("onConnectionStateChange BluetoothGatt.GATT_FAILURE.");
			owner.closeGattCanReconnect();
			return;
		} else if (status != BluetoothGatt.GATT_SUCCESS) {
			AppLogger.debug("onConnectionStateChange ERROR.");
			owner.closeGattCanReconnect();
			return;
		}
		if (newState == BluetoothProfile.STATE_CONNECTED) {
			// The discovery result arrives in onServicesDiscovered; the RSSI result goes to
			// onReadRemoteRssi, which does nothing.
			boolean mDiscoverServiceOk = gatt.discoverServices();
			boolean mReadRssi = gatt.readRemoteRssi();
			AppLogger.debug("Connected to GATT server name="
					+ owner.remoteDevice.getName() + "; discoverServicesOk = "
					+ mDiscoverServiceOk + ";rssiStatus = " + mReadRssi);
		} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
			AppLogger.debug("Disconnected from GATT server.");
			owner.handleDisconnect(gatt);
		}
	}

	@Override
	public void onServicesDiscovered(BluetoothGatt gatt, int status) {
		// A stale event is dropped here without removing its map entry.
		if (owner.gattCallbackIds.get(gatt) != null
				&& owner.gattCallbackIds.get(gatt) != BlackboxBleConnection.callbackIdCounter
						.get()) {
			return;
		}

		if (owner.stateMessage.state == BlackboxStatus.HW_TURN_OFF) {
			// Here HW_TURN_OFF closes the Gatt instead of only ignoring the event.
			owner.closeGatt();
			return;
		}

		if (status == BluetoothGatt.GATT_SUCCESS) {
			ErrorLogger
					.log("onServicesDiscovered received: BluetoothGatt.GATT_SUCCESS address: "
							+ owner.remoteDevice.getAddress());
			if (owner.initGattCharacteristic(gatt)) {
				// Cleared so the connecting timeout in onConnectingTick cannot close a link that
				// is now set up.
				owner.connectingElapsed = 0;
				// reset khi connect được thiết bị.
				owner.updateState(owner.stateMessage.state, 32);
				// Set lại packetSender trong BlackboxSendThread
				BlackboxSendThread.getInstance().startSending(owner.getSender(), owner);
			}
		} else {
			ErrorLogger.log("onServicesDiscovered received Error: " + status);
		}
	}

	@Override
	public void onCharacteristicRead(BluetoothGatt gatt,
			BluetoothGattCharacteristic characteristic, int status) {}

	@Override
	public void onCharacteristicWrite(BluetoothGatt gatt,
			BluetoothGattCharacteristic characteristic, int status) {
		// A failed chunk write tears the link down through handleDisconnect, keeping the Gatt for
		// reuse.
		if (status != BluetoothGatt.GATT_SUCCESS) {
			ErrorLogger.log("onCharacteristicWrite Error status: " + status);
			owner.handleDisconnect(gatt);
		}
	}

	@Override
	public void onCharacteristicChanged(BluetoothGatt gatt,
			BluetoothGattCharacteristic characteristic) {
		// Only the data characteristic is passed on; exceptions from deliverBytes are logged so
		// the callback returns normally.
		if (BlackboxBleConnection.CHARACTERISTIC_UUID.equals(characteristic.getUuid())) {
			try {
				owner.deliverBytes(characteristic.getValue());
			} catch (Exception e) {
				ErrorLogger.log("onCharacteristicChanged Error: "
						+ e.toString());
			}
		}
	}

	@Override
	public void onDescriptorWrite(BluetoothGatt gatt,
			BluetoothGattDescriptor descriptor, int status) {}

	@Override
	public void onDescriptorRead(BluetoothGatt gatt,
			BluetoothGattDescriptor descriptor, int status) {}

	@Override
	public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {}
}

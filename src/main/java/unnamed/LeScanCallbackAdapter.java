/*
 * Adapts the pre-Lollipop LE scan callback to BlackboxBleConnection: each found device goes to
 * checkSignDevice with 1 as the second argument, and RSSI and scan record are ignored.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

final class LeScanCallbackAdapter implements BluetoothAdapter.LeScanCallback {
	private final BlackboxBleConnection owner;

	private LeScanCallbackAdapter(BlackboxBleConnection owner) {
		this.owner = owner;
	}

	public static BluetoothAdapter.LeScanCallback create(BlackboxBleConnection owner) {
		return new LeScanCallbackAdapter(owner);
	}

	@Override
	public final void onLeScan(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
		owner.checkSignDevice(bluetoothDevice, 1);
	}
}

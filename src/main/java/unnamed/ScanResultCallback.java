/*
 * Forwards the device of each Lollipop-or-later scan result to the owner's checkSignDevice with 2,
 * where the legacy adapter passes 1.
 */
package unnamed;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

class ScanResultCallback extends ScanCallback {
	final BlackboxBleConnection owner;

	ScanResultCallback(BlackboxBleConnection owner) {
		this.owner = owner;
	}

	@Override
	public void onScanResult(int callbackType, ScanResult result) {
		owner.checkSignDevice(result.getDevice(), 2);
	}
}

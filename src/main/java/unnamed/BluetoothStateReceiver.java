/*
 * Broadcast receiver that filters adapter state changes and passes only the final off and on
 * states, with the intent, to the scan service.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Tells the black box connection when the Bluetooth adapter is switched on or off.
 */
class BluetoothStateReceiver extends BroadcastReceiver {
    private final BluetoothScanService service;

    BluetoothStateReceiver(BluetoothScanService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            // ERROR is the fallback when the extra is missing; it matches neither branch, as do
            // the turning-on and turning-off states, so all of them are dropped.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            if (state == BluetoothAdapter.STATE_OFF) {
                service.onBluetoothStateOff(intent);
            } else if (state == BluetoothAdapter.STATE_ON) {
                service.onBluetoothStateOn(intent);
            }
        }
    }
}

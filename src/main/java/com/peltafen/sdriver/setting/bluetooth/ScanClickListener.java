/*
 * Click handler that forwards to the static BluetoothDeviceDialogFragment.onCancelClick, passing
 * the fragment captured at creation and the clicked view. Build it through create, because the
 * constructor is private.
 */
package com.peltafen.sdriver.setting.bluetooth;

import android.view.View;

final class ScanClickListener implements View.OnClickListener
{
    private final BluetoothDeviceDialogFragment fragment;

    private ScanClickListener(BluetoothDeviceDialogFragment fragment){
        this.fragment = fragment;
    }

    public static View.OnClickListener create(BluetoothDeviceDialogFragment fragment)
    {
        return new ScanClickListener(fragment);
    }

    @Override
    public final void onClick(View view)
    {
        BluetoothDeviceDialogFragment.onCancelClick(fragment, view);
    }
}

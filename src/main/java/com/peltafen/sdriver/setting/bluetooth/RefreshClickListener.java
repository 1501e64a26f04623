/*
 * Click handler that forwards to the static BluetoothDeviceDialogFragment.onSearchClick with the
 * fragment it was created for. The constructor is private, so instances come only from the
 * factory.
 */
package com.peltafen.sdriver.setting.bluetooth;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener
{
    private final BluetoothDeviceDialogFragment fragment;

    private RefreshClickListener(BluetoothDeviceDialogFragment fragment){
        this.fragment = fragment;
    }

    public static View.OnClickListener create(BluetoothDeviceDialogFragment fragment)
    {
        return new RefreshClickListener(fragment);
    }

    @Override
    public final void onClick(View view)
    {
        BluetoothDeviceDialogFragment.onSearchClick(fragment, view);
    }
}

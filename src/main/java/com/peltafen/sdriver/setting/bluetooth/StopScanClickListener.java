/*
 * Click handler forwarding to the static BluetoothDeviceDialogFragment.onFinishClick with the
 * fragment it holds and the clicked view. The private constructor leaves create as the only way to
 * build one.
 */
package com.peltafen.sdriver.setting.bluetooth;

import android.view.View;

final class StopScanClickListener implements View.OnClickListener
{
    private final BluetoothDeviceDialogFragment fragment;

    private StopScanClickListener(BluetoothDeviceDialogFragment fragment){
        this.fragment = fragment;
    }

    public static View.OnClickListener create(BluetoothDeviceDialogFragment fragment)
    {
        return new StopScanClickListener(fragment);
    }

    @Override
    public final void onClick(View view)
    {
        BluetoothDeviceDialogFragment.onFinishClick(fragment, view);
    }
}

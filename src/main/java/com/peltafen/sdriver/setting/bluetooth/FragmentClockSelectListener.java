/*
 * Adapts ClockSelectListener to the device dialog fragment. The confirmed clock type is passed,
 * together with the fragment held here, to the static
 * BluetoothDeviceDialogFragment.onClockSelected. Instances are built only through the factory.
 */
package com.peltafen.sdriver.setting.bluetooth;

import com.peltafen.sdriver.setting.bluetooth.ClockType;

final class FragmentClockSelectListener implements ClockSelectListener
{
    private final BluetoothDeviceDialogFragment fragment;

    private FragmentClockSelectListener(BluetoothDeviceDialogFragment fragment){
        this.fragment = fragment;
    }

    public static ClockSelectListener create(BluetoothDeviceDialogFragment fragment)
    {
        return new FragmentClockSelectListener(fragment);
    }

    @Override
    public final void onItemSelected(ClockType item)
    {
        BluetoothDeviceDialogFragment.onClockSelected(fragment, item);
    }
}

/*
 * Callback pair for a picker: one call when a choice is made, another when it is dismissed.
 */
package com.peltafen.sdriver.setting.bluetooth;

public interface PickerCallback {
    void onSelected();

    void onDismissed();
}

/*
 * Holds the single status integer that Bluetooth registration returns, at index 0.
 */
package com.peltafen.protocol.http.bluetooth;

import unnamed.PropertyField;

public class RegisterBluetoothResponse {
    @PropertyField(index = 0)
    public int status;
}

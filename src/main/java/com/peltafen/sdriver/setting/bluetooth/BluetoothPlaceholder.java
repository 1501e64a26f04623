/*
 * Empty package-private class with no members.
 */
package com.peltafen.sdriver.setting.bluetooth;

class BluetoothPlaceholder {
}

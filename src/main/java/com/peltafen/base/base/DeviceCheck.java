package com.peltafen.base.base;

import android.os.Build;

/**
 * API-level checks for the features the app uses only where the running system has them.
 */
public final class DeviceCheck {

    private DeviceCheck() {
    }

    /**
     * View.setBackground exists from Jelly Bean (16).
     */
    public static boolean isJellyBeanOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /**
     * Bluetooth LE scanning and BluetoothDevice.getType exist from Jelly Bean MR2 (18).
     */
    public static boolean supportsBluetoothLe() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    /**
     * ACTION_PAIRING_REQUEST, setPin and setPairingConfirmation are public from KitKat (19), so
     * pairing can be answered automatically from there on.
     */
    public static boolean supportsPairingRequest() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING exists from KitKat (19).
     */
    public static boolean supportsTextAutosizing() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * Also the level of BluetoothLeScanner (21).
     */
    public static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Runtime permissions, Settings.canWrite/canDrawOverlays and the API 23 picker getters exist
     * from Marshmallow (23).
     */
    public static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Other apps need a content URI with a read grant from Nougat (24).
     */
    public static boolean isAtLeastNougat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /**
     * Notification channels exist from Oreo (26).
     */
    public static boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Before Oreo a notification's own priority decides how it is shown.
     */
    public static boolean useHighPriority() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
    }

    /**
     * From Oreo on the channel's importance decides; the notification carries the same value
     * (IMPORTANCE_HIGH).
     */
    public static boolean useUrgentPriority() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Before Pie a new toast waits behind the one on screen, so the shown one is cancelled first.
     */
    public static boolean shouldCancelToast() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.P;
    }
}

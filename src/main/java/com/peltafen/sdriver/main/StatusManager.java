/*
 * Keeps driver status values in one static map keyed by the private KEY constants, holding enum
 * ordinals or raw codes. Setters write a value and call activity.onStatusChanged with a fixed
 * callback code only when the value changes. Static getters read the map from anywhere and fall
 * back to defaults. Each constructor call reseeds the map, and config flags read once gate the
 * far-vehicle and lock-driver setters.
 */
package com.peltafen.sdriver.main;

import android.net.NetworkInfo;

import java.util.concurrent.ConcurrentHashMap;

import unnamed.AppConfig;
import unnamed.AppPrefs;
import unnamed.ErrorLogger;
import unnamed.StatusFlags;

import com.peltafen.module.blackbox.BlackboxStatus;

public class StatusManager {

    private static final int KEY_NETWORK_STATE = 1;
    private static final int KEY_VEHICLE_STATE = 2;
    private static final int KEY_GUEST_STATUS = 3;
    private static final int KEY_BLACKBOX_STATE = 4;
    private static final int KEY_FAR_VEHICLE = 5;
    private static final int KEY_LOCK_DRIVER = 6;
    private static final int KEY_PENDING_GUEST = 7;

    /**
     * Static, so all instances and the static getters share the values, and constructing a manager
     * resets them.
     */
    private static final ConcurrentHashMap<Integer, Integer> statusValues = new ConcurrentHashMap<>();

    private final boolean alertFarVehicle;
    private final boolean farVehicleByBlackbox;
    private final boolean lockDriverEnabled;

    private MainActivity activity;

    public StatusManager(MainActivity activity) {
        this.activity = activity;
        alertFarVehicle = AppConfig.getBoolean("ALERT_FAR_VEHICLE");
        farVehicleByBlackbox = AppConfig.getBoolean("FAR_VEHICLE_FROM_BLACKBOX");
        lockDriverEnabled = AppConfig.getBoolean("ENABLE_LOCK_DRIVER");
        initDefaults(lockDriverEnabled);
    }

    /**
     * Seeds every key, but the lock-driver key only from saved preferences and only when enabled.
     * Vehicle state starts at 1, while getVehicleState falls back to 2.
     */
    private static void initDefaults(boolean lockDriverEnabled) {
        statusValues.put(KEY_GUEST_STATUS, GuestState.NO_GUEST.ordinal());
        statusValues.put(KEY_BLACKBOX_STATE, BlackboxStatus.HW_TURN_OFF.ordinal());
        statusValues.put(KEY_VEHICLE_STATE, 1);
        statusValues.put(KEY_NETWORK_STATE, NetworkInfo.State.DISCONNECTED.ordinal());
        statusValues.put(KEY_FAR_VEHICLE, FarVehicleMode.NONE.ordinal());
        statusValues.put(KEY_PENDING_GUEST, GuestState.NO_GUEST.ordinal());

        if (lockDriverEnabled) {
            statusValues.put(KEY_LOCK_DRIVER, AppPrefs.getUpdateLockStatus());
        }
    }

    public synchronized void setNetworkState(NetworkInfo.State state) {
        updateStatusIfChanged(KEY_NETWORK_STATE, state.ordinal(), 20);
    }

    public synchronized void setVehicleState(int state) {
        updateStatusIfChanged(KEY_VEHICLE_STATE, state, 21);
    }

    public void setServerGuestStatus(int status) {
        // Unlike the other setters, this one is not synchronized and bypasses
        // updateStatusIfChanged. It writes only the pending-guest key, with callback code 22 as
        // setGuestState uses.
        if (!activity.isFinishing() && statusValues.get(KEY_PENDING_GUEST) != status) {
            statusValues.put(KEY_PENDING_GUEST, status);
            ErrorLogger.log("Có khách từ server: " + (status == GuestState.HAS_GUEST.ordinal() ? "Có khách" : "Không khách") + "; status = " + status);
            activity.onStatusChanged(22, status);
        }
    }

    /**
     * Only a change of pending guest triggers the callback; the guest key is then set to the same
     * value without a callback of its own.
     */
    private void updateStatusValue(int guestStatus) {
        updateStatusIfChanged(KEY_PENDING_GUEST, guestStatus, 22);
        statusValues.put(KEY_GUEST_STATUS, guestStatus);
    }

    public synchronized void setGuestState(GuestState state) {
        updateStatusValue(state.ordinal());
    }

    public synchronized void setHasGuest(boolean hasGuest) {
        updateStatusValue(hasGuest ? GuestState.HAS_GUEST.ordinal() : GuestState.NO_GUEST.ordinal());
    }

    public synchronized void alertFarVehicle(int status) {
        // Ignored while a trip is active. Both far-vehicle setters share the key and callback code
        // 26, so the latest write wins.
        if (alertFarVehicle && !activity.hasTrip())
            updateStatusIfChanged(KEY_FAR_VEHICLE, status, 26);
    }

    public synchronized void setFarVehicleByBlackbox(int status, boolean hasNegativeGuestStatus) {
        if (farVehicleByBlackbox)
            updateStatusIfChanged(KEY_FAR_VEHICLE, status, 26);
    }

    public synchronized void alertLockDriver(int status) {
        if (lockDriverEnabled) {
            updateStatusIfChanged(KEY_LOCK_DRIVER, status, 1006);
        }
    }

    public synchronized void setBlackboxState(BlackboxStatus state) {
        updateStatusIfChanged(KEY_BLACKBOX_STATE, state.ordinal(), 24);
    }

    /**
     * The stored value is unboxed, so the key must be seeded. Example: setVehicleState(3) with 1
     * stored saves 3, calls onStatusChanged(21, 3) and returns true; an identical second call
     * returns false.
     */
    public synchronized boolean updateStatusIfChanged(int key, int status, int callbackCode) {
        int oldStatus = statusValues.get(key);
        if (oldStatus != status) {
            statusValues.put(key, status);
            //Message hiển thị trạng thái
            activity.onStatusChanged(callbackCode, status);
            return true;
        }
        return false;
    }

    public static int getVehicleState() {
        return getStatusOrDefault(KEY_VEHICLE_STATE, 2);
    }

    public static int getPendingGuestStatus() {
        return getStatusOrDefault(KEY_PENDING_GUEST, GuestState.NO_GUEST.ordinal());
    }

    public static int getGuestState() {
        return getStatusOrDefault(KEY_GUEST_STATUS, GuestState.NO_GUEST.ordinal());
    }

    public static int getBlackboxState() {
        return getStatusOrDefault(KEY_BLACKBOX_STATE, BlackboxStatus.HW_TURN_OFF.ordinal());
    }

    public static int getNetworkState() {
        return getStatusOrDefault(KEY_NETWORK_STATE, NetworkInfo.State.DISCONNECTED.ordinal());
    }

    /**
     * Trả về giá trị trạng thái theo key, hoặc giá trị mặc định nếu chưa có.
     */
    private static int getStatusOrDefault(int key, int defaultValue) {
        // Null-safe lookup, so an unseeded key such as the disabled lock-driver key yields the
        // given default.
        Integer value = getStatusMap().get(key);
        return value != null ? value : defaultValue;
    }

    public static int getFarVehicleState() {
        return getStatusOrDefault(KEY_FAR_VEHICLE, FarVehicleMode.NONE.ordinal());
    }

    public static int getLockDriverState() {
        return getStatusOrDefault(KEY_LOCK_DRIVER, 0);
    }

    public static boolean isBlackboxConnected() {
        // Unlike the getters above, this unboxes the stored value directly, relying on
        // initDefaults having seeded the key.
        return getStatusMap().get(KEY_BLACKBOX_STATE) == BlackboxStatus.BLACKBOX_CONNECTED.ordinal();
    }

    public static boolean isNetworkConnected() {
        return getStatusMap().get(KEY_NETWORK_STATE) == NetworkInfo.State.CONNECTED.ordinal();
    }

    public static boolean hasGuest() {
        return getStatusMap().get(KEY_GUEST_STATUS) == GuestState.HAS_GUEST.ordinal();
    }

    public boolean isFarVehicleAlerting() {
        // Compares the vehicle state code with 4, not the far-vehicle key.
        return getVehicleState() == 4;
    }

    /**
     * Kiểm tra cờ 2 hoặc 4 trong trạng thái khoá tài xế.
     */
    public static boolean isLockDriverActive() {
        int value = getLockDriverState();
        return StatusFlags.hasFlag(value, 2)
                || StatusFlags.hasFlag(value, 4);
    }

    public static ConcurrentHashMap<Integer, Integer> getStatusMap() {
        // Without an instance at hand, the lock-driver flag is read from config again when
        // seeding.
        if (statusValues == null) {
            initDefaults(AppConfig.getBoolean("ENABLE_LOCK_DRIVER"));
        }
        return statusValues;
    }
}

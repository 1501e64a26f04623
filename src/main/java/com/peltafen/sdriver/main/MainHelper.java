/*
 * Static helpers that MainActivity uses to alert the driver, check trip readiness and start server
 * exchanges. An alert pairs an AlertPlayer timing pattern with a status text on the activity.
 * Network work goes either through lifecycle ViewModels, whose LiveData results are observed with
 * the activity as owner by BluetoothRegisterObserver and LoadAppObserver, or through callback
 * classes such as TimeSyncCallback and SyncTimeTask. Both ViewModel requests are sent only when
 * the profile reports server version 2 or higher.
 */
package com.peltafen.sdriver.main;

import android.arch.lifecycle.ViewModelProviders;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.annotation.RawRes;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.Pair;

import com.peltafen.base.base.AlertPlayer;
import com.peltafen.base.dialog.SimpleDialog;
import com.peltafen.module.blackbox.BlackBoxSetting;
import com.peltafen.module.blackbox.BlackBoxSettingStore;
import com.peltafen.protocol.http.bluetooth.RegisterBluetoothController;
import com.peltafen.protocol.http.bluetooth.RegisterBluetoothRequest;
import com.peltafen.protocol.http.loadapp.LoadAppController;

import unnamed.PriceLevel;
import unnamed.AppConfig;
import unnamed.AppPrefs;
import unnamed.CollectionUtils;
import unnamed.BluetoothConfig;
import unnamed.ConfigValue;
import unnamed.CountArticleRequest;
import unnamed.ErrorLogger;
import unnamed.MessageType2;
import unnamed.MobileOperationCommand;
import unnamed.ResConfigIds;
import unnamed.ToastUtils;
import unnamed.TrafficUsage;
import unnamed.UserProfile;

public class MainHelper {
    /**
     * Does nothing for a null operation. Otherwise messageType must be non-null, because its name
     * becomes the status text. LEVEL1 priority gets a modal dialog, and any other priority gets
     * only a toast.
     */
    public static void showTripNotice(MainActivity activity, MobileOperationCommand operation, MessageType2 messageType) {
        if (operation != null) {
            AlertPlayer.startAlert(activity, 5, new long[]{0L, 5000L});
            if (operation.priority == PriceLevel.LEVEL1.getValue()) {
                activity.showDialog(new SimpleDialog(activity, operation.message));
            } else {
                ToastUtils.showWithDefaultBackground(activity, operation.message);
            }
            activity.showStatus(messageType.name());
        }
    }

    /**
     * True when the driver profile has state bit 2 or the black box preference is enabled.
     */
    public static boolean isReadyForTrip(MainActivity activity) {
        UserProfile driver = activity.getUserProfile();
        return driver.hasStateBit2() || AppPrefs.isEnableBlackbox();
    }

    /**
     * Same rule as isReadyForTrip, but the Bluetooth flag comes from the given config instead of
     * preferences.
     */
    public static boolean canProceed(UserProfile driver, BluetoothConfig config) {
        return driver.hasStateBit2() || config.enableBluetooth;
    }

    /**
     * Sends the registration only when the stored setting is configured and not yet registered and
     * the server version is 2 or higher.
     */
    public static void registerBluetooth(MainActivity activity) {
        BlackBoxSetting setting = BlackBoxSettingStore.load(activity);
        if (!setting.registered && setting.isConfigured() && activity.getUserProfile().getVersionServer() >= 2) {
            ErrorLogger.log("registryBluetooth Đăng ký thông tin bluetooth lên server");
            RegisterBluetoothRequest request = new RegisterBluetoothRequest(activity.getUserProfile());
            request.deviceAddress = setting.address;
            request.deviceName = setting.deviceName;
            // The PIN is the second underscore-separated part of the device name. For example,
            // "BOX_1234" gives "1234" and "BOX_12_34" gives "12", while a name with no underscore
            // gives an empty PIN.
            String[] segments = setting.deviceName.split("_");
            if (segments.length >= 2) {
                request.devicePin = segments[1];
            } else {
                request.devicePin = "";
            }
            ViewModelProviders
                    .of(activity)
                    .get(RegisterBluetoothController.ViewModel.class)
                    .register(request)
                    .observe(activity, BluetoothRegisterObserver.create(setting, activity));
        }
    }

    public static void playRawSound(MainActivity activity, @RawRes int resId, MediaPlayer.OnCompletionListener completionListener) {
        // The resource entry name is both the lookup key into SELECTED_SOUND_MAPS and the status
        // text shown; for example, a raw resource named alarm gives the key "alarm".
        String key = activity.getResources().getResourceEntryName(resId);
        ArrayMap<String, ConfigValue> map = AppConfig.getMap("SELECTED_SOUND_MAPS");
        boolean playing = false;
        if (map != null) {
            ConfigValue value = map.get(key);
            if (value != null) {
                playing = CollectionUtils.isTrue(value.getString());
            }
        }
        // Plays only when the mapped config value reads as true. A missing map or key means no
        // sound, and the completion listener is then never passed on, though the status is still
        // shown.
        if (playing) {
            AlertPlayer.startTimedAlert(activity, resId, 4, new long[]{0L, 3000L, 1000L}, completionListener);
        }
        activity.showStatus(key);
    }

    public static void playRawSound(MainActivity activity, @RawRes int resId) {
        playRawSound(activity, resId, null);
    }

    public static void vibrateAndShowStatus(MainActivity activity, @NonNull MessageType2 messageType) {
        AlertPlayer.startAlert(activity, 4, new long[]{0L, 3000L, 1000L});
        activity.showStatus(messageType.name());
    }

    public static void requestLoadApp(MainActivity activity) {
        // Below server version 2 nothing is sent. With article counting enabled, missing
        // usage-access permission returns with no request; otherwise the traffic summary pair is
        // sent. With counting disabled, both values are zero.
        if (activity.getUserProfile().getVersionServer() >= 2) {
            Pair<Float, Float> pair;
            if (AppConfig.getBoolean("ENABLE_COUNT_ARTICLE")) {
                boolean enable2 = activity.getBooleanRes(ResConfigIds.ALLOW_SEND_MOBILE_DATA_USAGE);
                if (!TrafficUsage.checkUsageAccessPermission(activity, enable2)) {
                    return;
                }
                pair = TrafficUsage.getTrafficSummary(activity, enable2);
            } else {
                pair = new Pair<>(0F, 0F);
            }
            ViewModelProviders
                    .of(activity)
                    .get(LoadAppController.LoadAppViewModel.class)
                    .loadApp(activity.getUserProfile(), pair.first, pair.second)
                    .observe(activity, LoadAppObserver.create(activity));
        }
    }

    /**
     * Counts articles for the profile; TimeSyncCallback applies only a positive count.
     */
    public static void requestServerTime(MainActivity activity) {
        new CountArticleRequest(new TimeSyncCallback(activity))
                .countArticles(activity.getUserProfile());
    }

    /**
     * Starts a new thread on each call until SyncTimeResultCallback sets the sent flag, so calls
     * made before the first result arrives can each submit the list.
     */
    public static void startBackgroundSync(MainActivity activity) {
        if (!AppPrefs.isSendInstalledApps()) {
            new Thread(new SyncTimeTask(activity))
                    .start();
        }
    }
}

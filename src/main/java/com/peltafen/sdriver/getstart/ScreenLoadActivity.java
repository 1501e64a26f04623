/*
 * A splash activity that keeps its screen up for at least three seconds while it checks
 * permissions and prepares local data, then opens either the login screen or the registration
 * screen. onCreate runs checkPermissions, a chain of gates for runtime permissions,
 * write-settings, notification policy and overlays. Each gate stops at the first missing grant and
 * shows a prompt. The answers come back through onRequestPermissionsResult or onActivityResult,
 * which run the same chain again. Once every gate passes, proceedToNextScreen applies the stored
 * rotation, creates or migrates the database and schedules StartActivityRunnable.
 */
package com.peltafen.sdriver.getstart;

import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.peltafen.base.base.AlertPlayer;
import com.peltafen.base.base.BaseActivity;
import com.peltafen.base.base.DeviceCheck;
import com.peltafen.base.dialog.AlertDialogBuilder;
import com.peltafen.base.dialog.SimpleDialogBuilder;
import com.peltafen.module.blackbox.BlackBoxSetting;
import com.peltafen.module.blackbox.BlackBoxSettingStore;
import com.peltafen.sdriver.general.GeneralDriver;
import com.peltafen.widget.image.RecyclingImageView;

import java.io.File;
import java.util.ArrayList;

import unnamed.AcronymTable;
import unnamed.AdditionalFeeTable;
import unnamed.AdditionalFeeTypeTable;
import unnamed.AdvertisementDao;
import unnamed.AppConfig;
import unnamed.AppPrefs;
import unnamed.BluetoothConfig2;
import unnamed.CompanyTable;
import unnamed.DatabaseManager;
import unnamed.ErrorLogger;
import unnamed.LayoutIds;
import unnamed.UiUtils;
import com.peltafen.driver.resources.ResourceIds;
import unnamed.StringResourceIds;
import unnamed.TcpClient;
import unnamed.TripTable;
import unnamed.UserDao;
import unnamed.VersionDataDao;

/**
 * SplashScreen sẽ có một số nhiệm vụ :
 * - Kiểm tra quyền
 * - Khởi tạo database lần đầu, hoặc cập nhật dữ liệu local khi lên version mới
 * Chuyển màn hình tiếp theo ở 2 trường hợp :
 * - Chưa đăng ký kích hoạt : -> đăng ký
 * - Đã đăng kí kích hoạt : -> đăng nhập
 */
public class ScreenLoadActivity extends BaseActivity {

    /**
     * Request Permission
     */
    private static final int PERMISSION_REQUEST_CODE = 2010;
    private static final int SECOND_REQUEST_CODE = 2011;
    /**
     * Set once in onCreate and passed to proceedToNextScreen on every path. The three-second
     * minimum therefore counts from creation, not from the moment the permissions were granted.
     */
    protected long startTime;
    /**
     * Built from getRequiredPermissions on the first check and reused afterwards, so an override
     * must return its final list on that first call.
     */
    private String[] permissions;

    /**
     * registered is written by isUserRegistered. upgrading is set in applyOrientation and chooses
     * between first-time setup and migration in checkAppVersion.
     */
    protected boolean registered = false, upgrading = false;


    /**
     * Permission
     */
    private boolean overlayDialogShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.loadscreen_activity);
        AlertPlayer.clearNotification(getApplicationContext());
        startTime = System.currentTimeMillis();
        // Load splash
        setupSplashImage();
        // disconnect socket
        TcpClient.getInstance().disconnect();
        // Moves on here only if every gate passes on the first run. Otherwise the result callbacks
        // resume the flow once the user has answered.
        if (checkPermissions()) {
            proceedToNextScreen(startTime);
        }
    }


    /**
     * Subclasses may override this to change what checkPermissions requests. The default is the
     * five PermissionList entries, and 6 is only a capacity hint.
     */
    protected ArrayList<String> getRequiredPermissions() {
        return new PermissionList(this, 6);
    }

    /**
     * Check permissions
     */
    private boolean checkPermissions() {
        // Before Marshmallow, permissions are granted at install time, so all later gates are
        // skipped as well.
        if (!DeviceCheck.isMarshmallowOrLater()) {
            return true;
        }

        if (permissions == null) {
            ArrayList<String> applicationPermissions = getRequiredPermissions();
            permissions = applicationPermissions.toArray(new String[applicationPermissions.size()]);
        }
        // Result is delivered to onRequestPermissionsResult
        if (isAnyPermissionDenied(permissions)) {
            // Returns false so the caller waits. The system reply arrives in
            // onRequestPermissionsResult, which runs this chain again.
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
            return false;
        }
        // applyRotationSetting writes Settings.System values, which need this access. Without it,
        // those writes would fail.
        if (!UiUtils.canWriteSettings(getApplicationContext())) {
            new SimpleDialogBuilder()
                    .setMessage(StringResourceIds.permission_settings_can_write)
                    .setOnClickListener(WriteSettingsListener.create(this))
                    .show(this);
            return false;
        }
        NotificationManager n = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Required only on Android N and later. If the service lookup returns null, this gate is
        // skipped instead of blocking.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) && (n != null) && !n.isNotificationPolicyAccessGranted()) {
            View.OnClickListener l = DoNotDisturbListener.create(this);
            new SimpleDialogBuilder()
                    .setMessage(StringResourceIds.permission_require_do_not_disturb_on_nougat)
                    .setButtonText(StringResourceIds.permission_btn_setting).setOnClickListener(l)
                    .show(this);
            return false;
        }
        if (!Settings.canDrawOverlays(getApplicationContext())) {
            // The first visit shows a single Settings button and sets overlayDialogShown. From the
            // second visit on, the dialog offers Restart as well as Settings. The flag lives only
            // in this activity instance.
            if (!overlayDialogShown) {
                overlayDialogShown = true;
                new SimpleDialogBuilder()
                        .setMessage(StringResourceIds.permission_settings_can_write_dislay_over_load)
                        .setButtonText(StringResourceIds.btn_setting)
                        .setOnClickListener(OverlaySettingsListener.create(this))
                        .show(this);
            } else {
                new AlertDialogBuilder()
                        .setMessage(StringResourceIds.permission_settings_can_write_dislay_over_load)
                        .setPositiveText(StringResourceIds.btn_restart)
                        .setPositiveListener(RestartListener.create(this))
                        .setNegativeText(StringResourceIds.btn_setting)
                        .setNegativeListener(OverlayRetryListener.create(this))
                        .show(this);
            }
            return false;
        }
        return true;
    }


    /**
     * Verify permission for MarshMallow
     *
     * @param permissions Permission list going to ask for
     * @return true if any permission is not granted
     */
    private boolean isAnyPermissionDenied(@NonNull String... permissions) {
        // Stops at the first permission that is not granted. An empty array returns false, so
        // nothing is requested.
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean allGranted = isAllGranted(grantResults);
        // Some grant is missing, and at least one permission reports no rationale, as after a
        // "don't ask again" denial. The system will not prompt again, so SettingsAlertDialog
        // points the user to app settings instead.
        if (!allGranted && !shouldShowRationale(permissions)) {/*error case*/
            SettingsAlertDialog alertPermission = new SettingsAlertDialog(this);
            showDialog(alertPermission);

        } else {
            // Otherwise the whole chain runs again. A grant that is still missing is requested
            // again. If everything passes, open dialogs are closed before the activity moves on.
            if (checkPermissions()) {
                dismissAllBaseDialogs();
                proceedToNextScreen(startTime);

            }
        }
    }

    /**
     * A null or empty result array counts as not granted. Otherwise the scan ends at the first
     * entry that is not PERMISSION_GRANTED.
     */
    public boolean isAllGranted(int[] grantResults) {
        boolean allGranted = true;
        if (grantResults != null && grantResults.length > 0) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
        } else {
            allGranted = false;
        }
        return allGranted;
    }

    /**
     * Returns true only when every permission still reports a rationale. A null or empty array
     * returns false.
     */
    public boolean shouldShowRationale(String[] permissions) {
        boolean canProceed = true;
        if (permissions != null && permissions.length > 0) {
            for (String permission : permissions) {
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
                if (!showRationale) {
                    canProceed = false;
                    break;
                }
            }
        } else {
            canProceed = false;
        }
        return canProceed;
    }

    /**
     * Load ảnh splash theo hướng màn hình
     */
    public void setupSplashImage() {
        RecyclingImageView mImgSplash = (RecyclingImageView) findViewById(ResourceIds.splash_screen);
        // Picks the landscape or portrait artwork from the orientation at the time of the call.
        if (isLandscape()) {
            mImgSplash.loadResource(StringResourceIds.splash_screen_url_landscape);
        } else {
            mImgSplash.loadResource(StringResourceIds.splash_screen_url_portrait);
        }
    }

    /**
     * Chuyển màn hình tiếp theo
     */
    protected void navigateAfterMinimumDelay(final GeneralDriver gen, long s) {
        final long MIN_DELAY = 3000;
        long current = System.currentTimeMillis();
        // Pads the wait to three seconds from s. Example: 1200 ms elapsed gives a delay of 3000 -
        // 1200 = 1800 ms. With 3500 ms elapsed, the delay is 0 and the runnable is posted at once.
        long delay = (current - s);
        if (delay >= MIN_DELAY) {
            delay = 0;
        } else {
            delay = (MIN_DELAY - delay);
        }
        // A new Handler binds to the calling thread's looper. The calls here come from activity
        // callbacks on the main thread, so the runnable runs there.
        new Handler().postDelayed(StartActivityRunnable.create(this, gen), delay);
    }

    /**
     * Hàm dùng để check dữ liệu của database
     */
    protected void proceedToNextScreen(long s) {
        // Order matters. checkAppVersion creates or migrates the database before isUserRegistered
        // queries CompanyTable.
        applyRotationSetting();
        initializeExtras();
        checkAppVersion();
        if (isUserRegistered()) {
            navigateAfterMinimumDelay(GeneralDriver.LOGIN, s);
            return;
        }
        ErrorLogger.log("initializeDatabase x\u1eed l\u00fd c\u00e0i \u0111\u1eb7t l\u1ea7n \u0111\u1ea7u isRegister = false: ");
        navigateAfterMinimumDelay(GeneralDriver.REGISTER, s);
    }

    /**
     * Nếu chưa register qua UI thì check xem database có data không?
     */
    public boolean isUserRegistered() {
        // A stored registered flag returns at once. Otherwise any company row counts as
        // registered, and the result is saved. Example: flag false with 2 companies stores true
        // and leads to LOGIN. With 0 companies, false is stored and the flow goes to REGISTER.
        registered = AppPrefs.isRegisterDevice();
        if (!registered) {
            int count = CompanyTable.getCompanyCount(this);
            registered = (count > 0) ? true : false;
            //Lưu setting register của máy
            AppPrefs.setRegisterDevice(registered);
        }
        return registered;
    }

    /**
     * result Dialog Setting for Permission on Application
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ErrorLogger.log(this.getClass(), "onActivityResult resultCode = " + requestCode + ";resultCode = " + resultCode);
        // Only request code 168 runs the checks again. PermissionDialog and
        // SettingsAlertButtonListener use that code when they open app details. Any other code is
        // only logged.
        if (requestCode == 168 && checkPermissions()) {
            dismissAllBaseDialogs();
            proceedToNextScreen(startTime);
        }
    }

    /**
     * Hàm này để override ở class con
     */
    public void initializeExtras() {
    }


    /**
     * Forces the system rotation to the stored preference. When USER_ROTATION differs, it turns
     * auto-rotate on, writes the rotation, then turns auto-rotate off so the written value stays
     * locked. Failures are only logged, such as a missing write-settings grant or an unset
     * USER_ROTATION.
     */
    public void applyRotationSetting() {
        final int rotation = AppPrefs.getScreenRotation();
        Log.d("rotationScreen", "rotationScreen rotation ==" + rotation);
        try {
            final ContentResolver contentResolver = getContentResolver();
            final int rotationScreen = Settings.System.getInt(contentResolver, Settings.System.USER_ROTATION);
            Log.d("", "setRotationScreenFromSettings: USER_ROTATION = " + rotationScreen);
            if (rotationScreen != rotation) {
                // enable auto rotation
                Settings.System.putInt(contentResolver,
                        Settings.System.ACCELEROMETER_ROTATION, 1);
                // set rotation screen
                Settings.System.putInt(contentResolver,
                        Settings.System.USER_ROTATION, rotation);
                // disable auto rotation
                Settings.System.putInt(contentResolver,
                        Settings.System.ACCELEROMETER_ROTATION, 0);
            }
        } catch (Exception e) {
            Log.d("rotationScreen", e.getMessage());
        }
    }


    public void checkAppVersion() {
        // 17 is the local data level this build migrates to. It is compared with the level stored
        // in AppPrefs.
        final int newVersion = 17;
        ErrorLogger.log("BuildConfig.VERSION_CODE = 17;BuildConfig.VERSION_NAME = 2.1.7");

        // With no existing database, the database is created and level 17 is stored directly, with
        // no migration steps. The update-file cleanup and initializeAppVersion also run only in
        // the else branch.
        if (!upgrading) {
            DatabaseManager.initDatabase(getApplicationContext());
            shouldUpgradeLibs(0, newVersion);
            AppPrefs.setAppLibsVersion(newVersion);
        } else {
            int oldVersion = AppPrefs.getAppLibsVersion();
            // Example: a stored level of 12 runs only the steps guarded by < 15 and < 17. A stored
            // 17 skips migration entirely.
            if (newVersion > oldVersion) {
                upgradeFromVersion(this, oldVersion);
                boolean upgrade = shouldUpgradeLibs(oldVersion, newVersion);
                if (upgrade) {
                    AppPrefs.setAppLibsVersion(newVersion);
                } else {
                    // shouldUpgradeLibs returns true in this class. Only an override that returns
                    // false reaches restartApp, and then the stored level is left unchanged.
                    restartApp();
                }
            }
            // remove downloaded update file
            try {
                final String fileName = AppPrefs.getPathFileDownload();
                // The stored path is cleared only after a successful delete. A failed delete is
                // therefore tried again on the next launch.
                if (!TextUtils.isEmpty(fileName)) {
                    final File fdelete = new File(fileName);
                    boolean result = fdelete.delete();
                    if (result) {
                        AppPrefs.setPathFileDownload("");
                    }
                }
            } catch (Exception e) {
                ErrorLogger.log(e.getMessage());
            }
            initializeAppVersion();
        }
    }


    /**
     * Applies every migration step newer than oldVersion, in ascending order. Steps add up:
     * oldVersion 0 runs them all, and TripTable is recreated three times, under < 4, < 6 and < 12.
     */
    public static void upgradeFromVersion(BaseActivity activity, int oldVersion) {
        if (oldVersion < 4) {
            TripTable.recreateTable(activity);
            AppPrefs.setSendInstalledApps(false);
        }
        if (oldVersion < 5) {
            AcronymTable.resetTable(activity);
            VersionDataDao.addParamsColumn(activity);
        }
        if (oldVersion < 6) {
            TripTable.recreateTable(activity);
        }
        if (oldVersion < 7) {
            AdditionalFeeTable.recreateTable(activity);
            AdditionalFeeTypeTable.recreateTable(activity);
        }
        if (oldVersion < 8) {
            AdvertisementDao.recreateTable(activity);
        }
        if (oldVersion < 9) {
            // migrate blackbox connection setting data to BlackBoxSettingStore
            int connectionType = AppPrefs.getBlackboxConnectionType(activity);
            // A connection type of 0 is not copied into BlackBoxSettingStore.
            if (connectionType != 0) {
                BlackBoxSettingStore.setConnectionType(activity, connectionType);
            }
            BluetoothConfig2 conf = AppPrefs.getBluetoothConfig();
            // Only an enabled Bluetooth config becomes a saved BlackBoxSetting.
            if (conf.enabled) {
                BlackBoxSetting setting = new BlackBoxSetting();
                setting.deviceType = conf.deviceType;
                setting.address = conf.macAddress;
                setting.deviceName = conf.deviceName;
                BlackBoxSettingStore.save(activity, setting);
            }
        }
        if (oldVersion < 12) {
            UserDao.addParamsColumn(activity);
            TripTable.recreateTable(activity);
        }
        if (oldVersion < 15) {
            AppPrefs.removePref("HTTP_ADDRESS");
        }
        if (oldVersion < 17) {
            // update blackbox enabled
            boolean enabled = BlackBoxSettingStore.getConnectionType(activity) == 1;
            AppPrefs.setEnableBlackbox(enabled);
        }
    }

    /**
     * Compares the stored app version with the installed version code. On an increase, version
     * data are cleared and the new code is stored, because shouldClearVersionData returns true in
     * this class. An equal or higher stored code changes nothing.
     */
    public void initializeAppVersion() {
        final int oldVersion = AppPrefs.getAppVersion();
        final int newVersion = UiUtils.getAppVersionCode(getApplicationContext());
        ErrorLogger.log("initializeAppVesion: newVersion: " + newVersion + "; oldVersion = " + oldVersion);
        if (newVersion > oldVersion) {
            boolean clear = shouldClearVersionData(oldVersion, newVersion);
            if (clear) {
                AppPrefs.setAppVersion(newVersion);
            }
        }
    }

    @Override
    public void applyOrientation() {
        // Records whether a database already exists. checkAppVersion uses this flag to choose
        // migration over first-time setup, so it must be set before that call.
        upgrading = DatabaseManager.databaseExists(getApplicationContext());
        detectScreenSize();
        super.applyOrientation();

    }

    /**
     * Returns true unconditionally here. A false from an override makes checkAppVersion call
     * restartApp instead of storing the new level.
     */
    public boolean shouldUpgradeLibs(int oldVersion, int newVersion) {
        ErrorLogger.log("onUpgradeLibsVersion: newVersion: " + newVersion + "; oldVersion = " + oldVersion);
        return true;
    }

    /**
     * Calls VersionDataDao.deleteVersionData without using either version argument, then returns
     * true so initializeAppVersion stores the new code.
     */
    public boolean shouldClearVersionData(int oldVersion, int newVersion) {
        int result = VersionDataDao.deleteVersionData(getApplicationContext());
        ErrorLogger.log("X\u00f3a d\u1eef li\u1ec7u \u1edf b\u1ea3n VesionDataDAO khi thay \u0111\u1ed5i version app result = " + result);
        return true;
    }


    public void detectScreenSize() {
        AppConfig.reloadSettings(getApplicationContext());
    }

    /**
     * Left empty so that Back cannot leave the splash screen while checks or the delayed
     * navigation are pending.
     */
    @Override
    public void onBackPressed() { // make sure user cannot go back
    }

}

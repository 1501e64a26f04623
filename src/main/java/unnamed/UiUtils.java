/*
 * Static helpers that the screens call directly; the class holds no mutable state, only constants.
 * The view helpers all pass through setViewVisibility, so null views are skipped everywhere. The
 * version, install and permission lookups share getPackageInfo, which turns an unknown package
 * into null. The settings openers that expect no answer share startSettings, which adds the
 * new-task flag so any context can launch them. The openers that wait for the user use
 * startActivityForResult with SETTINGS_REQUEST_CODE, so only an Activity can call them. The
 * mock-location check walks every non-system app and compares each requested permission with one
 * fixed name.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewCompat;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Static Android helpers of the screens: view visibility and layout, keyboard, phone calls, app
 * and device information, system state checks and the system settings screens.
 */
public final class UiUtils {

    /**
     * Request code of the settings screens opened for a permission; the load screen re-runs its
     * checks when one of them returns.
     */
    public static final int SETTINGS_REQUEST_CODE = 168;

    /**
     * Compared by exact string against each entry of an app's requestedPermissions in
     * hasMockLocationPermission.
     */
    private static final String MOCK_LOCATION_PERMISSION = "android.permission.ACCESS_MOCK_LOCATION";

    private UiUtils() {
    }

    // ---------------------------------------------------------------- views

    public static void hideView(View view) {
        setViewVisibility(view, View.GONE);
    }

    public static void showView(View view) {
        setViewVisibility(view, View.VISIBLE);
    }

    /**
     * Each entry goes through hideView and so through setViewVisibility, which means null entries
     * in the list are skipped as well.
     */
    public static void hideViews(View... views) {
        for (View view : views) {
            hideView(view);
        }
    }

    public static void showViews(View... views) {
        for (View view : views) {
            showView(view);
        }
    }

    /**
     * A null view is skipped, so optional views of a layout need no check.
     */
    public static void setViewVisibility(View view, int visibility) {
        // Only a real change reaches setVisibility, so calling this again with the same value does
        // nothing.
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Runs the action at once if the view is laid out, else after its next layout.
     */
    public static void whenViewLaidOut(final View view, final ViewAction action) {
        // A view that is already laid out gets the action synchronously, on the caller's thread,
        // before this method returns.
        if (ViewCompat.isLaidOut(view)) {
            action.onAction(view);
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself before the action runs, so the action runs once, on
                // the first layout pass only, and not on every later layout.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                action.onAction(view);
            }
        });
    }

    /**
     * Gives a list inside a scroll view the full height of its items, so it does not scroll
     * itself.
     */
    public static void setListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Items are measured against the list's current width, so the result is meaningful only
        // once the list has been laid out, for example from inside whenViewLaidOut.
        int width = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing a null convertView asks the adapter for a fresh view at each position, so
            // the cost grows with the number of items.
            View item = adapter.getView(i, null, listView);
            item.measure(width, View.MeasureSpec.UNSPECIFIED);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between items. For example, 3 items of 40 px with a 2 px divider give
        // 120 + 2 * 2 = 124. An empty adapter gives 0, because max keeps the divider count from
        // going to -1.
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * Resources.getSystem gives the metrics of the whole display in pixels, not those of the app's
     * window.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static Spanned toSpanned(String html) {
        return Html.fromHtml(html);
    }

    public static void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With nothing focused, the decor view's window token still lets the keyboard be hidden
        // for this window.
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * The activity a view's context belongs to, unwrapping context wrappers; null if none.
     */
    public static Activity findActivity(Context context) {
        // An Activity is itself a ContextWrapper, so it is tested before unwrapping. A context
        // that is not a wrapper ends the loop and gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    // ---------------------------------------------------------------- phone

    /**
     * Calls the number directly (CALL_PHONE is one of the permissions asked at start).
     */
    public static void callNumber(Context context, String number) {
        // ACTION_CALL places the call without the dialer's confirmation, so CALL_PHONE must
        // already be granted. The new-task flag lets a non-activity context start it.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // ---------------------------------------------------------------- app and device

    public static int getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context, context.getPackageName(), 0);
        // The results 0 and "" are what callers get when the package manager does not know the
        // app's own package.
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context, context.getPackageName(), 0);
        return info == null ? "" : info.versionName;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        // Any lookup failure, such as a NameNotFoundException turned into null, counts as not
        // installed.
        return getPackageInfo(context, packageName, 0) != null;
    }

    /**
     * The device's IMEI (READ_PHONE_STATE is asked at start); where the system gives none, the
     * Android id.
     */
    public static String getDeviceId2(Context context) {
        String id = null;
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without READ_PHONE_STATE, getDeviceId throws a SecurityException. It is logged and id
        // stays null, so the same fallback below handles it, as it does a missing telephony
        // service or an empty id.
        try {
            id = manager == null ? null : manager.getDeviceId();
        } catch (SecurityException e) {
            ErrorLogger.log("getDeviceId2", e);
        }
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id;
    }

    /**
     * A content URI that another app (the camera) may write, served by the app's FileProvider.
     */
    public static Uri getFileUri(Context context, File file) {
        // The authority is the package name plus ".provider". It must match the provider's
        // authority in the manifest, or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    public static int getRawResourceId(Context context, String name) {
        // getIdentifier takes the name without its extension and returns 0 when no raw resource
        // has that name.
        return context.getResources().getIdentifier(name, "raw", context.getPackageName());
    }

    /**
     * Installed apps that are not part of the system image.
     */
    public static List<ApplicationInfo> getNonSystemApps(Context context) {
        List<ApplicationInfo> apps = new ArrayList<>();
        // GET_META_DATA fills each app's metaData bundle. The FLAG_SYSTEM bit test also drops
        // updated system apps, because they still carry that flag.
        for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA)) {
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                apps.add(app);
            }
        }
        return apps;
    }

    /**
     * Ends the background processes of every installed non-system app but this one.
     */
    public static void killBackgroundApps(Context context) {
        List<String> packages = new ArrayList<>();
        for (ApplicationInfo app : getNonSystemApps(context)) {
            // The app's own package is left out, so it never ends its own processes.
            if (!app.packageName.equals(context.getPackageName())) {
                packages.add(app.packageName);
            }
        }
        killBackgroundApps(context, packages.toArray(new String[packages.size()]));
    }

    /**
     * Ends the background processes of the given packages; null kills nothing.
     */
    public static void killBackgroundApps(Context context, String[] packageNames) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || packageNames == null) {
            return;
        }
        for (String packageName : packageNames) {
            // Surrounding spaces are trimmed off each name first. killBackgroundProcesses needs
            // the KILL_BACKGROUND_PROCESSES permission and touches only processes the system holds
            // as background.
            manager.killBackgroundProcesses(packageName.trim());
        }
    }

    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Integer.MAX_VALUE asks for every running service the system reports. The match is by
        // fully qualified class name only.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- system state

    public static boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider counts here; network location alone gives false.
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean isAnyLocationProviderEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either provider being on is enough for true.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * The system location mode; its values are the LocationMode ordinals.
     */
    public static LocationMode getLocationMode(Context context) {
        // A missing setting reads as LOCATION_MODE_OFF (0). The int indexes LocationMode.values()
        // directly, so for example high accuracy (3) maps to the fourth constant.
        int mode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_OFF);
        return LocationMode.values()[mode];
    }

    public static boolean isPowerSaveMode(Context context) {
        PowerManager manager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return manager != null && manager.isPowerSaveMode();
    }

    public static boolean isDoNotDisturbOn(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Any filter other than INTERRUPTION_FILTER_ALL counts as on, so priority-only,
        // alarms-only and total silence all give true.
        return manager != null
                && manager.getCurrentInterruptionFilter() != NotificationManager.INTERRUPTION_FILTER_ALL;
    }

    /**
     * Notifications of the app are on and, from Oreo on, the channel is not turned off.
     */
    public static boolean areNotificationsEnabled2(Context context, String channelId) {
        // The app-wide switch is checked first, because when it is off no channel setting matters.
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = manager == null ? null : manager.getNotificationChannel(channelId);
            // A channel that does not exist, or a missing notification manager, counts as enabled.
            // Only importance NONE, a channel the user turned off, gives false.
            return channel == null || channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
        }
        return true;
    }

    public static boolean canWriteSettings(Context context) {
        // Before Marshmallow, WRITE_SETTINGS is granted at install, so the answer is true without
        // any check.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context);
    }

    public static boolean isBluetoothEnabled(Context context) {
        // getDefaultAdapter returns null on a device without Bluetooth, which reads as disabled.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * The developer option "allow mock locations" (before Marshmallow; later it reads as off and
     * apps are checked instead).
     */
    public static boolean isMockLocationEnabled(Context context) {
        // The setting is stored as a string and only "1" counts, so an absent value (null) reads
        // as off.
        return "1".equals(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION));
    }

    public static boolean hasMockLocationPermission(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName, PackageManager.GET_PERMISSIONS);
        // An unknown package gives false, and so does an app that declares no permissions, because
        // its requestedPermissions is null.
        if (info == null || info.requestedPermissions == null) {
            return false;
        }
        for (String permission : info.requestedPermissions) {
            if (MOCK_LOCATION_PERMISSION.equals(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True if an installed app asks for the mock-location permission and the config does not
     * allow it.
     */
    public static boolean hasMockLocationAppExcluding(Context context, MockLocationConfig allowed) {
        for (ApplicationInfo app : getNonSystemApps(context)) {
            // The config is consulted only for apps that request the permission. Each app costs
            // one getPackageInfo call with GET_PERMISSIONS.
            if (hasMockLocationPermission(context, app.packageName) && !allowed.isAllowed(app.packageName)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- settings screens

    public static void openLocationSettings(Context context) {
        // The openers from here to openChannelSettings launch and return at once; no result comes
        // back, unlike the SETTINGS_REQUEST_CODE ones below.
        startSettings(context, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    public static void openBluetoothSettings(Context context) {
        startSettings(context, new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
    }

    public static void openDeveloperSettings(Context context) {
        startSettings(context, new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
    }

    public static void openDataRoamingSettingsGeneric(Context context) {
        startSettings(context, new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS));
    }

    public static void openPowerSaveSettings(Context context) {
        startSettings(context, new Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS));
    }

    /**
     * The app's notification settings (its app details before Oreo).
     */
    public static void openNotificationSettings(Context context) {
        Intent intent;
        // Oreo added a per-app notification screen keyed by EXTRA_APP_PACKAGE. Older systems get
        // the app's details page through a package: URI instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + context.getPackageName()));
        }
        startSettings(context, intent);
    }

    /**
     * The settings of the app's notification channel "com.peltafen.sdriver.channel_01".
     */
    public static void openChannelSettings(Context context) {
        // The extras name this app and one fixed channel id; the
        // ACTION_CHANNEL_NOTIFICATION_SETTINGS action exists from Oreo on.
        startSettings(context, new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                .putExtra(Settings.EXTRA_CHANNEL_ID, "com.peltafen.sdriver.channel_01"));
    }

    public static void openUsageAccessSettings(Activity activity) {
        // Because it is started for a result with SETTINGS_REQUEST_CODE, the calling activity's
        // onActivityResult runs when the user comes back, and it can repeat its checks there.
        activity.startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), SETTINGS_REQUEST_CODE);
    }

    public static void openNotificationPolicySettings(Activity activity) {
        activity.startActivityForResult(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS),
                SETTINGS_REQUEST_CODE);
    }

    public static void requestWriteSettings(Activity activity) {
        // The package: URI opens the toggle for this app directly, rather than the list of all
        // apps.
        activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                Uri.parse("package:" + activity.getPackageName())), SETTINGS_REQUEST_CODE);
    }

    public static void requestOverlayPermission(Activity activity) {
        activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())), SETTINGS_REQUEST_CODE);
    }

    /**
     * The store page of the package.
     */
    public static void openMarketApp(Context context, String packageName) {
        // An installed store app handles the market: scheme. Without one, startActivity throws
        // ActivityNotFoundException, which is caught below, so the call then does nothing.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app store can show it.
        }
    }

    private static void startSettings(Context context, Intent intent) {
        // Without FLAG_ACTIVITY_NEW_TASK, startActivity throws when the context is not an
        // Activity, such as an application or service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static PackageInfo getPackageInfo(Context context, String packageName, int flags) {
        try {
            // The flags choose the extra data to fill in; for example, GET_PERMISSIONS fills
            // requestedPermissions.
            return context.getPackageManager().getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

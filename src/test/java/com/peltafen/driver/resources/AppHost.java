package com.peltafen.driver.resources;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSettings;

import com.peltafen.module.blackbox.BlackBoxSettingStore;
import com.peltafen.module.blackbox.BlackboxSendThread;
import com.peltafen.sdriver.article.ReadStatusStore;
import com.peltafen.sdriver.setting.SettingStore;

import org.greenrobot.eventbus.EventBus;

import unnamed.DatabaseManager;
import unnamed.DebugPrefs;
import unnamed.ErrorLogger;
import unnamed.GuestBookNotice;
import unnamed.LocationTracker2;
import unnamed.SosNotice;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * The host's part of a run: starts the activities the app asks for, as Android would, and lets
 * the main looper run in real time.
 */
public final class AppHost {
    private static final long STEP_MS = 50;
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    /** Activities started for a result, with the activity that waits for it. */
    private final Map<Activity, Activity> callers = new HashMap<>();
    /** The services this host runs when the app starts them, by class name (others are only recorded). */
    private final Map<String, ServiceController<?>> served = new HashMap<>();
    /** The intents the app sent to other apps, in order. */
    public final List<Intent> otherApps = new ArrayList<>();

    /**
     * Grants what a user grants when the app asks: the manifest's permissions, writing system
     * settings, Do Not Disturb access and drawing over other apps.
     */
    public static void grantAll() throws PackageManager.NameNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationPolicyAccessGranted(true);
    }

    /**
     * A user's phone: it has an IMEI, is on Wi-Fi, location is on in high-accuracy mode, its
     * storage is mounted, and it plays the app's sounds (each a one-second clip).
     */
    public static void phone() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("356938035643809");
        ShadowLocationManager location = shadowOf(app.getSystemService(LocationManager.class));
        location.setLocationEnabled(true);
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** The phone's GPS reports a fix at the given place. */
    public static void gps(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
    }

    /**
     * Each test is a new app process: Robolectric gives each test new files but keeps the app's
     * classes, so its singletons would still hold the previous test's database, last location,
     * preferences, event bus, meter link, main screen's notices and log file.
     */
    public static void newProcess() throws ReflectiveOperationException {
        clear(DatabaseManager.class, "instance");
        clear(LocationTracker2.class, "instance");
        clear(SettingStore.class, "prefs");
        clear(ReadStatusStore.class, "prefs");
        clear(BlackBoxSettingStore.class, "prefs");
        clear(DebugPrefs.class, "debugPrefs");
        clear(EventBus.class, "defaultInstance");
        BlackboxSendThread.getInstance().stopSending();
        SosNotice.instance = null;
        GuestBookNotice.instance = null;
        ErrorLogger.logDir = null;
        ErrorLogger.logFile = null;
    }

    private static void clear(Class<?> owner, String field) throws ReflectiveOperationException {
        Field cached = owner.getDeclaredField(field);
        cached.setAccessible(true);
        cached.set(null, null);
    }

    /** Starts the launcher activity as the home screen would. */
    public Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        start(intent);
        return current();
    }

    /** Runs the given service as Android does when the app starts it: created once, then each start. */
    public void serve(Class<? extends android.app.Service> type) {
        served.put(type.getName(), null);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends android.app.Service> serviceClass(String name) {
        try {
            return (Class<? extends android.app.Service>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper for about the given time, starting each activity the app starts. */
    public Activity run(long millis) throws InterruptedException {
        for (long spent = 0; spent < millis; spent += STEP_MS) {
            Thread.sleep(STEP_MS);
            shadowOf(Looper.getMainLooper()).idleFor(STEP_MS, TimeUnit.MILLISECONDS);
            Set<Intent> forResult = Collections.newSetFromMap(new IdentityHashMap<>());
            ShadowActivity.IntentForResult request;
            while (current() != null && (request = shadowOf(current()).getNextStartedActivityForResult()) != null) {
                forResult.add(request.intent);
            }
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                Activity caller = current();
                start(next);
                if (forResult.contains(next)) {
                    callers.put(current(), caller);
                }
            }
            deliverResults();
            while (!served.isEmpty() && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                String name = next.getComponent().getClassName();
                if (served.containsKey(name)) {
                    if (served.get(name) == null) {
                        served.put(name, Robolectric.buildService(serviceClass(name), next).create());
                    }
                    served.get(name).withIntent(next).startCommand(0, 1);
                }
            }
        }
        return current();
    }

    /** As Android does, a finished activity's result reaches the activity that started it for one. */
    private void deliverResults() {
        for (Iterator<Map.Entry<Activity, Activity>> i = callers.entrySet().iterator(); i.hasNext(); ) {
            Map.Entry<Activity, Activity> call = i.next();
            if (call.getKey().isFinishing()) {
                i.remove();
                shadowOf(call.getValue()).receiveResult(call.getKey().getIntent(),
                        shadowOf(call.getKey()).getResultCode(), shadowOf(call.getKey()).getResultIntent());
            }
        }
    }

    /** Turns the phone: the activity on top is made again from the state it saved, as Android does. */
    public Activity rotate() {
        for (ActivityController<? extends Activity> controller : started) {
            if (controller.get() == current()) {
                controller.recreate();
                break;
            }
        }
        return current();
    }

    /** The activity on top: the last started one that is not finishing. */
    public Activity current() {
        for (int i = started.size() - 1; i >= 0; i--) {
            Activity activity = started.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * As Android clears the top for a standard activity: the running one of that class and every
     * activity above it end before the new one starts.
     */
    private void clearTop(Class<? extends Activity> type) {
        for (int i = 0; i < started.size(); i++) {
            if (started.get(i).get().getClass() == type && !started.get(i).get().isDestroyed()) {
                for (int j = started.size() - 1; j >= i; j--) {
                    if (!started.get(j).get().isDestroyed()) {
                        started.get(j).pause().stop().destroy();
                    }
                }
                return;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        if (intent.getComponent() == null) {
            // another app's screen (dialer, settings, browser): the host only notes it
            otherApps.add(intent);
            return;
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                clearTop(type);
            }
            started.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}

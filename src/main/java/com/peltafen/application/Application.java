/*
 * Sets up the process. onCreate loads fonts, preferences and the error logger, runs overridable
 * init hooks in a fixed order, builds the app state and then takes over the main looper.
 * loopMainThread installs a handler that reposts crashes from other threads onto the main thread
 * as UiDispatchException. It logs every exception that escapes message dispatch and restarts the
 * loop instead of letting it end. Subclasses override the hooks, the debug flag and the vehicle
 * type.
 */
package com.peltafen.application;

import android.os.Handler;
import android.os.Looper;

import com.peltafen.base.base.FontLoader;
import com.peltafen.sdriver.general.GeneralDriver;

import unnamed.AppPrefs;
import unnamed.AppState;
import unnamed.ErrorLogger;
import unnamed.StateInstaller;
import unnamed.VehicleType;

public class Application
        extends android.app.Application {
    @Override
    public void onCreate() {
        super.onCreate();

        FontLoader.loadFonts(getApplicationContext());
        AppPrefs.init(getApplicationContext());
        ErrorLogger.init(getApplicationContext());

        // The hooks run in the order network, late, SDK, early, so initLate runs before initEarly.
        initNetwork();
        initLate();
        initSdk();
        initEarly();

        this.appState = createState();

        isDebugMode();

        // This call never returns normally, because it keeps calling Looper.loop, so nothing
        // placed after it in onCreate runs.
        loopMainThread();

    }

    /**
     * Khởi tạo network
     */
    public void initNetwork() {
    }

    /**
     * Khởi tạo các service cho App
     */
    public void initEarly() {
    }

    /**
     * Khởi tạo SDK
     */
    public void initSdk() {
        GeneralDriver.registerActivities();
    }

    /**
     * Khai báo các biến global
     */
    public void initLate() {
    }

    protected void loopMainThread() {
        // The previous handler is kept so it can be put back if the looper exits.
        final Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler =
                Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new CrashCatchHandler(new Handler()));

        // An exception thrown during message dispatch leaves Looper.loop. Catching it and looping
        // again keeps the main thread handling messages.
        for (; ; ) {
            try {
                Looper.loop();
                // This is reached only when the looper returns. The throw below is caught by the
                // RuntimeException branch, and the for loop calls Looper.loop again.
                Thread.setDefaultUncaughtExceptionHandler(defaultUncaughtExceptionHandler);
                throw new RuntimeException("Main thread loop unexpectedly exited");

            } catch (UiDispatchException e) {
                logException(e);
            } catch (final RuntimeException e) {
                logException(e);
            } catch (Throwable e) {
                // Errors and other throwables that are not runtime exceptions go straight to
                // ErrorLogger.
                ErrorLogger.log(e);
            }
        }
    }

    public boolean isDebugMode() {
        return false;
    }

    public VehicleType getAppType() {
        return VehicleType.TAXI;
    }

    void logException(final Exception e) {
        ErrorLogger.log("", e);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ErrorLogger.log("Application : onLowMemory.");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        ErrorLogger.log("Application : onTerminate.");
    }

    private static final String TAG = "CrashCatch";
    private AppState appState;

    protected AppState createState() {
        // The default state is used when the app is excluded or not in debug mode. isDebugMode
        // returns false here, so install runs only if a subclass overrides it.
        if (StateInstaller.isExcluded(this) || !isDebugMode()) {
            return AppState.DEFAULT;
        }

        return StateInstaller.install(this);
    }

    /**
     * This is null until onCreate reaches createState.
     */
    public AppState getState() {
        return appState;
    }

}

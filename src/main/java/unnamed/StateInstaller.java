/*
 * Start-up helper for debug builds. isExcluded tells a helper process apart from the main one, and
 * install turns on logging-only StrictMode and returns the resulting AppState.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.os.StrictMode;

/**
 * Installs the debug-only checks of a debug build at start-up.
 */
public final class StateInstaller {

    private StateInstaller() {
    }

    /**
     * True in a helper process of the app (its process name is not the package name): start-up
     * installs nothing there.
     */
    public static boolean isExcluded(Application application) {
        ActivityManager manager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        // Without the activity service or a process list, the process counts as the main one, so
        // the checks still get installed.
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return false;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == pid) {
                // Only the entry for this process's own pid is compared; a pid missing from the
                // list falls through to false.
                return !application.getPackageName().equals(info.processName);
            }
        }
        return false;
    }

    /**
     * Turns on StrictMode for the main thread and the VM, reporting to the log.
     */
    public static AppState install(Application application) {
        // penaltyLog only logs violations, so the app keeps running when one is found.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build());
        return new AppState(true);
    }
}

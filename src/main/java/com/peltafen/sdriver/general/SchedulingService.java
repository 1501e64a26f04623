package com.peltafen.sdriver.general;

import android.app.ActivityManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.List;

/**
 * Checks whether the app process is still running and relaunches the app if it is not.
 */
public class SchedulingService
        extends IntentService {

    public SchedulingService() {
        super("SchedulingService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // Runs once per alarm broadcast, on the service's worker thread.
        boolean isRunning = isAppRunning(this.getPackageName());
        Log.e("onHandleIntent1", "isRunning = " + isRunning);
        // The launch intent is only started when no matching process has importance 400 or lower.
        if (!isRunning)
            relaunchApp();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        Log.e("onTaskRemoved", "rootIntent = " + rootIntent);
    }

    /**
     * @param packageName process name to look for
     * @return true if a process with that name has importance 400 or lower
     */
    public boolean isAppRunning(final String packageName) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> info = activityManager.getRunningAppProcesses();
        String TAG = "SchedulingService";
        Log.e(TAG, "--------------------------------------------------");
        // Process names are compared exactly, so a process with a suffix such as ":remote" never
        // matches.
        for(int i = 0; i < info.size(); i++)
            if(info.get(i).processName.equals(packageName))
            {
                Log.e(TAG, "info.get(i).importance = " + info.get(i).importance);
                if(info.get(i).importance <= 400)
                {
                    isRunning = true;
                    break;
                }
            }

        return isRunning;
    }

    public void relaunchApp() {

        Context context = this.getBaseContext();
        PackageManager pm = context.getPackageManager();
        // getLaunchIntentForPackage can return null when the package has no launcher activity,
        // which would throw on the next line.
        Intent intent = pm.getLaunchIntentForPackage(context.getPackageName());
        // NEW_TASK is required when starting an activity from a service; CLEAR_TASK drops any
        // existing task first.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}

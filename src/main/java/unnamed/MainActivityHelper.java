/*
 * Wraps the main screen so that a single pair of calls brings up or tears down its background
 * keep-alive: the notification service together with the watchdog alarm.
 */
package unnamed;

import android.content.Intent;

import com.peltafen.sdriver.general.AlarmReceiver;
import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.sdriver.main.NotificationService;

/**
 * Starts and stops what keeps the main screen alive in the background: the foreground
 * notification service and the repeating watchdog alarm that relaunches the app.
 */
public class MainActivityHelper {
    private final MainActivity activity;

    public MainActivityHelper(MainActivity activity) {
        this.activity = activity;
    }

    public void startServices() {
        activity.startService(new Intent(activity, NotificationService.class));
        // The service is started before the alarm is scheduled.
        AlarmReceiver.scheduleAlarm(activity);
    }

    public void stopServices() {
        // Teardown runs in reverse order: the alarm is cancelled before the service stops, so it
        // cannot relaunch the app in between.
        AlarmReceiver.cancelAlarm(activity);
        activity.stopService(new Intent(activity, NotificationService.class));
    }
}

package com.peltafen.sdriver.general;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Receives the repeating alarm and starts {@link SchedulingService} while keeping the device awake.
 */
public class AlarmReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Start the service, keeping the device awake while it is launching
        Intent i2 = new Intent(context, SchedulingService.class);
        // The wake lock taken here is held until the service releases it for this intent.
        startWakefulService(context, i2);
    }

    /**
     * Schedules this receiver to be called every second.
     */
    public static void scheduleAlarm(Context context) {
        int REQUEST_CODE = 0;
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, AlarmReceiver.class);
        // cancelAlarm must build a matching PendingIntent (same receiver class, request code 0, no
        // flags) or the alarm it cancels will not be the one set here.
        PendingIntent pi = PendingIntent.getBroadcast(context, REQUEST_CODE, i, 0);
        // Repeat every 1 second - 1000L
        alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 1000L, pi);
    }

    /**
     * Cancels the alarm set by scheduleAlarm; the intent and request code must stay identical to
     * those used there.
     */
    public static void cancelAlarm(Context context) {
        int REQUEST_CODE = 0;
        Intent intent = new Intent(context, AlarmReceiver.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, REQUEST_CODE, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
    }
}

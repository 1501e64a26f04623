/*
 * Foreground service that keeps an ongoing app notification posted while it runs. Each
 * onStartCommand builds the notification and calls startForeground with id 2012. It returns
 * START_STICKY so the system recreates the service after killing it. Removing the task or
 * destroying the service drops the foreground state together with the notification, and binding is
 * not supported.
 */
package com.peltafen.sdriver.main;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.service.notification.StatusBarNotification;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

import com.peltafen.base.base.DeviceCheck;

import unnamed.DrawableResources;
import unnamed.ErrorLogger;
import unnamed.StringResourceIds;

public class NotificationService extends Service {

    private static final int NOTIFICATION_ID = 2012;

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Runs on every start request and re-posts the same id rather than adding another
        // notification.
        startForeground(NOTIFICATION_ID, buildNotification());
        return START_STICKY;
    }


    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Passing true also removes the notification.
        stopForeground(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
        ErrorLogger.log("NotificationService onDestroy service ---------------------");
    }

    private Notification buildNotification() {
        String channelId;
        // Channels exist only from Oreo on, and NotificationCompat ignores the channel id on older
        // versions; both branches use the same id string.
        if (DeviceCheck.isOreoOrLater()) {
            NotificationChannel channel = createNotificationChannel();
            channelId = channel.getId();
        } else {
            channelId = "com.peltafen.sdriver.channel_01";
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, channelId)
                .setContentTitle(getString(StringResourceIds.app_name))
                .setContentText(getString(StringResourceIds.app_running, getString(StringResourceIds.app_name)))
                .setOngoing(true)
                .setSmallIcon(DrawableResources.ic_car)
                .setWhen(System.currentTimeMillis());
        // useHighPriority wins when both checks hold, and with neither the builder keeps its
        // default priority; on Oreo and later the channel's importance governs instead.
        if (DeviceCheck.useHighPriority()) {
            mBuilder.setPriority(Notification.PRIORITY_HIGH);

        } else if (DeviceCheck.useUrgentPriority()) {
            mBuilder.setPriority(4);
        }

        return mBuilder.build();

    }

    @RequiresApi(Build.VERSION_CODES.O)
    private NotificationChannel createNotificationChannel() {
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        String name = getString(StringResourceIds.app_name);
        String descriptionText = getString(StringResourceIds.app_running, name);
        String channelId = "com.peltafen.sdriver.channel_01";
        // High importance with public lock-screen visibility; creating a channel whose id already
        // exists keeps the user's existing settings for it.
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
        mChannel.setDescription(descriptionText);
        // Disable badge for this channel
        mChannel.setShowBadge(false);
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        // A null manager skips registration, but the channel is still returned and its id used.
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(mChannel);
        }
        // Register the channel with the system. You can't change the importance
        // or other notification behaviors after this.
        return mChannel;
    }

    public boolean isNotificationActive(int pushNotificationId) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return false;
        } else {
            // getActiveNotifications needs Marshmallow, so older versions always report false; it
            // only lists notifications posted by this app.
            if (DeviceCheck.isMarshmallowOrLater()) {
                StatusBarNotification[] activeNotifications = notificationManager.getActiveNotifications();
                for (StatusBarNotification notification : activeNotifications) {
                    if (notification.getId() == pushNotificationId) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
    }


}

/*
 * Plays alert sounds and vibration and posts app notifications, all through static state shared by
 * every caller: one MediaPlayer, one cached Vibrator, one pending stop listener and one Handler.
 * Each start method first stops the current sound, then plays, optionally vibrates, and posts a
 * Stop*Task that ends the alert after a number of seconds. Because stopPlayback, vibrate and
 * cancelVibration each clear every pending callback on the shared handler, starting a new alert or
 * vibrating cancels any earlier timed stop. Every notification uses the same ID, so each new one
 * replaces the last.
 */
package com.peltafen.base.base;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import unnamed.AppPrefs;
import com.peltafen.driver.resources.ColorResources;
import unnamed.DrawableResources;
import unnamed.ErrorLogger;
import unnamed.SoundResourceIds;

public class AlertPlayer {
    @SuppressWarnings("WeakerAccess")
    static MediaPlayer player;
    private static Vibrator vibrator;
    /**
     * Set only by startAlertWithOptions; called once and cleared by the next stopPlayback.
     */
    private static AlertStopListener stopListener;
    /**
     * Shared by every show and cancel method, so at most one of these notifications is shown at a
     * time.
     */
    public static final int NOTIFICATION_ID = 1755;

    // Handler
    private static Handler handler = new Handler();
    private static final float DEFAULT_VOLUME = 0.5f;

    public static void showNotification(Context context, String title, String content, PendingIntent pendingIntent) {
        // Removes the current notification first, so the new one is posted fresh rather than
        // updating the old one in place.
        clearNotification(context);

        NotificationCompat.Builder mNotification = new NotificationCompat.Builder(context);

        mNotification.setContentTitle(title);
        mNotification.setContentText(content);
        mNotification.setSmallIcon(DrawableResources.ic_launcher);
        mNotification.setAutoCancel(true);
        mNotification.setContentIntent(pendingIntent);

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager != null) {
            mNotificationManager.notify(NOTIFICATION_ID, mNotification.build());
        }
    }

    /**
     * Shows a notification with expandable text, the default notification sound and vibration,
     * replacing any current one; isOnGoing keeps it from being swiped away.
     */
    public static void showMediaNotification(Context context, String counterText, String title, String content, PendingIntent pendingIntent, boolean isOnGoing, boolean isAutoCancel) {
        NotificationCompat.Builder builderNotify = null;
        Uri ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        builderNotify = new NotificationCompat.Builder(context)
                .setTicker(counterText)
                .setSmallIcon(DrawableResources.ic_launcher)
                .setWhen(System.currentTimeMillis()).setShowWhen(true)
                .setColor(ContextCompat.getColor(context, ColorResources.toolbar_header_color))
                .setContentTitle(title)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                .setContentText(content)
                .setAutoCancel(isAutoCancel)
                .setContentIntent(pendingIntent)
                .setVibrate(new long[]{500, 2000, 1000, 2000, 1000})
                .setSound(ringtoneUri, AudioManager.STREAM_NOTIFICATION);
        builderNotify.setOngoing(isOnGoing);

        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if(manager != null) {
            // Cancelled before notify so the replacement is posted as a new notification.
            manager.cancel(NOTIFICATION_ID);
            manager.notify(NOTIFICATION_ID, builderNotify.build());
        }
    }

    public static void cancelNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if(notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_ID);
        }
    }

    /**
     * Unlike showNotification it neither clears first nor sets auto-cancel, so the notification
     * stays after being tapped.
     */
    public static void showSimpleNotification(Context context, String title, String content, PendingIntent intent) {
        NotificationCompat.Builder mNotification = new NotificationCompat.Builder(context);
        mNotification.setContentTitle(title);
        mNotification.setContentText(content);
        mNotification.setTicker(title);
        mNotification.setSmallIcon(DrawableResources.notification_icon);
        mNotification.setContentIntent(intent);

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.notify(NOTIFICATION_ID, mNotification.build());
        }
    }

    public static void clearNotification(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancel(NOTIFICATION_ID);
        }
    }

    /**
     * Loops the default sound; with secondToPlay of zero or less nothing stops it until stopAlert
     * is called. For example 30 seconds posts the stop after 30000 ms.
     */
    public static void startAlert(BaseActivity callingActivity, int secondToPlay, long[] pattern) {
        startDefaultRingtone(callingActivity, true);
        if (pattern != null)
            vibrate(callingActivity, pattern);
        if (secondToPlay > 0) {
            Runnable awhile = StopRingtoneTask.create(callingActivity);
            // Posted after vibrate, because vibrate clears every pending callback and would remove
            // it.
            handler.postDelayed(awhile, secondToPlay * 1000);
        }
    }

    public static void startAlertWithOptions(BaseActivity callingActivity, AlertOptions alertOptions) {
        if (alertOptions == null)
            return;
        // With no timed stop, looping is turned off so the sound ends by itself; this changes the
        // caller's options object.
        if (alertOptions.delaySeconds <= 0)
            alertOptions.looping = false;
        playRingtone(callingActivity, alertOptions.ringtoneResId, alertOptions.looping, alertOptions.completionListener);
        if (alertOptions.vibratePattern != null)
            vibrate(callingActivity, alertOptions.vibratePattern);
        // Must come after playRingtone and vibrate, since both clear pending callbacks.
        if (alertOptions.delaySeconds > 0) {
            Runnable task = StopOptionsRingtoneTask.create(callingActivity);
            handler.postDelayed(task, alertOptions.delaySeconds * 1000);
        }
        // Stored only after playRingtone, whose stopPlayback would otherwise call and clear this
        // new listener at once.
        stopListener = alertOptions.stopListener;
    }

    /**
     * Plays the sound once; a positive secondsToPlay, for example 5, stops sound and vibration
     * after 5000 ms even if the sound is longer.
     */
    public static void startTimedAlert(BaseActivity callingActivity, int soundResId, final int secondsToPlay, long[] pattern, MediaPlayer.OnCompletionListener completionListener) {
        playRingtone(callingActivity, soundResId, false, completionListener);
        if (pattern != null)
            vibrate(callingActivity, pattern);
        if (secondsToPlay > 0) {
            handler.postDelayed(StopTimedRingtoneTask.create(callingActivity), secondsToPlay * 1000);
        }
    }

    public static void startRingtone(BaseActivity callingActivity, int soundResId, boolean looping) {
        playRingtone(callingActivity, soundResId, looping, null);
    }

    /**
     * Stops and releases any current sound first, which also fires and clears a pending stop
     * listener. When the always-play preference is on, it tries to clear do-not-disturb, raises
     * the music stream to its maximum and sets the ringer to normal; failures there are logged,
     * not thrown.
     */
    public static void playRingtone(BaseActivity callingActivity, int soundResId, boolean looping, MediaPlayer.OnCompletionListener completionListener) {
        stopPlayback(callingActivity, false);
        if (AppPrefs.isAlwaysPlayAudio()) {
            try {
                allowAllInterruptions(callingActivity);
                AudioManager audioManager = (AudioManager) callingActivity.getSystemService(Context.AUDIO_SERVICE);
                if (audioManager != null) {
                    // The music stream is the one MediaPlayer.create plays on by default, so this
                    // is the volume the alert uses.
                    int maxAlarmVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxAlarmVolume, 0);
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                }
            } catch (Exception e) {
                ErrorLogger.log("Lỗi khi chỉnh âm lượng max", e);
            }
        }
        player = MediaPlayer.create(callingActivity, soundResId);
        player.setLooping(looping);
        // On error the shared listener drops the player field, so isPlaying then returns false.
        player.setOnErrorListener(MediaErrorListener.getInstance());
        if (completionListener != null) {
            player.setOnCompletionListener(completionListener);
        }
        player.start();
    }

    /**
     * Switches do-not-disturb off only on API 24 or later, only when a filter other than ALL is
     * active, and only if the app has notification policy access; otherwise it returns silently.
     */
    private static void allowAllInterruptions(BaseActivity callingActivity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        NotificationManager nm = (NotificationManager) callingActivity.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        if (nm.getCurrentInterruptionFilter() == NotificationManager.INTERRUPTION_FILTER_ALL) {
            return;
        }
        if (!nm.isNotificationPolicyAccessGranted()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            nm.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL);
        }
    }

    public static void startDefaultRingtone(BaseActivity callingActivity, boolean loop) {
        startRingtone(callingActivity, SoundResourceIds.staxi_ringtone, loop);
    }

    public static boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * Cancels the current vibration and all pending timed stops first. The Vibrator is fetched
     * once from the first activity passed and cached; repeat index -1 plays the pattern once.
     */
    public static void vibrate(BaseActivity callingActivity, long[] pattern) {
        AlertPlayer.cancelVibration();
        if (vibrator == null) {
            vibrator = (Vibrator) callingActivity.getSystemService(Context.VIBRATOR_SERVICE);
        }
        if (pattern != null) {
            if (vibrator != null)
                vibrator.vibrate(pattern, -1);
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static void startRingtoneForDuration(BaseActivity callingActivity, int seconds) {
        startDefaultRingtone(callingActivity, true);
        handler.postDelayed(StopDurationRingtoneTask.create(callingActivity), seconds * 1000);
    }

    public static void startRingtoneWithVibration(BaseActivity activity, int soundResId, int ringingInterval) {
        // Starts no vibration itself; the posted task still cancels any vibration already running.
        startRingtone(activity, soundResId, true);
        handler.postDelayed(StopVibrationRingtoneTask.create(activity), ringingInterval * 1000);
    }

    public static void startDisconnectAlert(BaseActivity activity) {
        // Vibrates at once for 4000 ms; the sound plays once, and after 5000 ms the task stops
        // both.
        final long[] pattern = {0, 4000};
        startRingtone(activity, SoundResourceIds.disconnect_net, false);
        vibrate(activity, pattern);
        handler.postDelayed(StopNetworkAlertTask.create(activity), 5000);
    }

    public static void startNetworkAlert(BaseActivity activity) {
        startRingtone(activity, SoundResourceIds.disconnect_net, false);
        // Stops only the sound after 2000 ms; no vibration is started or cancelled.
        handler.postDelayed(StopNetworkAlertFastTask.create(activity), 2000);
    }

    public static void stopAlert(BaseActivity callingActivity) {
        stopPlayback(callingActivity, true);
    }

    /**
     * Clears pending callbacks first so a timed stop from an earlier alert cannot end a later one.
     * An IllegalStateException from the player is logged instead of thrown.
     */
    public static void stopPlayback(BaseActivity callingActivity, boolean isStop) {
        try {
            cancelPendingCallbacks();
            if (stopListener != null) {
                stopListener.onAlertStopped();
                stopListener = null;
            }
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
        } catch (IllegalStateException ise) {
            ErrorLogger.log("", ise);
        }
    }

    /**
     * Also clears every pending callback, so calling it cancels any scheduled timed stop.
     */
    public static void cancelVibration() {
        cancelPendingCallbacks();
        if (vibrator != null)
            vibrator.cancel();
    }


    /**
     * Stops sound, vibration and the shared notification in one call.
     */
    public static void stopAllAndClearNotification(BaseActivity activity) {
        stopAlert(activity);
        cancelVibration();
        AlertPlayer.clearNotification(activity);
    }

    /**
     * Recreates the handler if it is null before removing all of its callbacks and messages.
     */
    private static void cancelPendingCallbacks() {
        if (handler == null)
            handler = new Handler();
        handler.removeCallbacksAndMessages(null);
    }
}

/*
 * Collects the settings for one alert through chainable setters, then hands itself to
 * AlertPlayer.startAlertWithOptions when start is called. The fields are package-private so
 * AlertPlayer reads them directly, and it may overwrite looping. Defaults are the staxi_ringtone
 * sound, no looping, no timed stop, no vibration and no listeners.
 */
package com.peltafen.base.base;

import android.media.MediaPlayer;
import android.support.annotation.RawRes;

import unnamed.SoundResourceIds;

public class AlertOptions {
    @RawRes
    int ringtoneResId = SoundResourceIds.staxi_ringtone;
    boolean looping;
    /**
     * Seconds until a posted task stops the alert; zero or less schedules no stop, and AlertPlayer
     * then forces looping off.
     */
    int delaySeconds;
    long[] vibratePattern;
    MediaPlayer.OnCompletionListener completionListener;
    AlertStopListener stopListener;

    public AlertOptions setVibratePattern(long[] vibratePattern) {
        this.vibratePattern = vibratePattern;
        return this;
    }

    public AlertOptions setLooping(boolean looping) {
        this.looping = looping;
        return this;
    }

    public AlertOptions setRingtoneResId(int ringtoneResId) {
        this.ringtoneResId = ringtoneResId;
        return this;
    }

    public AlertOptions setDelaySeconds(int delaySeconds) {
        this.delaySeconds = delaySeconds;
        return this;
    }

    /**
     * Returns void, so unlike the other setters it cannot be chained.
     */
    public void setCompletionListener(MediaPlayer.OnCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public AlertOptions setStopListener(AlertStopListener stopListener) {
        this.stopListener = stopListener;
        return this;
    }

    public void start(BaseActivity activity) {
        AlertPlayer.startAlertWithOptions(activity, this);
    }
}

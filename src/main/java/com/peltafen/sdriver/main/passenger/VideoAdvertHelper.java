/*
 * Drives the video advert during a trip as a small state machine over NONE, PAUSE, START and
 * FINISH. onUnbind feeds elapsed time to accumulate, which opens the player once the configured
 * start time passes. Dialogs, searches and finishing the trip pause, resume or end it. FINISH is
 * final except through setState.
 */
package com.peltafen.sdriver.main.passenger;

import android.content.Context;
import android.content.Intent;

import com.peltafen.module.advert.video.VideoPlayerActivity;
import com.peltafen.sdriver.main.MainActivity;

import unnamed.AdvertisementConfig;
import unnamed.UiUtils;
import unnamed.StringResourceIds;

public class VideoAdvertHelper {

    private MainActivity activity;

    private AdvertisementConfig config;

    private TripStatus state = TripStatus.NONE;

    private int elapsed = 0;

    private int advertId = -1;

    VideoAdvertHelper(MainActivity activity, AdvertisementConfig config) {
        this.activity = activity;
        this.config = config;
        // advertId stays -1 when no raw resource matches, which makes accumulate finish without
        // playing.
        this.advertId = UiUtils.getRawResourceId((Context) activity,
                activity.getString(StringResourceIds.video_advert));
    }

    public void accumulate(int elapsedMs) {
        // Time is only counted in NONE. For example, with startTime 30 the player opens on the
        // first call after the total passes 30000 ms.
        if ((this.state != TripStatus.START)
                && (this.state != TripStatus.FINISH)
                && (this.state != TripStatus.PAUSE)) {
            this.elapsed += elapsedMs;
            // startTime is in seconds, elapsed in milliseconds
            if (this.elapsed > this.config.startTime * 1000)
                if (this.advertId == -1)
                    this.state = TripStatus.FINISH;
                else {
                    this.activity.getNavigator().openVideoPlayer();
                    this.state = TripStatus.START;
                }
        }
    }

    public void finishAdvert() {
        finish();
    }

    public void finish() {
        // Only a playing advert brings the player activity forward with the flag. Any state then
        // ends as FINISH.
        if (this.state == TripStatus.START) {
            Intent intent = new Intent(this.activity,
                    VideoPlayerActivity.class);
            intent.addFlags(67108864);
            this.activity.startActivity(intent);
        }
        this.state = TripStatus.FINISH;
    }

    public void setState(TripStatus state) {
        this.state = state;
    }

    public void pause() {
        // Only NONE can be paused, so a playing or finished advert is unaffected.
        if (this.state == TripStatus.NONE)
            this.state = TripStatus.PAUSE;
    }

    public void resume() {
        // Only a paused advert returns to NONE; START is unaffected.
        if (this.state != TripStatus.FINISH)
            if (this.state == TripStatus.PAUSE)
                this.state = TripStatus.NONE;
    }

}

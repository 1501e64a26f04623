/*
 * Makes a prepared MediaPlayer loop, so the video started by AdvertisementActivity.startVideo
 * restarts at its end instead of stopping.
 */
package com.peltafen.module.advert;

import android.media.MediaPlayer;

class LoopingPreparedListener implements MediaPlayer.OnPreparedListener {
    final AdvertisementActivity activity;

    LoopingPreparedListener(AdvertisementActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setLooping(true);
    }
}

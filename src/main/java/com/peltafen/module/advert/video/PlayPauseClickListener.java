/*
 * Click handler that can only pause: it pauses when the player is both ready and playing, and
 * otherwise ignores the click.
 */
package com.peltafen.module.advert.video;

import android.view.View;

class PlayPauseClickListener implements View.OnClickListener {
    final VideoPlayer player;

    PlayPauseClickListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        // pause if the player is playing
        if (player.isReady() && player.isPlaying()) {
            player.pause();
        }
    }
}

/*
 * Pauses the player on click when it is ready and playing; a click in any other state is ignored,
 * so it never resumes playback.
 */
package com.peltafen.module.advert.video;

import android.view.View;

class TogglePlayClickListener implements View.OnClickListener {
    final VideoPlayer player;

    TogglePlayClickListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        if (player.isReady() && player.isPlaying()) {
            player.pause();
        }
    }
}

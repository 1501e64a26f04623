/*
 * Click handler that calls onPlayerClosed with the target player on the first player's event
 * listener, and does nothing when that listener is unset.
 */
package com.peltafen.module.advert.video;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final VideoPlayer player;
    final VideoPlayer target;

    ExitClickListener(VideoPlayer player, VideoPlayer target) {
        this.player = player;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        if (player.listener != null) {
            player.listener.onPlayerClosed(target);
        }
    }
}

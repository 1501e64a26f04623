/*
 * Click handler that hands every click on the player to the player's toggleControls method.
 */
package com.peltafen.module.advert.video;

import android.view.View;

class PlayerClickListener implements View.OnClickListener {
    final VideoPlayer player;

    PlayerClickListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        player.toggleControls();
    }
}

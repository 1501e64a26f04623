/*
 * When the animation ends, makes the player's controls view visible; if the player has no controls
 * view yet, the callback does nothing.
 */
package com.peltafen.module.advert.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ShowFadeListener extends AnimatorListenerAdapter {
    final VideoPlayer player;

    ShowFadeListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (player.controls != null) {
            player.controls.setVisibility(View.VISIBLE);
        }
    }
}

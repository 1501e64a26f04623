/*
 * At the end of the animation, makes the player's controls view visible, and does nothing if the
 * player has no controls view set.
 */
package com.peltafen.module.advert.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ControlsVisibleListener extends AnimatorListenerAdapter {
    final VideoPlayer player;

    ControlsVisibleListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (player.controls != null) {
            player.controls.setVisibility(View.VISIBLE);
        }
    }
}

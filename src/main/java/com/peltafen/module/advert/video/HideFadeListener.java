/*
 * At animation end, makes the player's controls invisible, still taking layout space, and skips
 * the step when the player has no controls view.
 */
package com.peltafen.module.advert.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideFadeListener extends AnimatorListenerAdapter {
    final VideoPlayer player;

    HideFadeListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (player.controls != null) {
            player.controls.setVisibility(View.INVISIBLE);
        }
    }
}

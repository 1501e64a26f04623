/*
 * At the end of an animation, makes the player's controls view invisible while keeping its layout
 * space; it assumes controls is already set.
 */
package com.peltafen.module.advert.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideControlsListener extends AnimatorListenerAdapter {
    final VideoPlayer player;

    HideControlsListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        player.controls.setVisibility(View.INVISIBLE);
    }
}

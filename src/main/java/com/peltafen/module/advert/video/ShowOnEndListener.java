/*
 * On animation end, sets the player's controls view to VISIBLE, skipping the step when the player
 * has no controls view set.
 */
package com.peltafen.module.advert.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ShowOnEndListener extends AnimatorListenerAdapter {
    final VideoPlayer player;

    ShowOnEndListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (player.controls != null) {
            player.controls.setVisibility(View.VISIBLE);
        }
    }
}

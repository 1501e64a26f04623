/*
 * At animation end, hides the player's overlay view with INVISIBLE, so it keeps its layout space,
 * and does nothing when the overlay is unset.
 */
package com.peltafen.module.advert.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideOnEndListener extends AnimatorListenerAdapter {
    final VideoPlayer player;

    HideOnEndListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (player.overlay != null) {
            player.overlay.setVisibility(View.INVISIBLE);
        }
    }
}

/*
 * Animation end listener that takes no action when the animation ends; it only stores the player
 * it is built with.
 */
package com.peltafen.module.advert.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class EmptyAnimationListener extends AnimatorListenerAdapter {
    final VideoPlayer player;

    EmptyAnimationListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // EMPTY
    }
}

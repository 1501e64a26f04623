/*
 * When the animation it listens to ends, pauses the video player reached through its
 * ShowThenAutoHideListener parent, which starts that animation.
 */
package com.peltafen.module.advert.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AutoHideListener extends AnimatorListenerAdapter {
    final ShowThenAutoHideListener parent;

    AutoHideListener(ShowThenAutoHideListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        parent.player.pause();
    }
}

package com.peltafen.animation;

import android.view.animation.Animation;

/**
 * Animation listener for those that only act when the animation ends.
 */
public abstract class OnAnimationEnd implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

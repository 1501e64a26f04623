/*
 * Listener for a SlideLeftViewWidget's slide animation. When the animation ends, it checks the
 * widget's state and hides the slide view only if the state equals STATE_OPEN.
 */
package com.peltafen.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import unnamed.UiUtils;

/**
 * Hides the slide view of a SlideLeftViewWidget once it has slid out.
 */
class SlideLeftAnimationListener extends AnimatorListenerAdapter {
    /**
     * SlideLeftViewWidget's STATE_OPEN.
     */
    private static final int STATE_OPEN = 1;
    final SlideLeftViewWidget widget;

    SlideLeftAnimationListener(SlideLeftViewWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The state is read when the animation ends, so a state change made during the animation
        // decides the outcome.
        if (widget.slideState == STATE_OPEN) {
            UiUtils.hideView(widget.slideView);
        }
    }
}

/*
 * Sets the command layout to VISIBLE when its slide-up animation ends; show has already made it
 * visible before starting the animation.
 */
package com.peltafen.widget.notify;

import android.view.View;
import android.view.animation.Animation;

import com.peltafen.animation.OnAnimationEnd;

/**
 * Listener handle the after-show event
 *
 */
class ShowAnimationEndListener extends OnAnimationEnd {

    final NotifyCommandLayout layout;

    ShowAnimationEndListener(NotifyCommandLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        layout.setVisibility(View.VISIBLE);
    }
}

/*
 * Sets the command layout to GONE when its slide-down animation ends, so the layout stays visible
 * while the animation plays.
 */
package com.peltafen.widget.notify;

import android.view.View;
import android.view.animation.Animation;

import com.peltafen.animation.OnAnimationEnd;

/**
 * Listener handle the after-hide event
 *
 */
class HideAnimationEndListener extends OnAnimationEnd {

    final NotifyCommandLayout layout;

    HideAnimationEndListener(NotifyCommandLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        layout.setVisibility(View.GONE);
    }
}

/*
 * Animation-end listener that sets its target view GONE and then forwards to an optional next
 * listener.
 */
package com.peltafen.animation;

import android.view.View;
import android.view.animation.Animation;

final class HideOnEndListener
        extends OnAnimationEnd {
    final View target;
    final OnAnimationEnd nextListener;
    final Animation animation;

    HideOnEndListener(View target, OnAnimationEnd nextListener, Animation animation) {
        this.target = target;
        this.nextListener = nextListener;
        this.animation = animation;
    }

    @Override
    public final void onAnimationEnd(Animation anim) {
        target.setVisibility(View.GONE);
        if (nextListener != null) {
            // The listener passes on the animation stored at construction, not the anim argument
            // it received.
            nextListener.onAnimationEnd(animation);
        }
    }
}

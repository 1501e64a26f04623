/*
 * Animation-end listener that makes its target view VISIBLE and then forwards to an optional next
 * listener, passing the animation stored at construction. moveViewToTop uses it so the view
 * appears only once the move has finished.
 */
package com.peltafen.animation;

import android.view.View;
import android.view.animation.Animation;

final class ShowOnEndListener
        extends OnAnimationEnd {
    final View target;
    final OnAnimationEnd nextListener;
    final Animation animation;

    ShowOnEndListener(View target, OnAnimationEnd nextListener, Animation animation) {
        this.target = target;
        this.nextListener = nextListener;
        this.animation = animation;
    }

    @Override
    public final void onAnimationEnd(Animation anim) {
        target.setVisibility(View.VISIBLE);
        if (nextListener != null) {
            nextListener.onAnimationEnd(animation);
        }
    }
}

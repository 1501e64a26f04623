/*
 * Fixed 200 ms row animations. Collapse shrinks a view's height to zero and then hides it, and
 * expand slides the view down. Each attaches an optional listener before it starts.
 */
package com.peltafen.animation;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class ListViewAnimations {
    final static int ANIMATION_DURATION = 200;

    public static void collapse(final View v, Animation.AnimationListener animationListener) {
        // The measured height is the starting height, so a view that was never measured gives 0
        // and has nothing to collapse.
        final int initialHeight = v.getMeasuredHeight();
        Log.e("", "initialHeight = " + initialHeight);

        Animation anim = new CollapseAnimation(v, initialHeight);

        if (animationListener != null) {
            anim.setAnimationListener(animationListener);
        }

        anim.setDuration(ANIMATION_DURATION);
        v.startAnimation(anim);
    }

    public static void expand(final View v, final Animation.AnimationListener animationListener) {
        // Moves the view down by its current height (80 px for an 80 px view) without changing its
        // layout height.
        Animation anim = new TranslateAnimation(0, 0, 0, v.getHeight());

        if (animationListener != null) {
            anim.setAnimationListener(animationListener);
        }

        anim.setDuration(ANIMATION_DURATION);
        v.startAnimation(anim);
    }

}

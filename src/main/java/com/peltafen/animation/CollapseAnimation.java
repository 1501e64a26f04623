/*
 * Shrinks a view's layout height in step with the animation's progress and hides the view once the
 * progress reaches its end.
 */
package com.peltafen.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class CollapseAnimation
        extends Animation {
    final View target;
    final int initialHeight;

    CollapseAnimation(View target, int initialHeight) {
        this.target = target;
        this.initialHeight = initialHeight;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        // At exactly 1 the view is set GONE instead of being given height 0. For example,
        // initialHeight 300 at time 0.5 gives 300 - 150 = 150.
        if (interpolatedTime == 1f) {
            target.setVisibility(View.GONE);
        } else {
            target.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
            target.requestLayout();
        }
    }

    @Override
    public final boolean willChangeBounds() {
        return true;
    }
}

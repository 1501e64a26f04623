/*
 * Keeps the camera following the vehicle by checking again each time a marker move finishes.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * After each move of the vehicle marker, brings the camera back if the vehicle left the view.
 */
class PositionAnimatorListener extends AnimatorListenerAdapter {
    private final MapRouteMarkers markers;

    PositionAnimatorListener(MapRouteMarkers markers) {
        this.markers = markers;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Runs once at the end of each animation, not on every frame, using the shared
        // LocationTracker2 instance.
        markers.moveCameraIfNeeded(LocationTracker2.getInstance());
    }
}

/*
 * Updates the vehicle marker's rotation on each animation frame, taking the angle from
 * MapRouteMarkers.interpolateAngle between the start and end angles fixed when the listener is
 * created.
 */
package unnamed;

import android.animation.ValueAnimator;

final class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final float startRotation, endRotation;
    private final LocationTracker2 vehicle;

    private RotationUpdateListener(float startRotation, float endRotation, LocationTracker2 vehicle) {
        this.startRotation = startRotation;
        this.endRotation = endRotation;
        this.vehicle = vehicle;
    }

    public static ValueAnimator.AnimatorUpdateListener create(float startRotation, float endRotation, LocationTracker2 vehicle) {
        return new RotationUpdateListener(startRotation, endRotation, vehicle);
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Any exception here, such as one from a marker that has been removed, is printed instead
        // of escaping the animation frame.
        try {
            float rotation = MapRouteMarkers.interpolateAngle(animation.getAnimatedFraction(), startRotation, endRotation);
            vehicle.marker.setRotation(rotation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

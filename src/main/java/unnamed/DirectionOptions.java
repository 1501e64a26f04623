/*
 * Carries the parameters of a directions request as annotated properties: two endpoints, route and
 * waypoint limits, and a mode. Each setter returns this, so calls can be chained, for example new
 * DirectionOptions().setOrigin(a).setDestination(b).
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public final class DirectionOptions {
    @PropertyField(index = 0)
    public LatLng origin;

    @PropertyField(index = 1)
    public LatLng destination;

    @PropertyField(index = 2)
    public int maxRoutes;

    @PropertyField(index = 3)
    public int maxWaypoints;

    /**
     * Defaults to BOTH_ESTIMATE_DIRECTION's ordinal, 0; setMode accepts any int without checking
     * it against DirectionMode.
     */
    @PropertyField(index = 4)
    public int mode = DirectionMode.BOTH_ESTIMATE_DIRECTION.ordinal();

    public final DirectionOptions setOrigin(LatLng origin) {
        this.origin = origin;
        return this;
    }

    public final DirectionOptions setDestination(LatLng destination) {
        this.destination = destination;
        return this;
    }

    public final DirectionOptions setMaxRoutes(int maxRoutes) {
        this.maxRoutes = maxRoutes;
        return this;
    }

    public final DirectionOptions setMaxWaypoints(int maxWaypoints) {
        this.maxWaypoints = maxWaypoints;
        return this;
    }

    public final DirectionOptions setMode(int mode) {
        this.mode = mode;
        return this;
    }
}

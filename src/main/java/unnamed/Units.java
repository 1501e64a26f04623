/*
 * Float conversion factors for milliseconds per second and meters per kilometer, both 1000.
 */
package unnamed;

public final class Units {

    public static final float millisPerSecond = 1000;
    public static final float metersPerKilometer = 1000;

}

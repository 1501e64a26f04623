/*
 * Pricing modes for a car trip; TripInfo.isFixPriceCar compares tripOption bits with these
 * ordinals, so constant order matters.
 */
package unnamed;

public enum CarCalcType {

    NONE,

    CAR_CALC_FIX_PRICE,

    CAR_CALC_AUTO_PRICE

}

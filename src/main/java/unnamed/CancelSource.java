/*
 * Says who cancelled: nobody, the user or the driver; TripInfo.getEstimateType maps tripOption
 * bits onto these ordinals.
 */
package unnamed;

public enum CancelSource {
    NONE,
    BY_USER,
    BY_DRIVER
}

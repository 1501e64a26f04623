package unnamed;

/**
 * Marks a passenger screen that follows the trip state.
 */
public interface TripStateListener {
}

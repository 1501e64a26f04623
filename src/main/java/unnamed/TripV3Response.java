/*
 * Holds the TripRecord list at index 0.
 */
package unnamed;

import java.util.List;

public class TripV3Response {
    @PropertyField(index = 0)
    public List<TripRecord> trips;
}

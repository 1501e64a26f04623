/*
 * Holds the TripStatistic list at index 0.
 */
package unnamed;

import com.peltafen.sdriver.history.TripStatistic;

import java.util.List;

public class TripSummaryResponse {
    @PropertyField(index = 0)
    public List<TripStatistic> trips;
}

/*
 * Holds the four integer counters deserialized from the trip-count reply, in PropertyField index
 * order.
 */
package unnamed;

public class TripCountResponse {

    @PropertyField(index = 0)
    public int count;

    @PropertyField(index = 1)
    public int missed;

    @PropertyField(index = 2)
    public int total;

    @PropertyField(index = 3)
    public int pending;
}

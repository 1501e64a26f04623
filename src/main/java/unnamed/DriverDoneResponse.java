/*
 * Holds the single boolean flag deserialized from the driver-done reply.
 */
package unnamed;

public class DriverDoneResponse {

    @PropertyField(index = 0)
    public boolean success;
}

/*
 * Key with a TripEndReason status; describe() returns the key.
 */
package unnamed;

public class StatusData implements Describable {
	@PropertyField(index = 0)
	public String key;

	@PropertyField(index = 1)
	public TripEndReason status;

	@Override
	public String describe() {
		return key;
	}
}

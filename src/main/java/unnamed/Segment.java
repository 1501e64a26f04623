/*
 * Holds a segment's name, description and start and end times; description, startTime and endTime
 * carry PropertyField indices 1 to 3.
 */
package unnamed;

public class Segment {

	@PropertyField
	public String name;
	@PropertyField(index = 1)
	public String description;
	@PropertyField(index = 2)
	public long startTime;
	@PropertyField(index = 3)
	public long endTime;
}

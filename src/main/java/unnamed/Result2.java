/*
 * Holds a result code, title, message and list of Segment; title, message and segments carry
 * PropertyField indices 1 to 3.
 */
package unnamed;

import java.util.List;

public class Result2 {
	@PropertyField
	public int code;

	@PropertyField(index = 1)
	public String title;

	@PropertyField(index = 2)
	public String message;

	@PropertyField(index = 3)
	public List<Segment> segments;
}

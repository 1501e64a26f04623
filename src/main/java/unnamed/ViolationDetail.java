/*
 * One violation record holding a reason, a long time and a note.
 */
package unnamed;

public class ViolationDetail {
	@PropertyField
	public String reason;
	@PropertyField(index = 1)
	public long   time;
	@PropertyField(index = 2)
	public String note;
}

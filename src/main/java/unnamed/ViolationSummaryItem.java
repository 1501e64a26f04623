/*
 * One summary row holding a reason, a count, a violation type and points.
 */
package unnamed;

public class ViolationSummaryItem {
	@PropertyField
	public String        reason;
	@PropertyField(index = 1)
	public int           count;
	@PropertyField(index = 2)
	public ViolationType violationType;
	@PropertyField(index = 3)
	public int           points;
}

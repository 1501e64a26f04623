package unnamed;

/**
 * One summary row per reason; ColumnIndex fixes wire order.
 */
public class ViolationSummaryItem {
	@ColumnIndex
	public String        reason;
	@ColumnIndex(index = 1)
	public int           count;
	@ColumnIndex(index = 2)
	public ViolationType violationType;
	@ColumnIndex(index = 3)
	public int           points;
}

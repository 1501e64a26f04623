package unnamed;

/**
 * One violation detail row; ColumnIndex fixes wire order.
 */
public class ViolationDetail {
	@ColumnIndex
	public String reason;
	@ColumnIndex(index = 1)
	public long   time;
	@ColumnIndex(index = 2)
	public String note;
}

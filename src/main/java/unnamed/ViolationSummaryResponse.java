package unnamed;

import java.util.List;

/**
 * Wire order is items, type, count, total, not declaration order.
 */
public class ViolationSummaryResponse {

    @ColumnIndex(index = 1)
    public ViolationType violationType;
    @ColumnIndex(index = 0)
    public List<ViolationSummaryItem> items;
    @ColumnIndex(index = 2)
    public int count;
    @ColumnIndex(index = 3)
    public int total;

}

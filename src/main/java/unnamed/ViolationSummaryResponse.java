/*
 * Summary reply with items at index 0, then violationType, count and total at indexes 1 to 3.
 */
package unnamed;

import java.util.List;

public class ViolationSummaryResponse {

    @PropertyField(index = 1)
    public ViolationType violationType;
    @PropertyField(index = 0)
    public List<ViolationSummaryItem> items;
    @PropertyField(index = 2)
    public int count;
    @PropertyField(index = 3)
    public int total;

}

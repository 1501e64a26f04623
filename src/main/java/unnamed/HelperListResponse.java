/*
 * Holds a page of SupportItem helpers and a hasMore flag, deserialized from the helper-list reply,
 * plus the requesting task.
 */
package unnamed;

import com.peltafen.sdriver.support.SupportItem;

import java.util.List;

public class HelperListResponse {

    @PropertyField(index = 0)
    public List<SupportItem> helpers;

    @PropertyField(index = 1)
    public boolean hasMore;

    final HelperListTask task;

    public HelperListResponse(HelperListTask task) {
        this.task = task;
    }
}

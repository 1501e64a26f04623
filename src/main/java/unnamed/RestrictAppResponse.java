/*
 * Holds the list of AppItem entries deserialized from the restrict-app reply, along with the
 * requesting task.
 */
package unnamed;

import com.peltafen.sdriver.setting.restrictapp.AppItem;

import java.util.List;

public class RestrictAppResponse {

    final RestrictAppTask task;

    @PropertyField(index = 1)
    public List<AppItem> apps;

    public RestrictAppResponse(RestrictAppTask task) {
        this.task = task;
    }
}

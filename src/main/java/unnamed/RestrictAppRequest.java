/*
 * Carries the restrict-app request (user id, platform, installed non-system package names and
 * device id) in PropertyField order starting at 1.
 */
package unnamed;

import java.util.List;

public class RestrictAppRequest {

    final RestrictAppTask task;

    @PropertyField(index = 1)
    public String userId;

    @PropertyField(index = 2)
    public int platform;

    @PropertyField(index = 3)
    public List<String> packageNames;

    @PropertyField(index = 4)
    public String deviceId;

    public RestrictAppRequest(RestrictAppTask task) {
        this.task = task;
    }
}

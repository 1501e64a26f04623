/*
 * Collects the package names of the device's non-system apps, sends them with device and user
 * details to the restrict-process endpoint, and passes the parsed reply to the listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.ArrayList;
import java.util.List;

public class RestrictAppTask extends ApiRequest {

    private EventListener callback;

    public RestrictAppTask(EventListener callback) {
        this.callback = callback;
    }

    @Override
    public Endpoint getEndpoint() {
        return getRequestType();
    }

    public void submitRestrictList(Activity context, UserProfile user) {

        RestrictAppRequest params = new RestrictAppRequest(this);
        params.deviceId = UiUtils.getDeviceId2((Context) context);
        params.platform = user.trip.type;
        params.userId = user.lastName;

        // Adds one entry per app returned by UiUtils.getNonSystemApps, in that order, so an empty
        // list is sent when it returns none.
        List<String> packageNames = new ArrayList<String>();
        for (ApplicationInfo info: UiUtils.getNonSystemApps(context))
            packageNames.add(info.packageName);
        params.packageNames = packageNames;
        super.execute(params);
    }

    public ApiEndpoint getRequestType() {
        return ApiEndpoint.RESTRICT_PROCESS;
    }

    @Override
    public void onSuccess(byte[] data) {
        RestrictAppResponse res = null;

        // With no listener, nothing is parsed or delivered. A parse failure is swallowed and
        // leaves res null, so the listener sees the same null as when no data arrived.
        if (null != callback){
            if (data != null) {
                try {
                    RestrictAppResponse parsed = new RestrictAppResponse(this);
                    SerializerHelper.deserializeInto(parsed, data);
                    // res is assigned only after deserialization finishes, so a half-filled object
                    // is never delivered.
                    res = parsed;
                }catch (Exception ignored){

                }
            }

            callback.onEvent(0, res);
        }
    }
}

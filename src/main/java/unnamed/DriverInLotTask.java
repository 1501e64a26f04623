/*
 * Sends a points string to the driver-in-lot endpoint and passes the deserialized marker list, or
 * null when no data arrived, to the listener held by ApiRequest.
 */
package unnamed;

import android.support.annotation.NonNull;

public class DriverInLotTask extends ApiRequest {

    public DriverInLotTask(EventListener callback) {
        // The listener is handed to the superclass, which is why onSuccess uses the inherited
        // listener field.
        super(callback);
    }

    public void send(@NonNull String points) {
        super.execute(points);
    }


    @Override
    public void onSuccess(byte[] data) {

        MarkerListResponse res = (data != null ?
                SerializerHelper.deserializeInto(new MarkerListResponse(), data) : null);
        listener.onEvent(0, res);
    }

    @Override
    public Endpoint getEndpoint() {
        return ApiEndpoint.DRIVER_IN_LOT;
    }


}

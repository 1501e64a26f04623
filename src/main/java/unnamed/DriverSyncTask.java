/*
 * Protocol task that sends a SyncRequest to the DRIVER_SYNC endpoint and passes the SyncResponse
 * or error to the callback it was built with.
 */
package unnamed;

public class DriverSyncTask extends BaseProtocol<SyncRequest, SyncResponse> {

    @Override
    public Endpoint getEndpoint() {
        return getSyncType();
    }

    public DriverSyncTask(ProtocolCallback<SyncResponse> callback) {
        super(callback);
    }

    public ApiEndpoint getSyncType() {
        return ApiEndpoint.DRIVER_SYNC;
    }

}

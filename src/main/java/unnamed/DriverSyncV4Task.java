/*
 * Protocol task that sends a SyncRequest to the DRIVER_SYNC_V4 endpoint and passes the
 * SyncResponse or error to the callback it was built with.
 */
package unnamed;

public class DriverSyncV4Task extends BaseProtocol<SyncRequest, SyncResponse> {

    @Override
    public Endpoint getEndpoint() {
        return getSyncType();
    }

    public DriverSyncV4Task(ProtocolCallback<SyncResponse> callback) {
        super(callback);
    }

    public ApiEndpoint getSyncType() {
        return ApiEndpoint.DRIVER_SYNC_V4;
    }

}

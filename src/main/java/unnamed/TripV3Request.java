/*
 * Fetches trips from DRIVER_TRIP_V3 using TripV3Params, with the callback typed to TripV3Response.
 */
package unnamed;

public class TripV3Request extends BaseProtocol<TripV3Params, TripV3Response> {
    public TripV3Request(ProtocolCallback<TripV3Response> callback) {
        super(callback);
    }

    @Override
    public Endpoint getEndpoint() {
        return getRequestType();
    }

    public ApiEndpoint getRequestType() {
        return ApiEndpoint.DRIVER_TRIP_V3;
    }
}

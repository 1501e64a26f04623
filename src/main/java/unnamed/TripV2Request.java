/*
 * Same parameter and response types as TripV3Request; only the endpoint differs, DRIVER_TRIP_V2.
 */
package unnamed;

public class TripV2Request extends BaseProtocol<TripV3Params, TripV3Response> {

    public TripV2Request(ProtocolCallback<TripV3Response> callback) {
        super(callback);
    }

    @Override
    public Endpoint getEndpoint() {
        return getRequestType();
    }

    public ApiEndpoint getRequestType() {
        return ApiEndpoint.DRIVER_TRIP_V2;
    }
}

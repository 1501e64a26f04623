/*
 * Requests trip statistics from DRIVER_TRIP_SUMMARY; BaseProtocol is typed with
 * TripSummaryRequestBody and TripSummaryResponse, and the callback receives the latter.
 */
package unnamed;

public class TripSummaryRequest extends BaseProtocol<TripSummaryRequestBody,
        TripSummaryResponse> {
    public TripSummaryRequest(ProtocolCallback<TripSummaryResponse> callback) {
        super(callback);
    }

    @Override
    public Endpoint getEndpoint() {
        return getRequestType();
    }

    public ApiEndpoint getRequestType() {
        return ApiEndpoint.DRIVER_TRIP_SUMMARY;
    }
}

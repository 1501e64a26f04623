/*
 * Sends a TripCountRequest to the missed-finish trip count endpoint through send, and passes the
 * deserialized TripCountResponse, or null when no data arrived, to the listener with code 0.
 */
package unnamed;

public class MissFinishTripCountTask extends ApiRequest {

    private EventListener callback;

    @Override
    public Endpoint getEndpoint() {
        return getRequestType();
    }

    public MissFinishTripCountTask(EventListener callback) {
        this.callback = callback;
    }

    public ApiEndpoint getRequestType() {
        return ApiEndpoint.MISS_FINISH_TRIP_COUNT;
    }

    public void send(TripCountRequest req) {
        execute(req);
    }

    @Override
    public void onSuccess(byte[] data) {

        TripCountResponse res = (data != null ?
                SerializerHelper.deserializeInto(new TripCountResponse(), data) : null);
        callback.onEvent(0, res);

    }
}

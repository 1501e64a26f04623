/*
 * Calls the helper-list endpoint and passes the deserialized HelperListResponse, or null when no
 * data arrived, to the listener with code 0. There is no send method, so callers start the request
 * through the inherited execute.
 */
package unnamed;

public class HelperListTask extends ApiRequest {

    private EventListener callback;

    public HelperListTask(EventListener callback) {
        this.callback = callback;
    }

    @Override
    public Endpoint getEndpoint() {
        return getRequestType();
    }

    public ApiEndpoint getRequestType() {
        return ApiEndpoint.GET_HELPER;
    }

    @Override
    public void onSuccess(byte[] data) {

        HelperListResponse res = (data != null ?
                SerializerHelper.deserializeInto(new HelperListResponse(this), data) : null);
        callback.onEvent(0, res);
    }

}

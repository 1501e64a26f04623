/*
 * Requests every driver survey from the GET_ALL_DRIVER_SURVEYS endpoint and hands the decoded
 * AllSurveysResponse to the listener given at construction.
 */
package unnamed;

public class AllSurveysRequest extends ApiRequest {
    private EventListener listener5;

    public AllSurveysRequest(EventListener listener5) {
        this.listener5 = listener5;
    }

    @Override
    public Endpoint getEndpoint() {
        return getRequestType();
    }

    public ApiEndpoint getRequestType() {
        return ApiEndpoint.GET_ALL_DRIVER_SURVEYS;
    }

    @Override
    public void onSuccess(byte[] result) {
        AllSurveysResponse imeiResponse = null;
        if (result != null) {
            imeiResponse = (AllSurveysResponse) SerializerHelper.deserializeInto(
                    new AllSurveysResponse(this), result);
        }
        // The event id is always 0, and a null result reaches the listener as a null response
        // rather than as an error.
        listener5.onEvent(0, imeiResponse);
    }
}

/*
 * Calls the driver-survey endpoint and hands the deserialized DriverSurveyResponse2, bound to this
 * task, to the listener with code 0, or null when no data arrived.
 */
package unnamed;

public class DriverSurveyTask extends ApiRequest {

    private EventListener callback;

    @Override
    public Endpoint getEndpoint() {
        return getRequestType();
    }

    public DriverSurveyTask(EventListener callback) {
        this.callback = callback;
    }

    public ApiEndpoint getRequestType() {
        return ApiEndpoint.GET_DRIVER_SURVEY_BY_ID;
    }

    @Override
    public void onSuccess(byte[] data) {

        DriverSurveyResponse2 res = (data != null ?
                SerializerHelper.deserializeInto(new DriverSurveyResponse2(this), data) : null);
        callback.onEvent(0, res);
    }
}

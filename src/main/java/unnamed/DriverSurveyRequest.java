/*
 * Asks GET_DRIVER_SURVEY for one survey, passing the listener to ApiRequest and installing a fresh
 * DriverSurveyResponse as the converter.
 */
package unnamed;

public class DriverSurveyRequest extends ApiRequest {

    public DriverSurveyRequest(EventListener listener) {
        super(listener);
        converter = new DriverSurveyResponse();
    }

    @Override
    public Endpoint getEndpoint() {
        return getRequestType();
    }

    public ApiEndpoint getRequestType() {
        return ApiEndpoint.GET_DRIVER_SURVEY;
    }
}

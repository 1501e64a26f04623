/*
 * Targets SEND_DRIVER_SURVEY, passing the listener to ApiRequest and installing a fresh
 * SendSurveyResponse as the inherited converter.
 */
package unnamed;

public class SendDriverSurveyRequest extends ApiRequest {

    public SendDriverSurveyRequest(EventListener listener) {
        super(listener);
        converter = new SendSurveyResponse();
    }

    @Override
    public Endpoint getEndpoint() {
        return getRequestType();
    }

    public ApiEndpoint getRequestType() {
        return ApiEndpoint.SEND_DRIVER_SURVEY;
    }
}

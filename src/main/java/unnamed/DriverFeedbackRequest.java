/*
 * Targets the DRIVER_FEEDBACKS endpoint, passing the listener to ApiRequest and setting the
 * inherited converter to a payload owned by this request.
 */
package unnamed;

public class DriverFeedbackRequest extends ApiRequest {

    public DriverFeedbackRequest(EventListener listener) {
        super(listener);
        converter = new DriverFeedbackPayload(this);
    }

    @Override
    public Endpoint getEndpoint() {
        return getRequestType();
    }

    public ApiEndpoint getRequestType() {
        return ApiEndpoint.DRIVER_FEEDBACKS;
    }
}

/*
 * Single-slot holder of the request to send to the black box. addRequest overwrites it, so two
 * calls before delivery deliver only the second request.
 */
package unnamed;

/**
 * Carries a request for the black box over the event bus to the black box service
 * (BusHelper.postStatusEvent). The event can be posted again with a newer request.
 */
public class StatusEvent {
    private BaseRequest request;

    public StatusEvent(BaseRequest request) {
        this.request = request;
    }

    /**
     * Puts the next request to deliver in place of the one already posted.
     */
    public void addRequest(BaseRequest request) {
        this.request = request;
    }

    public BaseRequest getRequest() {
        return request;
    }
}

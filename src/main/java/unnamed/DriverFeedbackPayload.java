/*
 * Feedback payload carrying one accepted flag at index 0, linked to its DriverFeedbackRequest.
 */
package unnamed;

public class DriverFeedbackPayload extends BinaryMessage {
    final DriverFeedbackRequest request;

    @PropertyField(index = 0)
    public boolean accepted;

    public DriverFeedbackPayload(DriverFeedbackRequest request) {
        this.request = request;
    }
}

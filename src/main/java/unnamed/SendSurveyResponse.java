/*
 * Reply to a survey submission, carrying one success flag at index 0.
 */
package unnamed;

public class SendSurveyResponse extends BinaryMessage {
    @PropertyField(index = 0)
    public boolean success;
}

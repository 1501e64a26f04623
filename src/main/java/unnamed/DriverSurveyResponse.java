/*
 * One survey as decoded: its id, title, question list and an active flag, at indexes 0 to 3.
 */
package unnamed;

import java.util.List;

public class DriverSurveyResponse extends BinaryMessage {

    @PropertyField(index = 0)
    public int surveyId;

    @PropertyField(index = 1)
    public String title;

    @PropertyField(index = 2)
    public List<ReviewQuestion> questions;

    @PropertyField(index = 3)
    public boolean active;
}

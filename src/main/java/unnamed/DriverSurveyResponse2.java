/*
 * Holds the list of review questions deserialized from the driver survey reply, along with a
 * reference to the requesting task.
 */
package unnamed;

import java.util.List;

public class DriverSurveyResponse2 {

    final DriverSurveyTask task;

    @PropertyField(index = 0)
    public List<ReviewQuestion> surveys;

    public DriverSurveyResponse2(DriverSurveyTask task) {
        this.task = task;
    }
}

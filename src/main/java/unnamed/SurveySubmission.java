/*
 * A filled-in survey for sending: the id, title, answer list and a sequence number, at indexes 0
 * to 3. The constructor stores the given list reference, so later changes to that list show up
 * here.
 */
package unnamed;

import java.util.List;

public class SurveySubmission {

    @PropertyField(index = 0)
    public int surveyId;

    @PropertyField(index = 1)
    public String title;

    @PropertyField(index = 2)
    public List<SurveyAnswer> questions;

    @PropertyField(index = 3)
    public int sequence;

    public SurveySubmission(int surveyId, String title, List<SurveyAnswer> questions, int sequence) {
        this.surveyId = surveyId;
        this.title = title;
        this.questions = questions;
        this.sequence = sequence;
    }
}

/*
 * Holds one survey answer (survey id, answer text and score), all set by the constructor together
 * with the owning survey task.
 */
package unnamed;

public class SurveyAnswer {

    final DriverSurveyTask task;

    @PropertyField
    public int surveyId;

    @PropertyField(index = 1)
    public String answer;

    @PropertyField(index = 2)
    public int score;

    public SurveyAnswer(DriverSurveyTask task, int surveyId, String answer, int score) {
        this.task = task;
        this.surveyId = surveyId;
        this.answer = answer;
        this.score = score;
    }
}

/* Stand-in for the taxi dispatch server (the real one can't be had), not the real server. */
package standin.dispatch;

import java.util.List;

import unnamed.PropertyField;

/**
 * A driver's answers to a survey as SendDriverSurvey carries them (the app's SurveySubmission,
 * whose answers the app's reader can't make: SurveyAnswer has no no-argument constructor).
 */
public class SurveyAnswers {
	@PropertyField(index = 0)
	public int surveyId;
	@PropertyField(index = 1)
	public String driverId;
	@PropertyField(index = 2)
	public List<Answer> answers;
	@PropertyField(index = 3)
	public int companyId;

	/** One answer: the question, the comment typed and the option chosen (0 for none). */
	public static class Answer {
		@PropertyField(index = 0)
		public int questionId;
		@PropertyField(index = 1)
		public String comment;
		@PropertyField(index = 2)
		public int optionId;
	}
}

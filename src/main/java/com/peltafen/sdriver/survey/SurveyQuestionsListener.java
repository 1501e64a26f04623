/*
 * Bridges the generic EventListener callback to SurveyActivity.showQuestions. It ignores the event
 * id and casts the response to DriverSurveyResponse2.
 */
package com.peltafen.sdriver.survey;

import unnamed.DriverSurveyResponse2;
import unnamed.EventListener;

/**
 * Hands the questions of the opened survey (null on failure) to the survey screen.
 */
class SurveyQuestionsListener implements EventListener {
    final SurveyActivity activity;

    SurveyQuestionsListener(SurveyActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void onEvent(int eventId, T response) {
        activity.showQuestions((DriverSurveyResponse2) response);
    }
}

/*
 * Bridges the generic EventListener callback to SurveyActivity.showSurveys. It ignores the event
 * id and casts the response to AllSurveysResponse.
 */
package com.peltafen.sdriver.survey;

import unnamed.AllSurveysResponse;
import unnamed.EventListener;

/**
 * Hands the survey list (null on failure) to the survey screen.
 */
class SurveyListListener implements EventListener {
    final SurveyActivity activity;

    SurveyListListener(SurveyActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void onEvent(int eventId, T response) {
        activity.showSurveys((AllSurveysResponse) response);
    }
}

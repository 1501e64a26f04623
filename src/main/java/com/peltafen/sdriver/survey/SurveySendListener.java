/*
 * Bridges the generic EventListener callback to SurveyActivity.onSent. It ignores the event id and
 * casts the response to SendSurveyResponse.
 */
package com.peltafen.sdriver.survey;

import unnamed.EventListener;
import unnamed.SendSurveyResponse;

/**
 * Hands the server's answer to a survey submission (null on failure) to the survey screen.
 */
class SurveySendListener implements EventListener {
    final SurveyActivity activity;

    SurveySendListener(SurveyActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void onEvent(int eventId, T response) {
        activity.onSent((SendSurveyResponse) response);
    }
}

/*
 * An EventListener for the survey request. onEvent ignores the event id, casts the result to
 * DriverSurveyResponse and always dismisses the activity's dialogs first. Opening a survey stores
 * the response on the fragment and on the activity, then starts SurveyActivity with a
 * SurveyDataModel under the TRANSFER_ACTIVITY extra key.
 */
package com.peltafen.sdriver.support;

import android.content.Intent;

import com.peltafen.sdriver.survey.SurveyActivity;
import com.peltafen.sdriver.survey.SurveyDataModel;

import unnamed.DriverSurveyResponse;
import unnamed.EventListener;
import unnamed.StringResourceIds;
import unnamed.ToastUtils;

/**
 * Receives the driver's current survey asked for from the support screen: an open survey with
 * questions is kept on the fragment and activity and the survey screen is opened; otherwise the
 * driver is told there is none, or that it could not be loaded.
 */
class SupportFragmentCallback implements EventListener {
    final SupportFragment fragment;

    SupportFragmentCallback(SupportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public <T> void onEvent(int eventId, T result) {
        SupportActivity activity = fragment.activity;
        // Runs before any branch, so no dialog stays open whatever the response is.
        activity.dismissAllBaseDialogs();
        DriverSurveyResponse response = (DriverSurveyResponse) result;
        if (response == null) {
            ToastUtils.showSimple(activity, StringResourceIds.survey_get_error);
        } else if (!response.active || response.questions == null || response.questions.isEmpty()) {
            ToastUtils.showSimple(activity, StringResourceIds.survey_not_exist);
        } else {
            fragment.surveyRecord = response;
            activity.setExtra(response);
            SurveyDataModel model = new SurveyDataModel();
            // The model's email field takes the data model's title, and tripId takes its id.
            model.email = activity.dataModel.title;
            model.tripId = activity.dataModel.id;
            Intent intent = new Intent(activity, SurveyActivity.class);
            intent.putExtra("TRANSFER_ACTIVITY", model);
            activity.startActivity(intent);
        }
    }
}

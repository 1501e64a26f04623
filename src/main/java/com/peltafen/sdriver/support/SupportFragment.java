/*
 * Shows the support list for the host activity's data model, with entries for the feedback form
 * and, when allowed, a survey. On first display it reuses the activity's cached helper list or,
 * with network, runs a HelperListTask under a waiting dialog. The reply arrives in onEvent, which
 * caches it on the activity and fills the list through showSurvey. Failures turn the header into a
 * red message that retries on tap. Tapping a helper opens its detail dialog, and the survey row
 * sends a DriverSurveyRequest with a separate callback object.
 */
package com.peltafen.sdriver.support;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.peltafen.base.base.AbstractFragment;
import com.peltafen.base.base.BackPressHandler;
import com.peltafen.base.dialog.WaitingDialog;

import java.util.Objects;

import unnamed.DriverSurveyRequest;
import unnamed.DriverSurveyResponse;
import unnamed.EventListener;
import unnamed.HelperItem;
import unnamed.HelperListResponse;
import unnamed.HelperListTask;
import unnamed.LayoutIds;
import com.peltafen.driver.resources.ColorResources;
import unnamed.StringResourceIds;
import unnamed.SurveyOption;
import unnamed.ViewIdConstants;

public class SupportFragment extends AbstractFragment implements View.OnClickListener, AdapterView.OnItemClickListener, BackPressHandler, EventListener {
    SupportActivity activity;
    /**
     * Built in onViewAttached around this fragment; initViews and the retry handler execute it.
     */
    HelperListTask presenter;

    private ListView listView;
    private TextView headerText;
    private SurveyOption surveyBody;
    View surveyLayout;
    /**
     * This is the list request. It is built once and reused by later retry taps.
     */
    HelperItem surveyRequest;
    DriverSurveyResponse surveyRecord;
    /**
     * Passed as the starting id of every list request; nothing here changes it, so it stays 0.
     */
    long lastId = 0L ;

    public static SupportFragment newInstance() {
        SupportFragment fragment = new SupportFragment();
        fragment.setArguments(newArguments(StringResourceIds.support, LayoutIds.support_fragment));
        return fragment;
    }

    @Override
    public void onViewAttached(View targetView) {
        super.onViewAttached(targetView);
        activity = (SupportActivity) getActivity();
        activity.detectScreenSize();
        presenter = new HelperListTask(this);
    }

    @Override
    public void initViews(View targetView) {
        targetView.setBackgroundColor(ContextCompat.getColor(activity, ColorResources.white_medium));

        View layoutFeedback = targetView.findViewById(ViewIdConstants.layout_feedback);
        layoutFeedback.setOnClickListener(this);

        surveyLayout = targetView.findViewById(ViewIdConstants.layout_survey);
        surveyLayout.setOnClickListener(this);
        // The survey row starts hidden and is shown only when showSurvey allows it.
        surveyLayout.setVisibility(View.GONE);

        headerText = (TextView) targetView.findViewById(ViewIdConstants.header_list);
        headerText.setTextColor(ContextCompat.getColor(activity, ColorResources.FeedBackFragment_text_color));

        listView = (ListView) targetView.findViewById(ViewIdConstants.support_list);
        listView.setOnItemClickListener(this);
        // The footer is selectable but carries null data, so clicking it yields a null item, which
        // onItemClick ignores.
        listView.addFooterView(new View(activity), null, true);

        // Reuse the list already loaded by the activity, otherwise request it
        if ( activity.surveyResult != null ) {
            showSurvey(activity.surveyResult);
        } else {
            if (activity.isNetworkAvailable()) {
                // requireNonNull throws at once if presenter was not built yet.
                surveyRequest = new HelperItem(Objects.requireNonNull(presenter), activity.dataModel.id, lastId, activity.dataModel.title);
                presenter.execute(surveyRequest);
                // The waiting dialog is closed in onEvent through dismissAllBaseDialogs.
                activity.showDialog(new WaitingDialog(activity, StringResourceIds.survey_load_wait));

            } else {
                // When offline, the header turns into a retry message in place of the list.
                showMessage(StringResourceIds.no_network);
            }
        }
    }

    /**
     * Fills the list from the response. When there are no helpers, the list and the survey row are
     * left as they were.
     */
    public void showSurvey(final HelperListResponse response) {
        headerText.setText(StringResourceIds.support_use);
        headerText.setTextColor(ContextCompat.getColor(activity, ColorResources.FeedBackFragment_text_color));
        if (!(null == response.helpers || response.helpers.isEmpty())) {
            SupportItemAdapter supportItemAdapter = new SupportItemAdapter(activity, response.helpers);
            listView.setAdapter(supportItemAdapter);

            // The survey row needs both hasMore and the model's survey flag; for example, hasMore
            // true with surveyEnabled false keeps it hidden.
            if (response.hasMore && activity.dataModel.surveyEnabled) {
                surveyLayout.setVisibility(View.VISIBLE);
            } else {
                surveyLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the message in red in the header and makes the header a retry button.
     */
    public void showMessage(int resourceId) {
        headerText.setVisibility(View.VISIBLE);
        headerText.setText(resourceId);
        headerText.setTextColor(ContextCompat.getColor(activity, ColorResources.red_main));
        // Tapping the message retries the request
        headerText.setOnClickListener(view -> {
            if (activity.checkNetwork()) {
                // The request is still null when the first load never ran, as in the offline case,
                // so it is built here.
                if (surveyRequest == null) {
                    surveyRequest = new HelperItem(Objects.requireNonNull(presenter), activity.dataModel.id, lastId, activity.dataModel.title);
                }
                presenter.execute(surveyRequest);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long position) {
        SupportItem detail = (SupportItem) adapterView.getItemAtPosition(index);
        // This is null for the footer view added in initViews.
        if (detail == null) {
            return;
        }
        activity.showDialogFragment(DetailDialogFragment.newInstance(detail));
    }

    @Override
    public void onBackPressed() {
        // Back from this list closes the whole support activity.
        activity.finish();
    }

    @Override
    public void onClick(View targetView) {
        int resourceId = targetView.getId();
        if (resourceId == ViewIdConstants.layout_feedback) {
            activity.showFragment(FeedBackFragment.newInstance());
        } else if (resourceId == ViewIdConstants.layout_survey) {
            // A new survey body is built on each tap, carrying the model's title and id.
            surveyBody = new SurveyOption(activity.dataModel.title, activity.dataModel.id);
            loadSurvey();
        }
    }

    @Override
    public <T> void onEvent(int event, T errorInfo) {
        // Closes the waiting dialog shown when the list load started.
        activity.dismissAllBaseDialogs();

        // A null reply means the load failed, and the header then offers a retry.
        if (errorInfo == null) {
            showMessage(StringResourceIds.support_use_not_network);
        } else {
            headerText.setVisibility(View.VISIBLE);
            // Caching it on the activity lets a later instance, such as the one shown after
            // leaving feedback, display the list without a new request.
            this.activity.surveyResult = (HelperListResponse) errorInfo;
            showSurvey(this.activity.surveyResult);
        }
    }

    /**
     * Does nothing without network. Otherwise it sends surveyBody, which onClick sets first, and
     * shows a waiting dialog.
     */
    final void loadSurvey() {
        if( activity.checkNetwork() ) {
            new DriverSurveyRequest( new SupportFragmentCallback(this)).execute(surveyBody);
            activity.showDialog( new WaitingDialog(activity, StringResourceIds.survey_load_wait));
        }
    }
}

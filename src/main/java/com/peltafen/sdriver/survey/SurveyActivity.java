/*
 * Swaps two views inside fragmentContainer: the survey list, inflated once in onCreate and kept
 * for reuse, and a detail view inflated anew for each opened survey. Loading goes through
 * AllSurveysRequest and DriverSurveyTask, each built once with a listener given this activity; the
 * response handlers are showSurveys, showQuestions and onSent. openSurvey is the shared state: it
 * is set when an item is tapped, read when questions or answers are handled, and cleared whenever
 * the list comes back.
 */
package com.peltafen.sdriver.survey;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;

import com.peltafen.base.base.NavigationBackActivity;
import com.peltafen.base.dialog.WaitingDialog;
import com.peltafen.widget.ExtendedTextView;
import com.peltafen.widget.loadmore.ExtendedTabView;
import com.peltafen.widget.review.QuestionList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AllSurveysRequest;
import unnamed.AllSurveysResponse;
import unnamed.AnswerOption;
import unnamed.DriverSurveyResponse2;
import unnamed.DriverSurveyTask;
import unnamed.EventListener;
import unnamed.LayoutIds;
import unnamed.QuestionType;
import unnamed.ReviewQuestion;
import unnamed.SendDriverSurveyRequest;
import unnamed.SendSurveyResponse;
import unnamed.StringResourceIds;
import unnamed.SurveyAnswer;
import unnamed.SurveyOption;
import unnamed.SurveyQuery;
import unnamed.SurveySubmission;
import unnamed.TimedEntry;
import unnamed.ToastUtils;
import unnamed.UserDao;
import unnamed.UserProfile;
import unnamed.ViewIdConstants;

/**
 * Driver surveys: the list of the driver's surveys (GetAllDriverSurvey), and one survey's questions
 * (GetDriverSurveyById) that the driver answers and sends (SendDriverSurvey). A closed survey
 * (TimedEntry.enabled false) is shown read-only with the answers the server kept.
 */
public class SurveyActivity extends NavigationBackActivity
        implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Loaded once in onCreate; its email and trip id go into every list, question and send
     * request.
     */
    protected UserProfile user;

    /**
     * Kept so showList can put the list back without inflating it again or losing its adapter.
     */
    private View listContent;
    private ExtendedTabView tabView;
    private QuestionList questionList;

    /**
     * Built once and reused for the first load, every refresh and every reload after a send.
     */
    private AllSurveysRequest listRequest;
    /**
     * Reused for every opened survey, and also passed into each SurveyAnswer that sendAnswers
     * builds.
     */
    private DriverSurveyTask questionTask;
    /**
     * The survey whose questions are shown, or null while the list is shown.
     */
    private TimedEntry openSurvey;
    /**
     * sendAnswers reads each question's answer and option selections from these same objects.
     */
    private List<ReviewQuestion> questions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        detectScreenSize();
        setTitle(StringResourceIds.survey);
        user = UserDao.getUser(this);

        // Inflated with attachToRoot false and added by hand, so showList can remove it and add it
        // again.
        listContent = getLayoutInflater().inflate(LayoutIds.survey_fragment, fragmentContainer, false);
        tabView = (ExtendedTabView) listContent.findViewById(ViewIdConstants.SurveyFragment_loadmore);
        tabView.listView.setOnItemClickListener(this);
        tabView.setOnRefreshListener(this);
        fragmentContainer.addView(listContent);

        listRequest = new AllSurveysRequest(new SurveyListListener(this));
        questionTask = new DriverSurveyTask(new SurveyQuestionsListener(this));
        loadSurveys();
    }

    final void loadSurveys() {
        // Without network the list shows an alert instead of a spinner, and no request is sent.
        if (checkNetwork()) {
            tabView.showProgress();
            listRequest.execute(new SurveyQuery(listRequest, user.email, user.trip.id));
        } else {
            tabView.showAlert(StringResourceIds.confirm_not_network);
        }
    }

    @Override
    public void onRefresh() {
        // Pull to refresh skips the network check and progress view of loadSurveys; showSurveys
        // stops the refresh indicator.
        listRequest.execute(new SurveyQuery(listRequest, user.email, user.trip.id));
    }

    /**
     * The surveys are listed newest end time first.
     */
    final void showSurveys(AllSurveysResponse response) {
        // Stopped first, so the refresh indicator ends on every outcome.
        tabView.stopRefresh();
        if (response == null) {
            tabView.showAlert(StringResourceIds.survey_get_error);
        } else if (response.surveys == null || response.surveys.isEmpty()) {
            tabView.showAlert(StringResourceIds.survey_not_exist);
        } else {
            // Sorted in place by TimedEntry's natural order before the adapter gets the list.
            Collections.sort(response.surveys);
            tabView.setAdapter(new SurveyListAdapter(this, response.surveys));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null item is ignored, and so is any tap made without network.
        TimedEntry survey = (TimedEntry) parent.getItemAtPosition(position);
        if (survey != null && checkNetwork()) {
            // Stored before the request so showQuestions can read the survey's enabled flag and
            // label when the questions arrive. The request carries only the email and survey.rank.
            openSurvey = survey;
            questionTask.execute(new SurveyOption(user.email, survey.rank));
            // Closed by dismissAllBaseDialogs in showQuestions, on success and on failure alike.
            showDialog(new WaitingDialog(this, StringResourceIds.survey_load_wait));
        }
    }

    /**
     * Replaces the list with the questions of the opened survey.
     */
    final void showQuestions(DriverSurveyResponse2 response) {
        // Runs first, so the waiting dialog from onItemClick ends on every outcome.
        dismissAllBaseDialogs();
        if (response == null) {
            ToastUtils.showSimple(this, StringResourceIds.survey_get_error);
            // Cleared on failure so the list stays current and back closes the screen.
            openSurvey = null;
            return;
        }
        if (response.surveys == null || response.surveys.isEmpty()) {
            ToastUtils.showSimple(this, StringResourceIds.survey_not_exist);
            openSurvey = null;
            return;
        }
        // Inflated for every survey, as the question list takes its read-only mode only once.
        View detailContent = getLayoutInflater().inflate(LayoutIds.survey_detail_fragment, fragmentContainer, false);
        ExtendedTextView titleView = (ExtendedTextView) detailContent.findViewById(ViewIdConstants.survey_title);
        detailContent.findViewById(ViewIdConstants.SurveyDetailFragment_back).setOnClickListener(this);
        View sendButton = detailContent.findViewById(ViewIdConstants.SurveyDetailFragment_sent);
        sendButton.setOnClickListener(this);
        questionList = (QuestionList) detailContent.findViewById(ViewIdConstants.survey_detail_list_review);
        // A closed survey hides the send button, so sendAnswers can only be reached for an enabled
        // survey.
        boolean readOnly = !openSurvey.enabled;
        questionList.setReadOnly(readOnly);
        sendButton.setVisibility(readOnly ? View.GONE : View.VISIBLE);
        titleView.setText(openSurvey.label);
        questions = response.surveys;
        questionList.setQuestions(questions);

        // The list view leaves the container but stays in listContent with its adapter for
        // showList.
        fragmentContainer.removeAllViews();
        fragmentContainer.addView(detailContent);
    }

    final void showList() {
        // With openSurvey cleared, the next back press finishes the screen.
        openSurvey = null;
        fragmentContainer.removeAllViews();
        fragmentContainer.addView(listContent);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIdConstants.SurveyDetailFragment_back) {
            showList();
        } else if (id == ViewIdConstants.SurveyDetailFragment_sent) {
            sendAnswers();
        }
    }

    /**
     * Sends one answer row per comment question and per chosen option: the question id, the
     * typed text and the option id (0 for a comment question). The driver's id travels in the
     * submission's title field and the company id in its sequence field.
     */
    private void sendAnswers() {
        // Validation runs before the network check, so invalid answers stop the send before
        // anything else; without network nothing is sent either.
        if (!questionList.validateAll() || !checkNetwork()) {
            return;
        }
        List<SurveyAnswer> answers = new ArrayList<SurveyAnswer>();
        for (ReviewQuestion question : questions) {
            // A comment question always gives one row, while a choice question gives one row per
            // selected option and no row if none is selected. Example: comment question 4 answered
            // "ok" and choice question 7 with options 2 and 3 selected give rows (4, "ok", 0), (7,
            // comment, 2) and (7, comment, 3).
            if (question.type == QuestionType.COMMENT) {
                answers.add(new SurveyAnswer(questionTask, question.id, question.answer, 0));
            } else {
                for (AnswerOption option : question.options) {
                    if (option.selected) {
                        answers.add(new SurveyAnswer(questionTask, question.id, option.comment, option.id));
                    }
                }
            }
        }
        // A new request and listener are made for each send; the submission carries the survey
        // rank, the email, the rows and the trip id.
        new SendDriverSurveyRequest(new SurveySendListener(this))
                .execute(new SurveySubmission(openSurvey.rank, user.email, answers, user.trip.id));
        showDialog(new WaitingDialog(this, StringResourceIds.survey_send));
    }

    final void onSent(SendSurveyResponse response) {
        dismissAllBaseDialogs();
        // A null response and a false success flag are both shown as a send error, and the survey
        // stays open so the driver can send again.
        if (response != null && response.success) {
            ToastUtils.showSimple(this, StringResourceIds.survey_send_successful);
            // On success the list comes back and is then reloaded from the server.
            showList();
            loadSurveys();
        } else {
            ToastUtils.showSimple(this, StringResourceIds.survey_send_error);
        }
    }

    /**
     * Back leaves an opened survey for the list first, then closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (openSurvey != null) {
            showList();
        } else {
            finish();
        }
    }
}

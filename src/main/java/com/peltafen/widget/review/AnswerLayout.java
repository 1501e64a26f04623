/*
 * Common frame for one review question row. The constructor inflates a title, question name, error
 * text, lock overlay and an empty container, then calls initContent so a subclass can inflate its
 * answer controls into that container. bind stores the question and read-only flag for the
 * subclass and fills the header. It shows the error text only for a question marked invalid,
 * asking updateErrorText for its wording. bindComment is a helper for the choice subclasses.
 */
package com.peltafen.widget.review;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.peltafen.widget.ExtendedTextView;

import java.util.List;

import unnamed.AnswerOption;
import unnamed.LayoutIds;
import unnamed.ReviewQuestion;
import unnamed.StringResourceIds;
import unnamed.ViewIdConstants;

public class AnswerLayout extends LinearLayout {
    protected ReviewQuestion question;
    protected ExtendedTextView titleView;
    protected ExtendedTextView questionNameView;
    protected ExtendedTextView errorView;
    protected LinearLayout container;
    protected View lockView;
    protected boolean readOnly;

    public AnswerLayout(Context context) {
        super(context);
        initViews();
    }

    public AnswerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        View rootView = inflate(getContext(), LayoutIds.widget_answer_layout, this);
        titleView = (ExtendedTextView) rootView.findViewById(ViewIdConstants.answer_layout_title);
        questionNameView = (ExtendedTextView) rootView.findViewById(ViewIdConstants.answer_layout_question_name);
        container = (LinearLayout) rootView.findViewById(ViewIdConstants.answer_layout_container);
        lockView = rootView.findViewById(ViewIdConstants.answer_layout_lock);
        lockView.setClickable(false);
        errorView = (ExtendedTextView) rootView.findViewById(ViewIdConstants.answer_layout_selected_error);
        errorView.setVisibility( View.GONE);
        // Runs last, after errorView exists, since subclasses set its text here. It also runs
        // before any subclass constructor body or field initializer.
        initContent(container);
    }

    protected void initContent(ViewGroup container) {

    }

    public void bind(ReviewQuestion question, boolean readOnly) {
        this.readOnly = readOnly;
        this.question = question;
        setQuestionName(question.questionName);
        // number is zero-based, set by ReviewListAdapter from the row position, so the first row
        // shows 1.
        setQuestionNumber(question.number + 1);
        lockView.setClickable(!readOnly);
        lockView.setVisibility( View.VISIBLE);

        if (question.valid) {
            errorView.setVisibility(View.GONE);
        } else {
            errorView.setVisibility(View.VISIBLE);
            updateErrorText();
        }
    }

    public void updateErrorText() {

    }

    public void setQuestionNumber(int number) {
        // The number is passed as a string into the format resource; for number 3 the argument is
        // "3".
        titleView.setText(getContext().getString(StringResourceIds.survey_question_number, String.valueOf(number)));
    }

    public void setQuestionName(String name) {
        questionNameView.setText(name);
    }

    /**
     * Shows the shared comment field for the first selected option that asks for a comment, with
     * that option's text, so a recycled row keeps nothing of the question it showed before.
     */
    protected void bindComment(EditText commentInput, List<AnswerOption> options) {
        // Clearing the tag first keeps the setText below from writing into the option tagged by
        // the previous bind.
        commentInput.setTag(null);
        AnswerOption commented = null;
        for (AnswerOption option : options) {
            if (commented == null && option.selected && option.requiresComment) {
                commented = option;
            }
        }
        commentInput.setText(commented == null || commented.comment == null ? "" : commented.comment);
        commentInput.setVisibility(commented == null ? View.GONE : View.VISIBLE);
        // Tagged after setText so the field's text is not written back; a null comment stays null.
        commentInput.setTag(commented);
    }
}

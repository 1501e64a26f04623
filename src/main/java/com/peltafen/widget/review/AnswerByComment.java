/*
 * Free-text answer row for a review question. initContent inflates a text field under the shared
 * question frame, and bind shows the stored answer. Every edit is written straight back to the
 * bound question's answer through the TextWatcher callbacks.
 */
package com.peltafen.widget.review;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.peltafen.widget.ExtendedEditText;

import unnamed.AnswerOption;
import unnamed.LayoutIds;
import unnamed.ReviewQuestion;
import unnamed.StringResourceIds;
import unnamed.ViewIdConstants;

public class AnswerByComment extends AnswerLayout implements TextWatcher {
    /**
     * Assigned in initContent, which runs from the superclass constructor; a field initializer
     * here would run afterwards and reset it.
     */
    private ExtendedEditText commentInput;

    public AnswerByComment(Context context) {
        super(context);
    }

    public AnswerByComment(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initContent(ViewGroup container) {
        View rootView = inflate(getContext(), LayoutIds.widget_answer_comment, container);
        commentInput = (ExtendedEditText) rootView.findViewById(ViewIdConstants.review_comment_content);
        commentInput.addTextChangedListener(this);
        errorView.setText(StringResourceIds.survey_not_enter_text_answer);
    }

    @Override
    public void bind(ReviewQuestion question, boolean readOnly) {
        super.bind(question, readOnly);
        // setText fires afterTextChanged, so question.answer is rewritten with the shown text; a
        // null answer becomes an empty string.
        setAnswer(question.answer);

        if (this.readOnly) {
            // In read-only mode the first option's answer replaces the question's own, and is
            // again written into question.answer.
            AnswerOption answerOption = question.options.isEmpty() ? null : question.options.get(0);
            if (answerOption != null) {
                setAnswer(answerOption.answer);
            }
        }

        commentInput.setEnabled(!readOnly);
    }

    public String getAnswer() {
        return commentInput.getText().toString();
    }

    public void setAnswer(String answer) {
        commentInput.setText(answer == null ? "" : answer);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {

        question.answer = s.toString();
    }
}

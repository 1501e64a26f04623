/*
 * Scrollable list of review questions. setQuestions hands the list to a ReviewListAdapter on the
 * first call. validateAll marks each question valid or invalid and redraws the rows, so each shows
 * or hides its error.
 */
package com.peltafen.widget.review;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.List;

import unnamed.LayoutIds;
import unnamed.ReviewQuestion;
import unnamed.ViewIdConstants;

public class QuestionList extends LinearLayout {
    private ListView listView;
    private boolean readOnly;
    private ReviewListAdapter adapter;
    private List<ReviewQuestion> questions;
    private int startNumber = 1;

    public QuestionList(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        View rootView = inflate(getContext(), LayoutIds.widget_list_review, this);
        listView = (ListView) rootView.findViewById(ViewIdConstants.question_list_view);
    }

    public void setReadOnly(boolean readOnly) {
        // Only read when the adapter is created, so it must be set before the first setQuestions.
        this.readOnly = readOnly;
    }

    public void setQuestions(List<ReviewQuestion> aQuestions) {
        // The adapter keeps the first list it was given, so later lists are copied into that one.
        if (adapter == null){
            questions = aQuestions;
            adapter = new ReviewListAdapter(getContext(), questions, readOnly);
            listView.setAdapter(adapter);
        }else{
            // Refills the adapter's list in place; when the same list is passed it is already current.
            if (questions != aQuestions) {
                questions.clear();
                questions.addAll(aQuestions);
            }
            adapter.notifyDataSetChanged();
        }
    }

    public boolean validateAll() {
        // Every question is checked without stopping early, so all invalid ones are flagged in one
        // pass. valid is reset first so that fixed questions lose an old error. Needs setQuestions
        // to have run, or questions is null.
        boolean valid = true;
        ReviewQuestion question;
        for (int i = 0; i < questions.size(); i++) {
            question = questions.get(i);
            question.valid = true;
            if (!question.validate()) {
                question.valid = false;
                valid = false;
            }
        }
        // Redraw so each row's bind shows the new error state.
        adapter.notifyDataSetChanged();
        return valid;
    }

    public ListView getListView() {
        return listView;
    }
}

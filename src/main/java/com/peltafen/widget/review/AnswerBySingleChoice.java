/*
 * Single-choice answer row built the same way as the multiple-choice one. The adapter reads this
 * view's options list and readOnly flag, and the shared comment field appears for a chosen option
 * that needs a comment. The field's tag names the option whose comment the TextWatcher updates. A
 * tap selects exactly one option by id and clears the rest; in read-only mode taps are ignored.
 */
package com.peltafen.widget.review;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.peltafen.widget.ExtendedEditText;
import com.peltafen.widget.NestedListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AnswerOption;
import unnamed.LayoutIds;
import unnamed.ReviewQuestion;
import unnamed.StringResourceIds;
import unnamed.ViewIdConstants;

@SuppressLint("NewApi")
public class AnswerBySingleChoice extends AnswerLayout implements TextWatcher, AdapterView.OnItemClickListener {
    private NestedListView optionList;
    ExtendedEditText commentInput;
    List<AnswerOption> options;
    private SingleChoiceAdapter adapter;
    private View rootView;

    public AnswerBySingleChoice(Context context) {
        super(context);
    }

    public AnswerBySingleChoice(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initContent(ViewGroup container) {
        // initContent runs from the superclass constructor, so none of these fields may have an
        // initializer.
        rootView = inflate(getContext(), LayoutIds.widget_answer_choice, container);
        commentInput = (ExtendedEditText) rootView.findViewById(ViewIdConstants.review_comment_needed);
        commentInput.setVisibility(View.GONE);
        commentInput.addTextChangedListener(this);

        optionList = (NestedListView) rootView.findViewById(ViewIdConstants.single_gridview);
        optionList.setOnItemClickListener(this);

        options = new ArrayList<AnswerOption>();
        adapter = new SingleChoiceAdapter(this, getContext());
        optionList.setAdapter(adapter);
        errorView.setText(StringResourceIds.survey_not_answer);
    }

    @Override
    public void bind(ReviewQuestion question, boolean readOnly) {
        super.bind(question, readOnly);
        // bindComment runs before setOptions sorts the list, so it scans the options in their
        // order at that moment.
        bindComment(commentInput, question.options);
        setOptions(question.options);
        commentInput.setEnabled(!readOnly);
    }

    @Override
    public void updateErrorText() {
        if (!question.commentEnabled) {
            errorView.setText(StringResourceIds.survey_not_enter_text_answer_when_choice);
        } else {
            errorView.setText(StringResourceIds.survey_not_answer);
        }
    }

    public void setOptions(List<AnswerOption> options) {
        this.options = options;
        // Sorts the question's own list in place, since only the reference is stored.
        Collections.sort(this.options);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!readOnly) {
            AnswerOption option = (AnswerOption) parent.getItemAtPosition(position);
            // Matches by id, not by object: with ids 3, 5 and 7 and a tap on the row with id 5,
            // only that option ends up selected. The tapped option comes from this same list, so
            // it is always selected after the loop.
            for (int i = 0; i < options.size(); i++) {
                AnswerOption state = (AnswerOption) options.get(i);
                if (option.id == state.id) {
                    state.selected = true;
                } else {
                    state.selected = false;
                }
            }

            // Tag first so the setText below writes back into the tapped option; a null comment
            // becomes an empty string.
            commentInput.setTag(option);

            if (option.selected && option.requiresComment) {
                commentInput.setVisibility(View.VISIBLE);
                if (option.comment != null) {
                    commentInput.setText(option.comment.toString());
                } else {
                    commentInput.setText("");
                }

            } else {
                commentInput.setVisibility(View.GONE);
            }

            adapter.notifyDataSetChanged(); //Use adapter to bind on rowView
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Edits made before any option is tagged are dropped.
        if (commentInput.getTag() != null) {
            ((AnswerOption) commentInput.getTag()).comment = s.toString();
        }
    }
}

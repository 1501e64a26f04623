/*
 * Multiple-choice answer row: a list of options that toggle on tap, plus one shared comment field
 * shown for an option that needs a comment. The adapter reads this view's options list and
 * readOnly flag directly, and bind points that list at the question's options. The comment field's
 * tag names the option whose comment the TextWatcher updates. Taps are ignored in read-only mode.
 */
package com.peltafen.widget.review;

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

public class AnswerByMultiChoice extends AnswerLayout implements TextWatcher, AdapterView.OnItemClickListener {
    private NestedListView optionList;
    ExtendedEditText commentInput;
    List<AnswerOption> options;
    private MultiChoiceAdapter adapter;

    public AnswerByMultiChoice(Context context) {
        super(context);
    }

    public AnswerByMultiChoice(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initContent(ViewGroup container) {
        View rootView = inflate(getContext(), LayoutIds.widget_answer_choice, container);
        commentInput = (ExtendedEditText) rootView.findViewById(ViewIdConstants.review_comment_needed);
        commentInput.addTextChangedListener(this);
        commentInput.setVisibility(View.GONE);

        optionList = (NestedListView) rootView.findViewById(ViewIdConstants.single_gridview);
        optionList.setOnItemClickListener(this);

        // Empty placeholder so the adapter has a list to count before the first bind. Like the
        // other fields it must have no initializer, since initContent runs inside the superclass
        // constructor.
        options = new ArrayList<AnswerOption>();
        adapter = new MultiChoiceAdapter(this, getContext());
        optionList.setAdapter(adapter);
        errorView.setText(StringResourceIds.survey_not_answer);
    }

    @Override
    public void bind(ReviewQuestion question, boolean readOnly) {
        super.bind(question, readOnly);
        if (!question.commentEnabled) {
            errorView.setText(StringResourceIds.survey_not_enter_text_answer_when_choice);
        } else {
            errorView.setText(StringResourceIds.survey_not_answer);
        }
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
        // Keeps the caller's list rather than a copy, so the sort reorders the question's own
        // options and taps change those same objects.
        this.options = options;
        Collections.sort(this.options);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!readOnly) {
            AnswerOption option = (AnswerOption) parent.getItemAtPosition(position);
            // Each tap flips only this option; the others keep their state.
            option.selected = !option.selected;
            // Tagging before setText makes the watcher store the shown text as this option's
            // comment, an empty string when there was none.
            commentInput.setTag(option);

            if (option.selected && option.requiresComment) {
                commentInput.setVisibility(View.VISIBLE);
                if (option.comment != null) {
                    commentInput.setText(option.comment.toString());
                } else {
                    commentInput.setText("");
                }
            } else {
                // Deselecting, or tapping an option without requiresComment, hides the field.
                commentInput.setVisibility(View.GONE);
            }

            // Redraw so the adapter swaps the check icons to match the new selection.
            adapter.notifyDataSetChanged();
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
        // With no tagged option, edits are kept nowhere.
        if (commentInput.getTag() != null) {
            ((AnswerOption) commentInput.getTag()).comment = s.toString();
        }
    }
}

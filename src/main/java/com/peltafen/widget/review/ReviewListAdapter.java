/*
 * Adapter that turns each review question into one row holding single-choice, multiple-choice and
 * comment views. Only the view matching the question's type is shown and bound. It shares the list
 * it was given, so changes made through QuestionList or addItems show here after
 * notifyDataSetChanged.
 */
package com.peltafen.widget.review;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import unnamed.LayoutIds;
import unnamed.QuestionType;
import unnamed.ReviewQuestion;
import unnamed.ViewIdConstants;

public class ReviewListAdapter extends BaseAdapter {
    private List<ReviewQuestion> items;
    private LayoutInflater inflater;
    private boolean readOnly;

    public ReviewListAdapter(Context context, List<ReviewQuestion> items, boolean readOnly) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.readOnly = readOnly;
    }

    public void addItems(List<ReviewQuestion> items){
        // Appends to the shared list itself, so the caller's list grows as well.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public ReviewQuestion getQuestionAt(int position) {
        // Null only when empty; otherwise position must be in range.
        return getCount() == 0 ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return getQuestionAt(position);
    }

    @Override
    public View getView(final int position, View view, final ViewGroup viewGroup) {
        final ReviewQuestion item = items.get(position);

        // Stores the zero-based position, which AnswerLayout shows plus one; row 0 is titled as
        // question 1.
        item.number = position;

        ReviewItemViewHolder holder;

        if (view == null) {
            view = inflater.inflate(LayoutIds.widget_review_item, viewGroup, false);
            holder = new ReviewItemViewHolder(this);
            holder.singleChoiceView = (AnswerBySingleChoice) view.findViewById(ViewIdConstants.item_single_choice);
            holder.multiChoiceView = (AnswerByMultiChoice) view.findViewById(ViewIdConstants.item_multi_choice);
            holder.commentView = (AnswerByComment) view.findViewById(ViewIdConstants.item_review_comment);
            view.setTag(holder);
        } else {
            holder = (ReviewItemViewHolder) view.getTag();
        }

        // Recycled rows may have shown another type, so all three views are hidden before one is
        // chosen; a type outside the three leaves the row blank.
        holder.singleChoiceView.setVisibility(View.GONE);
        holder.multiChoiceView.setVisibility(View.GONE);
        holder.commentView.setVisibility(View.GONE);

        if (item.type == QuestionType.SINGLE_CHOICE) {
            holder.singleChoiceView.setVisibility(View.VISIBLE);
            // readOnly was fixed at construction and applies to every row.
            holder.singleChoiceView.bind(item, readOnly);
        } else if (item.type == QuestionType.MULTI_CHOICE) {
            holder.multiChoiceView.setVisibility(View.VISIBLE);
            holder.multiChoiceView.bind(item, readOnly);
        } else if (item.type == QuestionType.COMMENT) {
            holder.commentView.setVisibility(View.VISIBLE);
            holder.commentView.bind(item, readOnly);
        }
        return view;
    }
}

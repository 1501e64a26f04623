/*
 * List adapter for the options of one multiple-choice row. It reads the owning view's options list
 * and readOnly flag on every call rather than keeping its own copy. So the owner's setOptions,
 * followed by notifyDataSetChanged, is what changes its contents. Each row shows the option text
 * with a check-box icon tinted by selection, on alternating background colours.
 */
package com.peltafen.widget.review;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.peltafen.widget.ExtendedTextView;

import unnamed.AnswerOption;
import unnamed.DrawableResources;
import unnamed.LayoutIds;
import com.peltafen.driver.resources.ColorResources;
import unnamed.ViewIdConstants;

@SuppressLint("NewApi")
class MultiChoiceAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    private final int headerColor;
    private final int textColor;
    private final int evenRowColor;
    private final int oddRowColor;

    final AnswerByMultiChoice choice;

    public MultiChoiceAdapter(AnswerByMultiChoice choice, Context context) {
        super();
        this.choice = choice;
        // Colours are resolved once here, not on each row draw.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        headerColor = ContextCompat.getColor(context, ColorResources.toolbar_header_color);
        textColor = ContextCompat.getColor(context, ColorResources.black_full);
        evenRowColor = ContextCompat.getColor(context, ColorResources.survey_bkg1);
        oddRowColor = ContextCompat.getColor(context, ColorResources.survey_bkg2);
    }

    @Override
    public int getCount() {
        return choice.options.size();
    }

    public AnswerOption getChoiceAt(int position) {
        // Null only for an empty list; otherwise position must be in range.
        return getCount() == 0 ? null : (AnswerOption) choice.options.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so they change when setOptions sorts the list.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return getChoiceAt(position);
    }

    @Override
    public View getView(final int position, View view, final ViewGroup viewGroup) {
        final AnswerOption option = choice.options.get(position);
        MultiChoiceViewHolder viewHolder;

        // A null view means a new row; otherwise the recycled row's holder is reused from its tag.
        if (view == null) {
            viewHolder = new MultiChoiceViewHolder(this);
            view = inflater.inflate(LayoutIds.widget_review_item_choice, viewGroup, false);
            viewHolder.text = (ExtendedTextView) view.findViewById(ViewIdConstants.item_choice_text);
            viewHolder.image = (ImageView) view.findViewById(ViewIdConstants.item_choice_image);
            view.setTag(viewHolder);
        } else {
            viewHolder = (MultiChoiceViewHolder) view.getTag();
        }

        // Set on every call since recycled rows keep their old colour; position 0 gets
        // evenRowColor, position 3 oddRowColor.
        if (position % 2 == 0) {
            view.setBackgroundColor(evenRowColor);
        } else {
            view.setBackgroundColor(oddRowColor);
        }

        if (choice.readOnly) {
            // In read-only mode the server selection overwrites the local one on each draw, and a
            // selected option needing a comment puts its answer into the shared field. That
            // setText also fires the owner's watcher for the tagged option.
            option.selected = option.selectedFromServer;
            if (option.selected && option.requiresComment) {
                choice.commentInput.setVisibility(View.VISIBLE);
                choice.commentInput.setText(option.answer);
            }
        }

        if (option.selected) {
            viewHolder.image.setImageResource(DrawableResources.ic_checked);
            // SRC_ATOP tints only the icon's drawn pixels.
            viewHolder.image.setColorFilter(headerColor, PorterDuff.Mode.SRC_ATOP);
        } else {
            viewHolder.image.setImageResource(DrawableResources.ic_check_box);
            viewHolder.image.setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
        }

        viewHolder.text.setText(option.text);

        return view;
    }
}

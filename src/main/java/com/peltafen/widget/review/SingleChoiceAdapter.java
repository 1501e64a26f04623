/*
 * List adapter for the options of one single-choice row, reading the owning view's options list
 * and readOnly flag on each call instead of holding its own. Each row shows the option text with a
 * radio icon, tinted by selection, on alternating background colours. The owner's tap handler
 * changes the selection and calls notifyDataSetChanged to redraw the icons.
 */
package com.peltafen.widget.review;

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

class SingleChoiceAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    private final int headerColor;
    private final int textColor;
    private final int evenRowColor;
    private final int oddRowColor;

    final AnswerBySingleChoice choice;

    public SingleChoiceAdapter(AnswerBySingleChoice choice, Context context) {
        super();
        this.choice = choice;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Colours are resolved once per adapter instead of on every row draw.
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
        // Ids are positions, which move when setOptions sorts the list.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return getChoiceAt(position);
    }

    /*
     * implement view holder pattern to manage View objects
     */
    @Override
    public View getView(final int position, View view, final ViewGroup viewGroup) {
        final AnswerOption option = choice.options.get(position);
        SingleChoiceViewHolder viewHolder;

        if (view == null) {
            viewHolder = new SingleChoiceViewHolder(this);
            view = inflater.inflate(LayoutIds.widget_review_item_choice, viewGroup, false);
            viewHolder.text = (ExtendedTextView) view.findViewById(ViewIdConstants.item_choice_text);
            viewHolder.image = (ImageView) view.findViewById(ViewIdConstants.item_choice_image);
            view.setTag(viewHolder);
        } else {
            viewHolder = (SingleChoiceViewHolder) view.getTag();
        }

        // Set on each draw because recycled rows keep their old colour; position 0 gets
        // evenRowColor, position 1 oddRowColor.
        if (position % 2 == 0) {
            view.setBackgroundColor(evenRowColor);
        } else {
            view.setBackgroundColor(oddRowColor);
        }

        if (choice.readOnly) {
            // In read-only mode the server selection replaces the local one on every draw, and a
            // selected option needing a comment shows its answer in the shared field. That setText
            // also fires the owner's watcher, writing into whichever option the field is tagged
            // with.
            option.selected = option.selectedFromServer;
            if (option.selected && option.requiresComment) {
                choice.commentInput.setVisibility(View.VISIBLE);
                choice.commentInput.setText(option.answer);
            }
        }

        if (option.selected) {
            viewHolder.image.setImageResource(DrawableResources.ic_btn_radio_on);
            viewHolder.image.setColorFilter(headerColor, PorterDuff.Mode.SRC_ATOP);
        } else {
            viewHolder.image.setImageResource(DrawableResources.ic_btn_radio_off);
            viewHolder.image.setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
        }

        viewHolder.text.setText(option.text);

        return view;
    }
}

/*
 * Looks up the three text views of an article row once, when the holder is created, so binding
 * only sets text and colour. The time and detail views are set to italic here, keeping the default
 * typeface family.
 */
package com.peltafen.sdriver.article;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peltafen.widget.ExtendedTextView;

import unnamed.ViewIdConstants;

public class ArticleViewHolder extends RecyclerView.ViewHolder {
    public ExtendedTextView contentView;
    public ExtendedTextView timeView;
    public ExtendedTextView detailView;

    public ArticleViewHolder(View itemView) {
        super(itemView);
        contentView = itemView.findViewById(ViewIdConstants.news_item_content);
        timeView = itemView.findViewById(ViewIdConstants.news_item_time);
        timeView.setTypeface(null, Typeface.ITALIC);
        detailView = itemView.findViewById(ViewIdConstants.news_item_detail);
        detailView.setTypeface(null, Typeface.ITALIC);
    }
}

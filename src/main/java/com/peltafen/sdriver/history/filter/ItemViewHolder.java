/*
 * Keeps the views of one filter list row so FilterAdapter can reuse them without searching the row
 * again.
 */
package com.peltafen.sdriver.history.filter;

import android.widget.ImageView;

import com.peltafen.widget.ExtendedTextView;

class ItemViewHolder {
	
	final FilterAdapter adapter;
	ExtendedTextView contentText;
	ImageView imageView;
	
	ItemViewHolder(FilterAdapter adapter) {
		this.adapter = adapter;
	}
}

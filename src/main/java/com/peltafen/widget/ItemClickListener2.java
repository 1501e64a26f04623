/*
 * Click listener that forwards a click to the adapter's onItemClicked with the view holder and
 * item captured at construction.
 */
package com.peltafen.widget;

import android.view.View;

class ItemClickListener2 implements View.OnClickListener {

	final Object viewHolder;
	final ItemAdapter adapter;
	final Object item;

	ItemClickListener2(ItemAdapter adapter, Object viewHolder, Object item) {
		this.adapter = adapter;
		this.viewHolder = viewHolder;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		adapter.onItemClicked(viewHolder, item);
	}
}

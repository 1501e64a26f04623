/*
 * Caches a prediction row's two text views so reused rows avoid looking them up again.
 */
package com.peltafen.base.search;

import com.peltafen.widget.ExtendedTextView;

public class ViewHolder {
	ExtendedTextView nameView;
	ExtendedTextView addressView;
	final AddressAdapter adapter;

	protected ViewHolder(AddressAdapter parent) {
		adapter = parent;
	}
}

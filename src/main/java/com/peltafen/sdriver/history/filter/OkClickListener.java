/*
 * Applies the dialog's current date selection when OK is tapped, by calling applySelection on the
 * fragment it was given.
 */
package com.peltafen.sdriver.history.filter;

import android.view.View;

class OkClickListener implements View.OnClickListener {

	final FilterDialogFragment fragment;

	OkClickListener(FilterDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.applySelection();
	}
}

/*
 * Wraps a fragment as a click listener that hands each click and its view to the fragment's static
 * note handler. The private constructor leaves create as the only way to build one.
 */
package com.peltafen.zdebug;

import android.view.View;

final class TripClickListener implements
		View.OnClickListener {

	public static View.OnClickListener create(final CreateTripFragment createTripFragment) {
		return new TripClickListener(createTripFragment);
	}

	private TripClickListener(CreateTripFragment fragment) {
		this.fragment = fragment;
	}

	private final CreateTripFragment fragment;

	@Override
	public final void onClick(View view) {
		CreateTripFragment.onNoteSelected(fragment, view);
	}

}

/*
 * Click listener that passes its fragment, a list captured at creation and the clicked view to the
 * fragment's static operator-trip handler. The constructor stores the list reference without
 * copying, so later changes to that list are seen at click time.
 */
package com.peltafen.zdebug;

import android.view.View;

import java.util.ArrayList;

final class TripListClickListener implements
		View.OnClickListener {

	public static View.OnClickListener create(final CreateTripFragment createTripFragment,
			ArrayList list) {
		return new TripListClickListener(createTripFragment,list);
	}

	private TripListClickListener(CreateTripFragment fragment, ArrayList list) {
		this.fragment = fragment;
		this.list = list;
	}

	private final ArrayList list;
	private final CreateTripFragment fragment;	
	
	@Override
	public final void onClick(View view) {
		CreateTripFragment.onOperatorTripClick(fragment, list, view);
	}

}

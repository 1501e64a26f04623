/*
 * Holds one list row's text views in the row's tag, so TripAdapter.getView can refill a recycled
 * row without looking them up again.
 */
package com.peltafen.sdriver.main.wait.aroundtrip;

import android.support.v7.widget.AppCompatImageView;

import com.peltafen.widget.ExtendedTextView;

class TripViewHolder {
	ExtendedTextView addressText;

	private AppCompatImageView icon;
	final TripAdapter adapter;

	ExtendedTextView timeText, driverAndPlateText;

	TripViewHolder(TripAdapter adapter) {
		this.adapter = adapter;
	}
}

/*
 * Applies the trip mode picked in a spinner to the fragment's trip. Every pick first resets the
 * price to 0 with automatic pricing. GPS then starts a point replay, and FIX switches to a fixed
 * price.
 */
package com.peltafen.zdebug;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import unnamed.CalcType;
import unnamed.CarCalcType;
import unnamed.DeviceMode;

class TripTypeSelectedListener implements
		AdapterView.OnItemSelectedListener {

	final CreateTripFragment fragment;
	TripTypeSelectedListener(CreateTripFragment createTripFragment) {
		fragment = createTripFragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		fragment.trip.getTripMetrics().mode = (DeviceMode) parent
				.getItemAtPosition(position);
		fragment.trip.getTripMetrics().price = 0;
		fragment.trip.setTripOptionFlag(CalcType.CAR_CALC_TYPE,
				CarCalcType.CAR_CALC_AUTO_PRICE.ordinal());
		if (fragment.trip.getTripMetrics().mode == DeviceMode.GPS) {
			fragment.activity.getLocationService().stopLocationUpdates();

			// A Handler built with no looper argument binds to the calling thread's looper, here
			// the thread that delivers the selection.
			final Handler handler = new Handler();

			// replays the prepared points as fake locations every 3 seconds
			handler.postDelayed(new GpsReplayRunnable(this, handler), 3000);
		} else if (fragment.trip.getTripMetrics().mode == DeviceMode.FIX) {
			// This overrides the reset above. Any mode other than GPS or FIX keeps price 0 with
			// automatic pricing.
			fragment.trip.getTripMetrics().price = 64000;
			fragment.trip.setTripOptionFlag(CalcType.CAR_CALC_TYPE,
					CarCalcType.CAR_CALC_FIX_PRICE.ordinal());

		}
	
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}

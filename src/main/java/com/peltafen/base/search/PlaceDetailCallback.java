/*
 * Handles the result of a place-details lookup started from the search screen. It closes the
 * progress dialog shown for the request. On success it builds an Address from the first place and
 * returns it to the activity. Otherwise it shows an error toast.
 */
package com.peltafen.base.search;

import com.peltafen.parcelable.Address;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;

import unnamed.CollectionUtils;
import unnamed.StringResourceIds;
import unnamed.ToastUtils;
import unnamed.UiUtils;

import com.peltafen.base.dialog.Dialogs;

/**
 * Created only through create(), which is called once from the SearchAddressActivity constructor.
 */
final class PlaceDetailCallback implements ResultCallback {
	private final SearchAddressActivity activity;

	private PlaceDetailCallback(SearchAddressActivity activity) {
		super();
		this.activity = activity;
	}
	public static ResultCallback create(SearchAddressActivity activity){
		return new PlaceDetailCallback(activity);
	}

	@Override
	public final void onResult(Result result) {
		// Dismissed first, so the progress dialog closes on both success and failure.
		Dialogs.dismiss(activity);
		// The cast holds because the callback is attached only to the getPlaceById result, whose
		// type is PlaceBuffer.
		PlaceBuffer places = (PlaceBuffer) result;
		// A successful status with no places is treated as an error. When there are several
		// places, only the first one is used.
		if (places.getStatus().isSuccess() && places.getCount() > 0) {
			final Place place = places.get(0);
			UiUtils.hideSoftKeyboard(activity);
			Address data = new Address();
			data.location = place.getLatLng();
			// The address text is shortened with cutAfterThirdComma, the same helper used for the
			// prediction list text.
			data.address = CollectionUtils.cutAfterThirdComma(place.getAddress().toString());
			data.name = place.getName().toString();
			activity.finishWithAddress(data);
			// The buffer is released on both branches once its data has been copied out.
			places.release();
		} else {
			ToastUtils.showSimple(activity, Integer.valueOf(StringResourceIds.search_google_get_detail_error));
			places.release();
		}
	}
}

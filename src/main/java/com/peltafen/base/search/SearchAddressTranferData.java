/*
 * A Parcelable holding a search's kind, level, location and radius. ParcelUtil writes and reads
 * the fields in the order given by their PropertyField indexes. TransferDataCreator rebuilds
 * instances from a Parcel.
 */
package com.peltafen.base.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import unnamed.ParcelUtil;
import unnamed.PropertyField;

public class SearchAddressTranferData implements Parcelable {
	/**
	 * The same key is used in SearchAddressActivity.finishWithAddress to return the chosen
	 * Address.
	 */
	public static final String EXTRA_DATA_KEY = "EXTRA_DATA";
	/**
	 * The index values set the field order ParcelUtil uses. Writing and reading must agree on that
	 * order.
	 */
	@PropertyField(index = 0)
	public int kind;

	@PropertyField(index = 1)
	public int level;

	@PropertyField(index = 2)
	public LatLng location;

	/**
	 * The radius keeps 3000 unless it is changed or overwritten when read from a Parcel.
	 */
	@PropertyField(index = 3)
	public int radius = 3000;

	/**
	 * Android looks up this static CREATOR field by name when unparcelling.
	 */
	public static final Creator<SearchAddressTranferData> CREATOR = new TransferDataCreator();

	public SearchAddressTranferData() {

	}

	SearchAddressTranferData(Parcel in) {
		ParcelUtil.readFromParcel(in, this);
	}

	@Override
	public int describeContents() {
		// Returns 0 because there are no file descriptors among the parcelled fields.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtil.writeToParcel(this, dest, flags);
	}
}

/*
 * A place with a label, a street address and a map position that can be passed in a Parcel.
 * ParcelUtil writes and reads the fields in PropertyField index order, so both sides agree only
 * while the indexes stay unchanged.
 */
package com.peltafen.parcelable;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import unnamed.CollectionUtils;
import unnamed.ParcelUtil;
import unnamed.PropertyField;

/**
 * A place: its label, its street address and its position. Travels in trip messages and between
 * screens.
 * <p>
 * Decision D5 (wire form, shared with the stand-in server): 0 String name, 1 String address,
 * 2 LatLng location.
 */
public class Address implements Parcelable {
	@PropertyField(index = 0)
	public String name;

	@PropertyField(index = 1)
	public String address;

	@PropertyField(index = 2)
	public LatLng location;

	public Address() {
	}

	/**
	 * Used by CREATOR; fills the fields in the same index order that writeToParcel used.
	 */
	protected Address(Parcel in) {
		ParcelUtil.readFromParcel(in, this);
	}

	/**
	 * No label and no street address.
	 */
	public boolean isEmpty() {
		// The position is not checked: a place with only a location still counts as empty.
		return TextUtils.isEmpty(name) && TextUtils.isEmpty(address);
	}

	/**
	 * Has a position other than (0,0).
	 */
	public boolean hasLocation() {
		return !CollectionUtils.isEmptyLatLng(location);
	}

	/**
	 * Gives the place a label: the street address when it has none.
	 */
	public void prepare() {
		if (TextUtils.isEmpty(name)) {
			// If both are empty the label stays empty; an existing label is never replaced.
			name = address;
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtil.writeToParcel(this, dest, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<Address> CREATOR = new Creator<Address>() {
		@Override
		public Address createFromParcel(Parcel in) {
			return new Address(in);
		}

		@Override
		public Address[] newArray(int size) {
			return new Address[size];
		}
	};
}

/*
 * Creates SearchAddressTranferData instances and arrays for Android's Parcelable machinery. The
 * raw overrides delegate to typed methods.
 */
package com.peltafen.base.search;

import android.os.Parcel;
import android.os.Parcelable;

final class TransferDataCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel source) {
		// Delegates to the Parcel constructor, which reads the fields in ParcelUtil's order.
		return createTransferData(source);
	}

	@Override
	public final Object[] newArray(int size) {
		return newTransferArray(size);
	}

	public final SearchAddressTranferData createTransferData(Parcel source) {
		return new SearchAddressTranferData(source);
	}

	public final SearchAddressTranferData[] newTransferArray(int size) {
		return new SearchAddressTranferData[size];
	}

}

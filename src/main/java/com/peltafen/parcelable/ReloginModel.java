/*
 * Holds the session state that a relogin reply describes and passes it to the main screen in a
 * Parcel. The top-level fields and each nested holder carry PropertyField indexes, and ParcelUtil
 * uses them for both writing and reading, so any change to an index must match on both sides.
 */
package com.peltafen.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelUtil;
import unnamed.PropertyField;
import unnamed.TripInfo;

/**
 * What the server knows of the driver's session at a relogin (ACK_RELOGIN), handed to the main
 * screen.
 * <p>
 * Decision D4, shared with the stand-in server: ReloginInfo.flags has bit i set for each index i
 * present, and ReloginInfo.payload (the rest of the ACK_RELOGIN body, no length) holds those
 * fields back to back in index order:
 * 0 int checksum (sum of the unsigned session key bytes), 1 int state (driver TripStatus code),
 * 2 String tripId (the running trip), 3 int tripStatus (TripStatus code of the trip),
 * 4 int cancelState (TripCancelState code), 5 {@link TripFlag} tripInfo, 6 {@link TripData}
 * tripData, 7 {@link BookingFlag} booking.
 */
public class ReloginModel implements Parcelable {
	/**
	 * Example: key bytes 0x01 and 0xFF give 1 + 255 = 256, not the 1 + (-1) = 0 that signed Java
	 * bytes would give.
	 */
	@PropertyField(index = 0)
	public int checksum;

	@PropertyField(index = 1)
	public int state;

	@PropertyField(index = 2)
	public String tripId;

	@PropertyField(index = 3)
	public int tripStatus;

	@PropertyField(index = 4)
	public int cancelState;

	/**
	 * Nested holders number their own fields from 0, independent of the outer indexes.
	 */
	@PropertyField(index = 5)
	public TripFlag tripInfo;

	@PropertyField(index = 6)
	public TripData tripData;

	@PropertyField(index = 7)
	public BookingFlag booking;

	public ReloginModel() {
	}

	protected ReloginModel(Parcel in) {
		ParcelUtil.readFromParcel(in, this);
	}

	/**
	 * Whether the driver has a running trip.
	 */
	public static class TripFlag {
		@PropertyField(index = 0)
		public boolean active;
	}

	/**
	 * The running trip as the server has it.
	 */
	public static class TripData {
		@PropertyField(index = 0)
		public boolean hasTrip;

		@PropertyField(index = 1)
		public TripInfo trip;
	}

	/**
	 * Whether the booking was edited by the operator meanwhile.
	 */
	public static class BookingFlag {
		@PropertyField(index = 0)
		public boolean edited;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtil.writeToParcel(this, dest, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<ReloginModel> CREATOR = new Creator<ReloginModel>() {
		@Override
		public ReloginModel createFromParcel(Parcel in) {
			return new ReloginModel(in);
		}

		@Override
		public ReloginModel[] newArray(int size) {
			return new ReloginModel[size];
		}
	};
}

/*
 * Carries the user id, company id and session key of a login to the main screen in a Parcel, with
 * ParcelUtil handling the three fields by their PropertyField indexes.
 */
package com.peltafen.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelUtil;
import unnamed.PropertyField;

/**
 * The session a fresh login (ACK_LOGIN) opened, handed to the main screen.
 */
public class LoginModel implements Parcelable {
	@PropertyField(index = 0)
	public long userId;

	@PropertyField(index = 1)
	public int companyId;

	/**
	 * Raw key bytes; ReloginModel.checksum is defined as the sum of these bytes read as unsigned.
	 */
	@PropertyField(index = 2)
	public byte[] sessionKey;

	public LoginModel() {
	}

	protected LoginModel(Parcel in) {
		// Reads the fields back in the same index order that writeToParcel used.
		ParcelUtil.readFromParcel(in, this);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtil.writeToParcel(this, dest, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<LoginModel> CREATOR = new Creator<LoginModel>() {
		@Override
		public LoginModel createFromParcel(Parcel in) {
			return new LoginModel(in);
		}

		@Override
		public LoginModel[] newArray(int size) {
			return new LoginModel[size];
		}
	};
}

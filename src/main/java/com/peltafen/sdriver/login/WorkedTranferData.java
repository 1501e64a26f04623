/*
 * Carries the reason the login screen was opened, plus a username and password, as a Parcelable
 * between activities. ParcelUtil reads and writes the fields marked with PropertyField indexes.
 * LoginActivity calls handleLoggedIn or handleNotLoggedIn, which pass this object to the matching
 * method of leaveAccountType. Both do nothing when leaveAccountType is null.
 */
package com.peltafen.sdriver.login;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelUtil;
import unnamed.PropertyField;

public class WorkedTranferData implements Parcelable {

	@PropertyField(index = 0)
	public LoginErrorType leaveAccountType;

	@PropertyField(index = 1)
	public String username;

	@PropertyField(index = 2)
	public String password;

	public WorkedTranferData() {
	}

	WorkedTranferData(Parcel in) {
		ParcelUtil.readFromParcel(in, this);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtil.writeToParcel(this, dest);
	}

	public void handleNotLoggedIn(LoginActivity loginActivity) {
		if (leaveAccountType != null) {
			leaveAccountType.onNotLoggedIn(loginActivity, this);
		}
	}

	public void handleLoggedIn(LoginActivity loginActivity) {
		if (leaveAccountType != null) {
			leaveAccountType.onLoggedIn(loginActivity, this);
		}
	}

	public static final Parcelable.Creator<WorkedTranferData> CREATOR = new WorkedTranferDataCreator();
}

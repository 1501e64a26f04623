/*
 * Parcelable bundle of driver data for the wallet and lock history screens. ParcelUtil writes and
 * reads the annotated fields, and CREATOR rebuilds instances through the package-private Parcel
 * constructor.
 */
package com.peltafen.sdriver.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelUtil;
import unnamed.PropertyField;

/**
 * Driver data handed to the wallet and lock history screens under the intent key
 * "TRANSFER_ACTIVITY"; the field indexes give the parcel order used by ParcelUtil.
 */
public class WalletDataTranfers implements Parcelable {
    /**
     * The driver's account id, sent as driverId in the requests.
     */
    @PropertyField(index = 0)
    public String email;

    @PropertyField(index = 1)
    public String tripDescription;

    @PropertyField(index = 2)
    public int tripId;

    public static final Parcelable.Creator<WalletDataTranfers> CREATOR = new WalletDataTranfersCreator();

    public WalletDataTranfers() {
    }

    /**
     * Reads the fields back in the index order that writeToParcel used. Both sides must see the
     * same annotated fields, or every later value shifts.
     */
    WalletDataTranfers(Parcel source) {
        ParcelUtil.readFromParcel(source, this);
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtil.writeToParcel(this, parcel);
    }
}

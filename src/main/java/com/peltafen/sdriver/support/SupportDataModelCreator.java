/*
 * Rebuilds a SupportDataModel from a Parcel through its Parcel constructor. newArray gives an
 * array whose entries are all null until filled.
 */
package com.peltafen.sdriver.support;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for SupportDataModel.
 */
final class SupportDataModelCreator implements Parcelable.Creator<SupportDataModel> {
    @Override
    public final SupportDataModel createFromParcel(Parcel parcel) {
        return new SupportDataModel(parcel);
    }

    @Override
    public final SupportDataModel[] newArray(int size) {
        return new SupportDataModel[size];
    }
}

/*
 * Rebuilds WalletDataTranfers objects from a parcel for Android's Parcelable machinery, leaving
 * the field reading to the model's Parcel constructor.
 */
package com.peltafen.sdriver.wallet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for WalletDataTranfers.
 */
final class WalletDataTranfersCreator implements Parcelable.Creator<WalletDataTranfers> {
    @Override
    public final WalletDataTranfers createFromParcel(Parcel parcel) {
        return new WalletDataTranfers(parcel);
    }

    @Override
    public final WalletDataTranfers[] newArray(int size) {
        return new WalletDataTranfers[size];
    }
}

/*
 * Parcelable creator for WorkedTranferData. createFromParcel rebuilds one through its Parcel
 * constructor, and newArray returns an array of the given size with every slot null.
 */
package com.peltafen.sdriver.login;

import android.os.Parcel;
import android.os.Parcelable;

final class WorkedTranferDataCreator implements Parcelable.Creator<WorkedTranferData>
{
    @Override
    public final WorkedTranferData createFromParcel(Parcel parcel)
    {
        return fromParcel(parcel);
    }

    @Override
    public final WorkedTranferData[] newArray(int size)
    {
        return createArray(size);
    }

    public final WorkedTranferData fromParcel(Parcel parcel)
    {
        return new WorkedTranferData(parcel);
    }

    public final WorkedTranferData[] createArray(int size)
    {
        return new WorkedTranferData[size];
    }
}

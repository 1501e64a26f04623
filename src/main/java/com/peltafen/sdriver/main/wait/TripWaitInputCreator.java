/*
 * Parcelable creator that rebuilds a TripWaitInput from a parcel through its parcel constructor
 * and makes typed arrays of the requested size. The untyped interface methods delegate to the
 * typed ones.
 */
package com.peltafen.sdriver.main.wait;

import android.os.Parcel;
import android.os.Parcelable;

final class TripWaitInputCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return createInput(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return newInputArray(size);
    }

    public final TripWaitInput createInput(Parcel in) {
        return new TripWaitInput(in);
    }

    public final TripWaitInput[] newInputArray(int size) {
        return new TripWaitInput[size];
    }
}

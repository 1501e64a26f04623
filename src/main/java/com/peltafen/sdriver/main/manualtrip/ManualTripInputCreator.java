/*
 * Parcelable creator for the fragment's ManualTripInput. It rebuilds an instance through that
 * class's Parcel constructor, and the untyped createFromParcel and newArray overrides forward to
 * the typed create and createArray helpers.
 */
package com.peltafen.sdriver.main.manualtrip;

import android.os.Parcel;
import android.os.Parcelable;

final class ManualTripInputCreator implements Parcelable.Creator {
    public final ManualTripFragment.ManualTripInput create(Parcel input) {
        return new ManualTripFragment.ManualTripInput(input);
    }

    public final ManualTripFragment.ManualTripInput[] createArray(int size) {
        return new ManualTripFragment.ManualTripInput[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return create(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return createArray(size);
    }
}

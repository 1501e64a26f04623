/*
 * Rebuilds PagerSlidingTabStrip's saved state from a parcel during the framework's state restore,
 * through the state's Parcel constructor. newArray gives empty slots.
 */
package com.peltafen.widget;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator of PagerSlidingTabStrip's saved state.
 */
class SavedStateCreator implements Parcelable.Creator<PagerSlidingTabStrip$SavedState> {

    @Override
    public PagerSlidingTabStrip$SavedState createFromParcel(Parcel in) {
        return new PagerSlidingTabStrip$SavedState(in);
    }

    @Override
    public PagerSlidingTabStrip$SavedState[] newArray(int size) {
        return new PagerSlidingTabStrip$SavedState[size];
    }
}

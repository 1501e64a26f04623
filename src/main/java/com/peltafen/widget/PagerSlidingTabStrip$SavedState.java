/*
 * Carries the tab strip's selected position through view state saving by adding one int after the
 * superclass state.
 */
package com.peltafen.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class PagerSlidingTabStrip$SavedState extends View.BaseSavedState {
    int scrollPosition;

    public PagerSlidingTabStrip$SavedState(Parcelable superState) {
        super(superState);
    }

    PagerSlidingTabStrip$SavedState(Parcel in) {
        super(in);
        // The int is read right after the superclass fields, matching the order writeToParcel
        // writes them; changing either order corrupts restored state.
        scrollPosition = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(scrollPosition);
    }

    public static final Parcelable.Creator<PagerSlidingTabStrip$SavedState> CREATOR = new SavedStateCreator();

}

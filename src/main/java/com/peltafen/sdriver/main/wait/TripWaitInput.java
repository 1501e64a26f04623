/*
 * Carries the wait-screen option flags as one int, read and changed through BitUtils and parcelled
 * as that single int.
 */
package com.peltafen.sdriver.main.wait;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.BitUtils;

public class TripWaitInput implements Parcelable {
    /**
     * Rebuilds instances from the single int that writeToParcel writes.
     */
    public static final Creator<TripWaitInput> CREATOR = new TripWaitInputCreator();
    public int flags;

    public boolean hasFlag(int flag) {
        return BitUtils.hasFlag(this.flags, flag);
    }

    public void addFlag(int flag) {
        this.flags = BitUtils.setFlag(this.flags, flag);
    }

    public void removeFlag(int flag) {
        this.flags = BitUtils.clearFlag(this.flags, flag);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.flags);
    }

    public TripWaitInput() {
    }

    protected TripWaitInput(Parcel in) {
        this.flags = in.readInt();
    }
}

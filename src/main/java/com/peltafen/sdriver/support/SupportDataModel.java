/*
 * A Parcelable holder for the support screen's id, title, content and survey flag. Writing and
 * reading both delegate to ParcelUtil with this object.
 */
package com.peltafen.sdriver.support;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelUtil;
import unnamed.PropertyField;

public class SupportDataModel implements Parcelable {
    @PropertyField(index=1)public int id;
    @PropertyField(index=2)public String title;
    @PropertyField(index=3)public String content;
    @PropertyField(index=4)public boolean surveyEnabled;

    /**
     * Parcel uses CREATOR to rebuild the model, as when SupportActivity reads it from its intent.
     */
    public static final Parcelable.Creator<SupportDataModel> CREATOR = new SupportDataModelCreator();


    public SupportDataModel() { ; }

    public SupportDataModel(Parcel source) {
        ParcelUtil.readFromParcel(source, this);
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtil.writeToParcel(this, parcel);
    }
}

/*
 * Rebuilds SurveyDataModel objects from a parcel for Android's Parcelable machinery, leaving the
 * field reading to the model's Parcel constructor.
 */
package com.peltafen.sdriver.survey;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for SurveyDataModel.
 */
final class SurveyDataModelCreator implements Parcelable.Creator<SurveyDataModel> {
    @Override
    public final SurveyDataModel createFromParcel(Parcel parcel) {
        return new SurveyDataModel(parcel);
    }

    @Override
    public final SurveyDataModel[] newArray(int size) {
        // Slots start as null and are filled by the caller.
        return new SurveyDataModel[size];
    }
}

/*
 * Carries the survey screen's opening arguments across components as a Parcelable. Both writing
 * and reading go through ParcelUtil, which walks the annotated fields. CREATOR rebuilds instances
 * through the package-private Parcel constructor. Fields a caller does not fill keep their
 * defaults: 0 for the ints and null for the strings.
 */
package com.peltafen.sdriver.survey;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelUtil;
import unnamed.PropertyField;

/**
 * What the survey screen is opened with, passed under the intent key "TRANSFER_ACTIVITY": the
 * drawer fills email and tripId, a survey notification fills notifyId, content, driverId and
 * vehicleId. The field indexes give the parcel order used by ParcelUtil.
 */
public class SurveyDataModel implements Parcelable {
    @PropertyField(index = 0)
    public int notifyId;

    @PropertyField(index = 1)
    public String content;

    @PropertyField(index = 2)
    public String driverId;

    @PropertyField(index = 3)
    public String vehicleId;

    @PropertyField(index = 4)
    public String email;

    @PropertyField(index = 5)
    public int tripId;

    public static final Parcelable.Creator<SurveyDataModel> CREATOR = new SurveyDataModelCreator();

    public SurveyDataModel() {
    }

    /**
     * Fills the fields in the same index order that writeToParcel wrote them. A field added on one
     * side alone would shift every later value.
     */
    SurveyDataModel(Parcel source) {
        ParcelUtil.readFromParcel(source, this);
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtil.writeToParcel(this, parcel);
    }
}

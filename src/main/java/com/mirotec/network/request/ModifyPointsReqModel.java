/*
 * Carries a single points string as an immutable value that can move between Android components
 * through a Parcel. The Parcel constructor and writeToParcel mirror each other, so a round trip
 * restores the same value.
 */
package com.mirotec.network.request;

import android.os.Parcel;
import android.os.Parcelable;

public class ModifyPointsReqModel implements Parcelable {

    public final String points;

    public ModifyPointsReqModel(Parcel in) {
        // Reads back the one string that writeToParcel wrote; a null points value comes back as
        // null.
        points = in.readString();
    }

    public ModifyPointsReqModel(String points) {

        this.points = points;
    }

    public static final Creator<ModifyPointsReqModel> CREATOR = new Creator<ModifyPointsReqModel>() {
        @Override
        public ModifyPointsReqModel createFromParcel(Parcel in) {
            return new ModifyPointsReqModel(in);
        }

        @Override
        public ModifyPointsReqModel[] newArray(int size) {
            return new ModifyPointsReqModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(points);
    }
}

/*
 * Parcelable with no fields, usable as ResponseModel's type parameter when a response carries no
 * data. writeToParcel writes nothing and the Parcel constructor reads nothing, so both sides
 * always stay in step.
 */
package com.mirotec.network;

import android.os.Parcel;
import android.os.Parcelable;

public class EmptyModel implements Parcelable {

    public static final Creator<EmptyModel> CREATOR = new Creator<EmptyModel>() {
        @Override
        public EmptyModel createFromParcel(Parcel in) {
            return new EmptyModel(in);
        }

        @Override
        public EmptyModel[] newArray(int n) {
            return new EmptyModel[n];
        }
    };

    public EmptyModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public EmptyModel(Parcel parcel) {

    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
    }

}

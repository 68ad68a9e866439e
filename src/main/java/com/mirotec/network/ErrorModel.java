/*
 * Immutable pair of error code and message strings that can be passed through a Parcel. The Parcel
 * constructor must read the fields in the order writeToParcel writes them.
 */
package com.mirotec.network;

import android.os.Parcel;
import android.os.Parcelable;

public class ErrorModel implements Parcelable {

    public static final Creator<ErrorModel> CREATOR = new Creator<ErrorModel>() {
        @Override
        public ErrorModel createFromParcel(Parcel in) {
            return new ErrorModel(in);
        }

        @Override
        public ErrorModel[] newArray(int n) {
            return new ErrorModel[n];
        }
    };

    public final String error;
    public final String message;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads error and then message, matching the write order; swapping either side would swap the
     * two values. Null strings come back as null.
     */
    public ErrorModel(Parcel parcel) {
        error = parcel.readString();
        message = parcel.readString();
    }

    public ErrorModel(String error, String message) {
        this.error = error;
        this.message = message;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(error);
        parcel.writeString(message);
    }

}

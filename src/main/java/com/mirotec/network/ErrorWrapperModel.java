/*
 * Parcelable holder for a list of ErrorModel entries plus an int status. writeToParcel writes the
 * list through ParcelUtils and then the status.
 */
package com.mirotec.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import unnamed.ParcelUtils;

public class ErrorWrapperModel implements Parcelable {

    public static final Creator<ErrorWrapperModel> CREATOR = new Creator<ErrorWrapperModel>() {
        @Override
        public ErrorWrapperModel createFromParcel(Parcel in) {
            return new ErrorWrapperModel(in);
        }

        @Override
        public ErrorWrapperModel[] newArray(int n) {
            return new ErrorWrapperModel[n];
        }
    };

    public final List<ErrorModel> errors;
    public final int status;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The read order, list first and status second, must match writeToParcel, or the status int
     * would be read from the wrong bytes.
     */
    public ErrorWrapperModel(Parcel parcel) {
        errors = ParcelUtils.readParcelableList(parcel);
        status = parcel.readInt();
    }

    public ErrorWrapperModel(List<ErrorModel> errors, int status) {
        this.errors = errors;
        this.status = status;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        ParcelUtils.writeParcelableList(errors, parcel, i);
        parcel.writeInt(status);
    }

}

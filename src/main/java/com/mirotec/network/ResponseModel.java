/*
 * Generic envelope holding a Parcelable payload, a success flag and an optional ErrorWrapperModel.
 * The fields are written and read in the same fixed order: data, flag, error.
 */
package com.mirotec.network;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelUtils;

public class ResponseModel<T extends Parcelable> implements Parcelable {

    /**
     * Raw-typed creator, so an unparcelled ResponseModel carries no type argument; the payload's
     * actual class comes from the class name that writeParcelable stores in the parcel.
     */
    public static final Parcelable.Creator<ResponseModel> CREATOR = new Parcelable.Creator<ResponseModel>() {
        @Override
        public ResponseModel createFromParcel(Parcel parcel) {
            return new ResponseModel(parcel);
        }

        @Override
        public ResponseModel[] newArray(int n) {
            return new ResponseModel[n];
        }
    };

    public final T data;
    public final boolean isSuccess;
    public final ErrorWrapperModel error;

    @Override
    public int describeContents() {
        return 0;
    }

    public ResponseModel(Parcel parcel) {
        data = ParcelUtils.readParcelable(parcel);
        isSuccess = ParcelUtils.readBoolean(parcel);
        error = ParcelUtils.readParcelable(parcel);
    }

    public ResponseModel(T data, boolean isSuccess, ErrorWrapperModel error) {
        this.data = data;
        this.isSuccess = isSuccess;
        this.error = error;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeParcelable also accepts null, so a missing data or error value survives the round
        // trip as null.
        parcel.writeParcelable(data, i);
        ParcelUtils.writeBoolean(isSuccess, parcel);
        parcel.writeParcelable(error, i);
    }

}

/*
 * Packs an email address into a Parcelable so it can be passed between components. The single
 * string field is written and read in one step, and a null email is carried as null.
 */
package com.mirotec.network.request;

import android.os.Parcel;
import android.os.Parcelable;

public class RequestResetPasswordReqModel implements Parcelable {

    public final String email;

    public RequestResetPasswordReqModel(Parcel in) {
        email = in.readString();
    }

    public RequestResetPasswordReqModel(String email) {

        this.email = email;
    }

    public static final Creator<RequestResetPasswordReqModel> CREATOR = new Creator<RequestResetPasswordReqModel>() {
        @Override
        public RequestResetPasswordReqModel createFromParcel(Parcel in) {
            return new RequestResetPasswordReqModel(in);
        }

        @Override
        public RequestResetPasswordReqModel[] newArray(int size) {
            // Returns a typed array of the requested length with every slot null, which Parcel
            // needs when it unpacks arrays of this type.
            return new RequestResetPasswordReqModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(email);
    }
}

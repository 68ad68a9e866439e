/*
 * Carries the id and code returned for a password reset request so they can pass as a Parcel. Both
 * are strings written with writeString and read back with readString in the order id, then code,
 * by the Parcel constructor that CREATOR calls.
 */
package com.mirotec.network.response;

import android.os.Parcel;
import android.os.Parcelable;

public class RequestResetPasswordRespModel implements Parcelable {

    public final String id;

    public final String code;

    public RequestResetPasswordRespModel(String id, String code) {
        this.id = id;
        this.code = code;
    }

    public RequestResetPasswordRespModel(Parcel parcel) {
        this.id = parcel.readString();
        // Both fields are strings, so swapping the two reads would still run but would put the
        // code in id and the id in code.
        this.code = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.code);
    }

    public static final Creator<RequestResetPasswordRespModel> CREATOR = new Creator<RequestResetPasswordRespModel>() {
        @Override
        public RequestResetPasswordRespModel createFromParcel(Parcel source) {
            return new RequestResetPasswordRespModel(source);
        }

        @Override
        public RequestResetPasswordRespModel[] newArray(int size) {
            return new RequestResetPasswordRespModel[size];
        }
    };
}

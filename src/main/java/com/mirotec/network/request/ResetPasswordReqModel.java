/*
 * Bundles id, code and password strings into an immutable Parcelable. writeToParcel writes them in
 * that order and the Parcel constructor reads them in the same order. Any new field must be added
 * at the same position in both methods.
 */
package com.mirotec.network.request;

import android.os.Parcel;
import android.os.Parcelable;

public class ResetPasswordReqModel implements Parcelable {

    public final String id;
    public final String code;
    public final String password;

    public ResetPasswordReqModel(Parcel in) {

        // The three strings are read by position, because a Parcel stores no field names. Reading
        // code before id would swap their values without any error.
        id = in.readString();
        code = in.readString();
        password = in.readString();
    }

    public ResetPasswordReqModel(String id, String code, String password) {

        this.id = id;
        this.code = code;
        this.password = password;
    }

    public static final Creator<ResetPasswordReqModel> CREATOR = new Creator<ResetPasswordReqModel>() {
        @Override
        public ResetPasswordReqModel createFromParcel(Parcel in) {
            return new ResetPasswordReqModel(in);
        }

        @Override
        public ResetPasswordReqModel[] newArray(int size) {
            return new ResetPasswordReqModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(id);
        dest.writeString(code);
        dest.writeString(password);
    }
}

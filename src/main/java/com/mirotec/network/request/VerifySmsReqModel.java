/*
 * Holds phone, code and userid strings in an immutable Parcelable. writeToParcel and the Parcel
 * constructor handle them in the same order, and CREATOR rebuilds the object from a Parcel.
 */
package com.mirotec.network.request;

import android.os.Parcel;
import android.os.Parcelable;

public class VerifySmsReqModel implements Parcelable {

    public final String phone;
    public final String code;
    public final String userid;

    public VerifySmsReqModel(Parcel in) {
        phone = in.readString();
        code = in.readString();
        userid = in.readString();
    }

    public VerifySmsReqModel(String phone, String code, String userid) {

        this.phone = phone;
        this.code = code;
        this.userid = userid;
    }

    public static final Creator<VerifySmsReqModel> CREATOR = new Creator<VerifySmsReqModel>() {
        @Override
        public VerifySmsReqModel createFromParcel(Parcel in) {
            return new VerifySmsReqModel(in);
        }

        @Override
        public VerifySmsReqModel[] newArray(int size) {
            return new VerifySmsReqModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The order phone, code, userid must stay identical to the reads in the Parcel
        // constructor. Otherwise code and userid would trade values on the way back.
        dest.writeString(phone);
        dest.writeString(code);
        dest.writeString(userid);
    }
}

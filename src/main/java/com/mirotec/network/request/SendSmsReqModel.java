/*
 * Pairs a phone string with a userid string in a Parcelable. The two are written and read back by
 * position, phone first, so the Parcel constructor and writeToParcel must keep the same order.
 */
package com.mirotec.network.request;

import android.os.Parcel;
import android.os.Parcelable;

public class SendSmsReqModel implements Parcelable {

    public final String phone;
    public final String userid;

    public SendSmsReqModel(Parcel in) {
        phone = in.readString();
        userid = in.readString();
    }

    /**
     * No checks are made here: null or empty phone and userid values are stored as given and
     * written to the parcel unchanged.
     */
    public SendSmsReqModel(String phone, String userid) {

        this.phone = phone;
        this.userid = userid;
    }

    public static final Creator<SendSmsReqModel> CREATOR = new Creator<SendSmsReqModel>() {
        @Override
        public SendSmsReqModel createFromParcel(Parcel in) {
            return new SendSmsReqModel(in);
        }

        @Override
        public SendSmsReqModel[] newArray(int size) {
            return new SendSmsReqModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(phone);
        dest.writeString(userid);
    }
}

/*
 * Holds the phone number and sent flag from an SMS-send response and flattens them into an Android
 * Parcel. The Parcel constructor reads the fields in the same order that writeToParcel writes
 * them, and CREATOR uses that constructor to rebuild instances.
 */
package com.mirotec.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelUtils;

public class SendSmsRespModel implements Parcelable {
    public final String phone;
    public final boolean sms_sent;

    public SendSmsRespModel(Parcel in) {
        phone = in.readString();
        // The boolean is read through ParcelUtils, so the writer must use its matching
        // writeBoolean or this read would misinterpret the data.
        sms_sent = ParcelUtils.readBoolean(in);
    }

    public SendSmsRespModel(String phone, boolean smsSent) {
        this.phone = phone;
        this.sms_sent = smsSent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phone);
        ParcelUtils.writeBoolean(sms_sent, dest);
    }

    public static final Parcelable.Creator<SendSmsRespModel> CREATOR = new Parcelable.Creator<SendSmsRespModel>() {
        @Override
        public SendSmsRespModel createFromParcel(Parcel in) {
            return new SendSmsRespModel(in);
        }

        @Override
        public SendSmsRespModel[] newArray(int size) {
            return new SendSmsRespModel[size];
        }
    };
}

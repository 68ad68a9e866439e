/*
 * Holds the phone number and verified flag from an SMS verification response and parcels them as a
 * string followed by a boolean written through ParcelUtils. The Parcel constructor reads them in
 * that order, and CREATOR uses it to rebuild instances.
 */
package com.mirotec.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelUtils;

public class VerifySmsRespModel implements Parcelable {
    public final String phone;
    public final boolean verified;

    public VerifySmsRespModel(Parcel in) {
        phone = in.readString();
        verified = ParcelUtils.readBoolean(in);
    }

    public VerifySmsRespModel(String phone, boolean verified) {
        this.phone = phone;
        this.verified = verified;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phone);
        // Uses the ParcelUtils writer that matches readBoolean in the Parcel constructor, after
        // the phone string, as the reader expects.
        ParcelUtils.writeBoolean(verified, dest);
    }

    public static final Parcelable.Creator<VerifySmsRespModel> CREATOR = new Parcelable.Creator<VerifySmsRespModel>() {
        @Override
        public VerifySmsRespModel createFromParcel(Parcel in) {
            return new VerifySmsRespModel(in);
        }

        @Override
        public VerifySmsRespModel[] newArray(int size) {
            return new VerifySmsRespModel[size];
        }
    };
}

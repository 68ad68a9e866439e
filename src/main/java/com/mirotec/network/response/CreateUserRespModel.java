/*
 * Carries a user id string and a flag telling whether the device is new, so the pair can pass as a
 * Parcel. The id is written first with writeString and the flag after it through ParcelUtils; the
 * Parcel constructor, reached via CREATOR, reads them back in that order.
 */
package com.mirotec.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelUtils;

public class CreateUserRespModel implements Parcelable {

    public final String id;

    public final boolean isNewDevice;

    public CreateUserRespModel(String id, boolean isNewDevice) {
        this.id = id;
        this.isNewDevice = isNewDevice;
    }

    public CreateUserRespModel(Parcel parcel) {
        // readString returns null when null was written, so a null id survives the round trip as
        // null.
        this.id = parcel.readString();
        this.isNewDevice = ParcelUtils.readBoolean(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        ParcelUtils.writeBoolean(this.isNewDevice, dest);
    }

    public static final Creator<CreateUserRespModel> CREATOR = new Creator<CreateUserRespModel>() {
        @Override
        public CreateUserRespModel createFromParcel(Parcel source) {
            return new CreateUserRespModel(source);
        }

        @Override
        public CreateUserRespModel[] newArray(int size) {
            return new CreateUserRespModel[size];
        }
    };
}

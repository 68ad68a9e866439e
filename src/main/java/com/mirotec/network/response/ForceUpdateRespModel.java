/*
 * Carries a force-update flag and its message so they can pass as a Parcel. The flag goes first
 * through the ParcelUtils boolean helper and the message follows as a string; the Parcel
 * constructor, reached via CREATOR, reads them back in that order.
 */
package com.mirotec.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelUtils;

public class ForceUpdateRespModel implements Parcelable {

    public final boolean force_update;

    public final String message;

    public ForceUpdateRespModel(boolean force_update, String message) {
        this.force_update = force_update;
        this.message = message;
    }

    public ForceUpdateRespModel(Parcel parcel) {
        this.force_update = ParcelUtils.readBoolean(parcel);
        // A null message written by writeString comes back as null here, so code reading message
        // must allow for it.
        this.message = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeBoolean(this.force_update, dest);
        dest.writeString(this.message);
    }

    public static final Creator<ForceUpdateRespModel> CREATOR = new Creator<ForceUpdateRespModel>() {
        @Override
        public ForceUpdateRespModel createFromParcel(Parcel source) {
            return new ForceUpdateRespModel(source);
        }

        @Override
        public ForceUpdateRespModel[] newArray(int size) {
            return new ForceUpdateRespModel[size];
        }
    };
}

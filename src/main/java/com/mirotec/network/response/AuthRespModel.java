/*
 * Wraps the secure model returned on authentication so it can travel as a Parcel. writeToParcel
 * writes that one nested Parcelable, and the Parcel constructor, reached via CREATOR, reads it
 * back and casts it.
 */
package com.mirotec.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirotec.network.model.SecureModel;

import unnamed.ParcelUtils;

public class AuthRespModel implements Parcelable {

    public final SecureModel secure;

    public AuthRespModel(SecureModel secure) {
        this.secure = secure;
    }

    public AuthRespModel(Parcel parcel) {
        this.secure = (SecureModel) ParcelUtils.readParcelable(parcel);
    }

    @Override
    public int describeContents() {
        // Zero tells the framework that the flattened contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.secure, flags);
    }

    public static final Creator<AuthRespModel> CREATOR = new Creator<AuthRespModel>() {
        @Override
        public AuthRespModel createFromParcel(Parcel source) {
            return new AuthRespModel(source);
        }

        @Override
        public AuthRespModel[] newArray(int size) {
            return new AuthRespModel[size];
        }
    };
}

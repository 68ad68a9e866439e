/*
 * Carries one string, auth, through a Parcel. The public constructor fills it from the deviceID
 * argument, and writeToParcel and the Parcel constructor used by CREATOR write and read it as a
 * single string.
 */
package com.mirotec.network.request;

import android.os.Parcel;
import android.os.Parcelable;

public class AuthReqModel implements Parcelable {

    public final String auth;

    /**
     * auth takes the device identifier exactly as given, with no change.
     */
    public AuthReqModel(String deviceID){
        auth = deviceID;
    }

    public AuthReqModel(Parcel pin){
        auth = pin.readString();
    }

    public static final Parcelable.Creator<AuthReqModel> CREATOR
            = new Parcelable.Creator<AuthReqModel>() {
        public AuthReqModel createFromParcel(Parcel in) {
            return new AuthReqModel(in);
        }

        public AuthReqModel[] newArray(int size) {
            return new AuthReqModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(auth);
    }
}

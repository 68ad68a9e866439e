/*
 * Pairs a device id with a key string and moves them through a Parcel. It writes deviceid then
 * key, and the Parcel constructor that CREATOR calls reads them back in that order.
 */
package com.mirotec.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SecureModel implements Parcelable {

    public final String deviceid;
    public final String key;

    public SecureModel(String deviceid, String key){
        this.deviceid = deviceid;
        this.key = key;
    }

    /**
     * Both fields are strings, so swapping the two reads would not fail. It would silently
     * exchange deviceid and key.
     */
    public SecureModel(Parcel parcel){
        deviceid = parcel.readString();
        key = parcel.readString();
    }

    public static final Parcelable.Creator<SecureModel> CREATOR
            = new Parcelable.Creator<SecureModel>() {
        public SecureModel createFromParcel(Parcel in) {
            return new SecureModel(in);
        }

        public SecureModel[] newArray(int size) {
            return new SecureModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceid);
        dest.writeString(key);
    }
}

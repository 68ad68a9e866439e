/*
 * Immutable device ID, timestamp and version bundle that Android can pass in a Parcel.
 * writeToParcel emits string, long, string, the Parcel constructor reads them back in that order,
 * and CREATOR connects unparcelling to that constructor.
 */
package com.mirotec.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EncryptModel implements Parcelable {


    public final String deviceid;
    /**
     * Stored exactly as the caller supplies it; nothing here reads the clock or checks units.
     */
    public final long timestamp;
    public final String version;

    /**
     * @param deviceid  device ID
     * @param timestamp current timestamp
     */
    public EncryptModel(String deviceid, long timestamp, String version) {
        this.deviceid = deviceid;
        this.timestamp = timestamp;
        this.version = version;
    }

    /**
     * Order is deviceid, timestamp, version, matching writeToParcel; a reordering would misread
     * the long as part of a string.
     */
    public EncryptModel(Parcel in) {
        this.deviceid = in.readString();
        this.timestamp = in.readLong();
        this.version = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.deviceid);
        dest.writeLong(this.timestamp);
        dest.writeString(this.version);
    }

    public static final Parcelable.Creator<EncryptModel> CREATOR = new Parcelable.Creator<EncryptModel>() {
        @Override
        public EncryptModel createFromParcel(Parcel source) {
            return new EncryptModel(source);
        }

        @Override
        public EncryptModel[] newArray(int size) {
            return new EncryptModel[size];
        }
    };
}

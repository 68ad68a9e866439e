/*
 * Ad media types that pass through a Parcel as their ordinal. createFromParcel looks the int up in
 * values(), so inserting or reordering constants changes what already-written parcels decode to,
 * and an out-of-range int throws ArrayIndexOutOfBoundsException.
 */
package com.mirotec.network.enums;

import android.os.Parcel;
import android.os.Parcelable;

public enum AdvertisimentAdTypeEnum implements Parcelable {
    video,
    image,
    gif;

    public static final Creator<AdvertisimentAdTypeEnum> CREATOR = new Creator<AdvertisimentAdTypeEnum>() {
        @Override
        public AdvertisimentAdTypeEnum createFromParcel(Parcel in) {
            // Example: image is written as 1 and values()[1] returns image again.
            return AdvertisimentAdTypeEnum.values()[in.readInt()];
        }

        @Override
        public AdvertisimentAdTypeEnum[] newArray(int n) {
            return new AdvertisimentAdTypeEnum[n];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.ordinal());
    }
}

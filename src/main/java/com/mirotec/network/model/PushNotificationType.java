/*
 * Names the two notification kinds and parcels a constant as its ordinal int, which CREATOR turns
 * back into a constant through values(). visible travels as 0 and non_visible as 1.
 */
package com.mirotec.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public enum PushNotificationType implements Parcelable {

    visible, non_visible;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }

    public static final Parcelable.Creator<PushNotificationType> CREATOR
            = new Parcelable.Creator<PushNotificationType>() {
        public PushNotificationType createFromParcel(Parcel in) {
            // Any int other than 0 or 1 throws ArrayIndexOutOfBoundsException. Inserting or
            // reordering constants would remap stored values.
            return PushNotificationType.values()[in.readInt()];
        }

        public PushNotificationType[] newArray(int size) {
            return new PushNotificationType[size];
        }
    };
}

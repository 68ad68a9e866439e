/*
 * Enumerates the five screens a visible notification can point to and parcels each one as its
 * ordinal. CREATOR indexes values() with the stored int, so goodies, fourth in the list, travels
 * as 3.
 */
package com.mirotec.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public enum PushNotificationVisibleType implements Parcelable {
    dashboard, profile, friend_invitation, goodies, register;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }

    public static final Parcelable.Creator<PushNotificationVisibleType> CREATOR
            = new Parcelable.Creator<PushNotificationVisibleType>() {
        public PushNotificationVisibleType createFromParcel(Parcel in) {
            // Ints outside 0..4 throw ArrayIndexOutOfBoundsException. Inserting or reordering
            // constants changes what stored ordinals decode to.
            return PushNotificationVisibleType.values()[in.readInt()];
        }

        public PushNotificationVisibleType[] newArray(int size) {
            return new PushNotificationVisibleType[size];
        }
    };
}

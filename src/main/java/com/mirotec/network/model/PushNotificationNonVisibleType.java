/*
 * Lists the two non-visible actions and parcels each constant as its ordinal int. CREATOR maps the
 * int back by indexing values(), so force_sync_cache travels as 0 and force_fetch_monitor as 1.
 */
package com.mirotec.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public enum PushNotificationNonVisibleType implements Parcelable{

    force_sync_cache, force_fetch_monitor;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }

    public static final Parcelable.Creator<PushNotificationNonVisibleType> CREATOR
            = new Parcelable.Creator<PushNotificationNonVisibleType>() {
        public PushNotificationNonVisibleType createFromParcel(Parcel in) {
            // An int outside 0..1 throws ArrayIndexOutOfBoundsException here. Reordering the
            // constants would change which constant a stored ordinal decodes to.
            return PushNotificationNonVisibleType.values()[in.readInt()];
        }

        public PushNotificationNonVisibleType[] newArray(int size) {
            return new PushNotificationNonVisibleType[size];
        }
    };

}

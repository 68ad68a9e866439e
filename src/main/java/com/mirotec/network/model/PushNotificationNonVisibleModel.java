/*
 * Wraps a single non-visible action so it can be sent through a Parcel. writeToParcel writes the
 * action with writeParcelable. The Parcel constructor, used by CREATOR, reads it back with
 * ParcelUtils.readParcelable and casts it to PushNotificationNonVisibleType.
 */
package com.mirotec.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelUtils;

public class PushNotificationNonVisibleModel implements Parcelable {

    public final PushNotificationNonVisibleType action;

    public PushNotificationNonVisibleModel(PushNotificationNonVisibleType action){
        this.action = action;
    }
    public PushNotificationNonVisibleModel(Parcel parcel){
        // The cast assumes that writeToParcel filled this slot with a
        // PushNotificationNonVisibleType. Any other Parcelable in that slot fails here.
        action = (PushNotificationNonVisibleType) ParcelUtils.readParcelable(parcel);
    }


    public static final Parcelable.Creator<PushNotificationNonVisibleModel> CREATOR
            = new Parcelable.Creator<PushNotificationNonVisibleModel>() {
        public PushNotificationNonVisibleModel createFromParcel(Parcel in) {
            return new PushNotificationNonVisibleModel(in);
        }

        public PushNotificationNonVisibleModel[] newArray(int size) {
            return new PushNotificationNonVisibleModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(action, flags);
    }
}

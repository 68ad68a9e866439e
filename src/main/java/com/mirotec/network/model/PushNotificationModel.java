/*
 * Bundles a notification kind with a visible payload and a non-visible payload so the whole
 * notification can travel through a Parcel. writeToParcel writes the three parts with
 * writeParcelable in the order type, v_data, nonv_data. The Parcel constructor, reached through
 * CREATOR, reads them back through ParcelUtils.readParcelable in that same order and casts each
 * part to its expected type.
 */
package com.mirotec.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelUtils;

public class PushNotificationModel implements Parcelable {

    public final PushNotificationType type;
    public final PushNotificationVisibleModel v_data;
    public final PushNotificationNonVisibleModel nonv_data;

    public PushNotificationModel(PushNotificationType type, PushNotificationVisibleModel v_data, PushNotificationNonVisibleModel nonv_data){
        this.type = type;
        this.v_data = v_data;
        this.nonv_data = nonv_data;
    }
    public PushNotificationModel(Parcel parcel){
        // The reads must stay in write order. A reordered read would apply one part's cast to
        // another part's data.
        type = (PushNotificationType) ParcelUtils.readParcelable(parcel);
        v_data = (PushNotificationVisibleModel) ParcelUtils.readParcelable(parcel);
        nonv_data = (PushNotificationNonVisibleModel) ParcelUtils.readParcelable(parcel);
    }

    public static final Parcelable.Creator<PushNotificationModel> CREATOR
            = new Parcelable.Creator<PushNotificationModel>() {
        public PushNotificationModel createFromParcel(Parcel in) {
            return new PushNotificationModel(in);
        }

        public PushNotificationModel[] newArray(int size) {
            return new PushNotificationModel[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each part goes through writeParcelable, so every slot on the reading side needs a
        // matching reader at the same position.
        dest.writeParcelable(type, flags);
        dest.writeParcelable(v_data, flags);
        dest.writeParcelable(nonv_data, flags);
    }
}

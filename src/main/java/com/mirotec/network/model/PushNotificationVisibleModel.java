/*
 * Holds a message string and the screen it refers to, and moves both through a Parcel.
 * writeToParcel writes the message as a string, then the screen with writeParcelable. The Parcel
 * constructor, called by CREATOR, reads the string first and then the screen through
 * ParcelUtils.readParcelable.
 */
package com.mirotec.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelUtils;

public class PushNotificationVisibleModel implements Parcelable {

    public final String message;
    public final PushNotificationVisibleType screen;

    public PushNotificationVisibleModel(String message, PushNotificationVisibleType screen){
        this.message = message;
        this.screen = screen;
    }

    public PushNotificationVisibleModel(Parcel parcel){
        message = parcel.readString();
        // This read must come after readString because the string was written first. The cast
        // expects the slot to hold a PushNotificationVisibleType.
        screen = (PushNotificationVisibleType) ParcelUtils.readParcelable(parcel);
    }

    public static final Parcelable.Creator<PushNotificationVisibleModel> CREATOR
            = new Parcelable.Creator<PushNotificationVisibleModel>() {
        public PushNotificationVisibleModel createFromParcel(Parcel in) {
            return new PushNotificationVisibleModel(in);
        }

        public PushNotificationVisibleModel[] newArray(int size) {
            return new PushNotificationVisibleModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeParcelable(screen, flags);
    }
}

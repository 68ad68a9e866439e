/*
 * Immutable selectable interest entry with an ID, a title, an image URL and a selected flag,
 * passed through Android Parcels. The three strings use the plain Parcel methods while the flag
 * goes through ParcelUtils on both the write and read side. CREATOR links unparcelling to the
 * Parcel constructor.
 */
package com.mirotec.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelUtils;

public class InterestModel implements Parcelable {


    public final String id;
    public final String title;
    public final String image_url;
    /**
     * final, so a changed selection means building a new InterestModel rather than updating this
     * one.
     */
    public final boolean selected;


    public InterestModel(String id, String title, String image_url, boolean selected) {
        this.id = id;
        this.title = title;
        this.image_url = image_url;
        this.selected = selected;
    }

    /**
     * Strings are read in the order id, title, image_url, as written by writeToParcel, and the
     * flag last through ParcelUtils.readBoolean to match writeBoolean.
     */
    public InterestModel(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.image_url = in.readString();
        this.selected = ParcelUtils.readBoolean(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.image_url);
        ParcelUtils.writeBoolean(Boolean.valueOf(this.selected), dest);
    }

    public static final Parcelable.Creator<InterestModel> CREATOR = new Parcelable.Creator<InterestModel>() {
        @Override
        public InterestModel createFromParcel(Parcel source) {
            return new InterestModel(source);
        }

        @Override
        public InterestModel[] newArray(int size) {
            return new InterestModel[size];
        }
    };
}

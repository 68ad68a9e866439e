/*
 * Immutable gender, age and country triple that Android can pass in a Parcel. writeToParcel writes
 * the two strings around the int age, the Parcel constructor reads them in the same
 * string-int-string order, and CREATOR calls that constructor.
 */
package com.mirotec.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AdvertisementFilterModel implements Parcelable {


    public final String gender;
    public final int age;
    public final String country;

    /**
     * @param gender  user's gender
     * @param age     user's age
     * @param country user's country
     */
    public AdvertisementFilterModel(String gender, int age, String country) {
        this.gender = gender;
        this.age = age;
        this.country = country;
    }

    /**
     * Read order must match writeToParcel: gender, age, country. Swapping the two string reads
     * would not fail, but it would exchange gender and country.
     */
    public AdvertisementFilterModel(Parcel in) {
        this.gender = in.readString();
        this.age = in.readInt();
        this.country = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.gender);
        dest.writeInt(this.age);
        dest.writeString(this.country);
    }

    public static final Parcelable.Creator<AdvertisementFilterModel> CREATOR = new Parcelable
            .Creator<AdvertisementFilterModel>() {
        @Override
        public AdvertisementFilterModel createFromParcel(Parcel source) {
            return new AdvertisementFilterModel(source);
        }

        @Override
        public AdvertisementFilterModel[] newArray(int size) {
            return new AdvertisementFilterModel[size];
        }
    };
}

/*
 * Collects a user id, a longitude and latitude held as strings, a gender, an int age and a
 * country, and moves them through a Parcel. writeToParcel writes the six fields in declaration
 * order, and the Parcel constructor, used by CREATOR, reads them back in the same order.
 */
package com.mirotec.network.request;

import android.os.Parcel;
import android.os.Parcelable;

public class CacheAdReqModel implements Parcelable {

    public final String user_id;
    /**
     * Coordinates are kept as strings here, while DataCollectionReqModel keeps them as doubles.
     */
    public final String lon;
    public final String lat;
    public final String gender;
    public final int age;
    public final String country;

    public CacheAdReqModel(String user_id, String lon, String lat, String gender, int age, String country){
        this.user_id = user_id;
        this.lon = lon;
        this.lat = lat;
        this.gender = gender;
        this.age = age;
        this.country = country;
    }

    public CacheAdReqModel(Parcel parcel){
        user_id = parcel.readString();
        lon = parcel.readString();
        lat = parcel.readString();
        gender = parcel.readString();
        // age is the only int and is read fifth. Moving this read relative to the string reads
        // would misalign every field after it.
        age = parcel.readInt();
        country = parcel.readString();
    }

    public static final Parcelable.Creator<CacheAdReqModel> CREATOR
            = new Parcelable.Creator<CacheAdReqModel>() {
        public CacheAdReqModel createFromParcel(Parcel in) {
            return new CacheAdReqModel(in);
        }

        public CacheAdReqModel[] newArray(int size) {
            return new CacheAdReqModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_id);
        dest.writeString(lon);
        dest.writeString(lat);
        dest.writeString(gender);
        dest.writeInt(age);
        dest.writeString(country);
    }
}

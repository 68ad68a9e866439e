/*
 * Immutable search-area value of a radius plus longitude and latitude that Android can carry in a
 * Parcel. writeToParcel writes the radius, then lon, then lat. The Parcel constructor reads them
 * back in that same order, and CREATOR routes unparcelling to that constructor.
 */
package com.mirotec.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AdLocationModel implements Parcelable {


    public final int radius;
    public final double lon;
    public final double lat;


    public AdLocationModel(int radius, double lon, double lat) {
        this.radius = radius;
        this.lon = lon;
        this.lat = lat;
    }

    /**
     * Both lon and lat are doubles, so if the read order drifts from writeToParcel the types still
     * match and the two coordinates are silently swapped rather than failing.
     */
    public AdLocationModel(Parcel in) {
        this.radius = in.readInt();
        this.lon = in.readDouble();
        this.lat = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.radius);
        dest.writeDouble(this.lon);
        dest.writeDouble(this.lat);
    }

    public static final Parcelable.Creator<AdLocationModel> CREATOR = new Parcelable.Creator<AdLocationModel>() {
        @Override
        public AdLocationModel createFromParcel(Parcel source) {
            return new AdLocationModel(source);
        }

        @Override
        public AdLocationModel[] newArray(int size) {
            return new AdLocationModel[size];
        }
    };
}

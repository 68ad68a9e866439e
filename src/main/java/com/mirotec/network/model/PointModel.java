/*
 * Carries an immutable pair of an int value and a date string through an Android Parcel.
 * writeToParcel writes value then date, and the Parcel constructor, which CREATOR calls, reads
 * them back in that same order.
 */
package com.mirotec.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PointModel implements Parcelable {

    public final int value;
    public final String date;

    public PointModel(int value, String date){
        this.value = value;
        this.date = date;
    }

    /**
     * This constructor must read an int before a string to match writeToParcel. Swapping the order
     * on either side would misread the stream.
     */
    public PointModel(Parcel parcel){
        value = parcel.readInt();
        date = parcel.readString();
    }

    public static final Parcelable.Creator<PointModel> CREATOR
            = new Parcelable.Creator<PointModel>() {
        public PointModel createFromParcel(Parcel in) {
            return new PointModel(in);
        }

        public PointModel[] newArray(int size) {
            return new PointModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(value);
        dest.writeString(date);
    }
}

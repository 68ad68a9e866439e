/*
 * Wraps a list of goodie models so it can pass as a Parcel, with the list as the only content.
 * ParcelUtils writes the list in writeToParcel and reads it back in the Parcel constructor that
 * CREATOR calls.
 */
package com.mirotec.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirotec.network.model.GoodieModel;

import java.util.List;

import unnamed.ParcelUtils;

public class GoodiesRespModel implements Parcelable {

    public final List<GoodieModel> goodies;

    public GoodiesRespModel(List<GoodieModel> goodies) {
        // Only the reference is stored, so changes the caller makes to the list later still show
        // through this final field.
        this.goodies = goodies;
    }

    public GoodiesRespModel(Parcel parcel) {
        this.goodies = ParcelUtils.readParcelableList(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeParcelableList(this.goodies, dest, flags);
    }

    public static final Creator<GoodiesRespModel> CREATOR = new Creator<GoodiesRespModel>() {
        @Override
        public GoodiesRespModel createFromParcel(Parcel source) {
            return new GoodiesRespModel(source);
        }

        @Override
        public GoodiesRespModel[] newArray(int size) {
            return new GoodiesRespModel[size];
        }
    };
}

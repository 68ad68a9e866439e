/*
 * Wraps a list of PointModel entries and parcels the list through the ParcelUtils list helpers.
 * The Parcel constructor is the reading side of writeToParcel, and CREATOR uses it to rebuild the
 * object.
 */
package com.mirotec.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirotec.network.model.PointModel;

import java.util.List;

import unnamed.ParcelUtils;

public class UserPointsRespModel implements Parcelable {
    public final List<PointModel> points;

    public UserPointsRespModel(Parcel in) {
        // The list is the only content of the Parcel, so this must use the reading helper that
        // pairs with writeParcelableList below.
        this.points = ParcelUtils.readParcelableList(in);
    }

    public UserPointsRespModel(List<PointModel> points) {
        this.points = points;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeParcelableList(points, dest, flags);
    }

    public static final Parcelable.Creator<UserPointsRespModel> CREATOR = new Parcelable.Creator<UserPointsRespModel>() {
        @Override
        public UserPointsRespModel createFromParcel(Parcel in) {
            return new UserPointsRespModel(in);
        }

        @Override
        public UserPointsRespModel[] newArray(int size) {
            return new UserPointsRespModel[size];
        }
    };
}

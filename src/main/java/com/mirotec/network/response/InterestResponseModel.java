/*
 * Wraps a list of interest models for transport as a Parcel. writeToParcel hands the list to
 * ParcelUtils.writeParcelableList, and the Parcel constructor, invoked through CREATOR, restores
 * it with ParcelUtils.readParcelableList.
 */
package com.mirotec.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirotec.network.model.InterestModel;

import java.util.List;

import unnamed.ParcelUtils;

public class InterestResponseModel implements Parcelable {

    public final List<InterestModel> interests;

    public InterestResponseModel(List<InterestModel> interests) {
        // The caller's list is kept by reference without a copy, so final fixes the reference but
        // not the list's contents.
        this.interests = interests;
    }

    public InterestResponseModel(Parcel parcel) {
        this.interests = ParcelUtils.readParcelableList(parcel);
    }

    @Override
    public int describeContents() {
        // Zero marks that no file descriptors are part of the flattened contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeParcelableList(this.interests, dest, flags);
    }

    public static final Creator<InterestResponseModel> CREATOR = new Creator<InterestResponseModel>() {
        @Override
        public InterestResponseModel createFromParcel(Parcel source) {
            return new InterestResponseModel(source);
        }

        @Override
        public InterestResponseModel[] newArray(int size) {
            return new InterestResponseModel[size];
        }
    };
}

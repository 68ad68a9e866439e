/*
 * Wraps a list of AddressModel entries and passes the whole list through the ParcelUtils list
 * helpers when it is parcelled. The Parcel constructor and writeToParcel must stay paired, and
 * CREATOR rebuilds instances from a Parcel.
 */
package com.mirotec.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirotec.network.model.AddressModel;

import java.util.List;

import unnamed.ParcelUtils;

public class UserAddressesRespModel implements Parcelable {
    public final List<AddressModel> addresses;

    public UserAddressesRespModel(Parcel in) {
        // Reads with the ParcelUtils counterpart of writeParcelableList, so both sides must keep
        // using the same pair of helpers.
        addresses = ParcelUtils.readParcelableList(in);
    }

    public UserAddressesRespModel(List<AddressModel> addresses) {
        this.addresses = addresses;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is passed unchanged to the list helper.
        ParcelUtils.writeParcelableList(addresses, dest, flags);
    }

    public static final Parcelable.Creator<UserAddressesRespModel> CREATOR = new Parcelable.Creator<UserAddressesRespModel>() {
        @Override
        public UserAddressesRespModel createFromParcel(Parcel in) {
            return new UserAddressesRespModel(in);
        }

        @Override
        public UserAddressesRespModel[] newArray(int size) {
            return new UserAddressesRespModel[size];
        }
    };
}

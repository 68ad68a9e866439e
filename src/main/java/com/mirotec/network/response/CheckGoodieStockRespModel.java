/*
 * Carries a single stock availability flag so it can travel as a Parcel. The flag is written and
 * read through the ParcelUtils boolean helpers, and CREATOR rebuilds the object via the Parcel
 * constructor.
 */
package com.mirotec.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelUtils;

public class CheckGoodieStockRespModel implements Parcelable {

    public final boolean available;

    public CheckGoodieStockRespModel(boolean available) {
        this.available = available;
    }

    public CheckGoodieStockRespModel(Parcel parcel) {
        // This read pairs with ParcelUtils.writeBoolean in writeToParcel, so if the encoding
        // changes, both sides must change together.
        this.available = ParcelUtils.readBoolean(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeBoolean(this.available, dest);
    }

    public static final Creator<CheckGoodieStockRespModel> CREATOR = new Creator<CheckGoodieStockRespModel>() {
        @Override
        public CheckGoodieStockRespModel createFromParcel(Parcel source) {
            return new CheckGoodieStockRespModel(source);
        }

        @Override
        public CheckGoodieStockRespModel[] newArray(int size) {
            return new CheckGoodieStockRespModel[size];
        }
    };
}

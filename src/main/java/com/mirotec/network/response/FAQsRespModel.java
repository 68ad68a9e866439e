/*
 * Wraps a list of FAQ entries so it can travel as a Parcel. The whole payload is one list, written
 * by ParcelUtils.writeParcelableList and read back by ParcelUtils.readParcelableList in the Parcel
 * constructor that CREATOR calls.
 */
package com.mirotec.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirotec.network.model.FAQModel;

import java.util.List;

import unnamed.ParcelUtils;

public class FAQsRespModel implements Parcelable {

    public final List<FAQModel> items;

    public FAQsRespModel(List<FAQModel> items) {
        this.items = items;
    }

    public FAQsRespModel(Parcel parcel) {
        this.items = ParcelUtils.readParcelableList(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeParcelableList(this.items, dest, flags);
    }

    public static final Creator<FAQsRespModel> CREATOR = new Creator<FAQsRespModel>() {
        @Override
        public FAQsRespModel createFromParcel(Parcel source) {
            return new FAQsRespModel(source);
        }

        @Override
        public FAQsRespModel[] newArray(int size) {
            return new FAQsRespModel[size];
        }
    };
}

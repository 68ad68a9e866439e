/*
 * Bundles an advertisement page descriptor, a filter model and a list of ads so they can be passed
 * between Android components as a Parcel. writeToParcel flattens the three in that order. The
 * Parcel constructor, called through CREATOR, reads them back in the same sequence and casts each
 * single model to its declared type.
 */
package com.mirotec.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirotec.network.model.AdvertisementAdModel;
import com.mirotec.network.model.AdvertisementFilterModel;
import com.mirotec.network.model.AdvertisementPageModel;

import java.util.List;

import unnamed.ParcelUtils;

public class AdvertisementsRespModel implements Parcelable {

    public final AdvertisementPageModel page;

    public final AdvertisementFilterModel filter;

    public final List<AdvertisementAdModel> ads;

    public AdvertisementsRespModel(AdvertisementPageModel page, AdvertisementFilterModel filter, List<AdvertisementAdModel> ads) {
        this.page = page;
        this.filter = filter;
        this.ads = ads;
    }

    public AdvertisementsRespModel(Parcel parcel) {
        // A Parcel stores no field names, so the read order must be page, then filter, then ads.
        // Adding or moving a field means changing this constructor and writeToParcel together.
        this.page = (AdvertisementPageModel) ParcelUtils.readParcelable(parcel);
        this.filter = (AdvertisementFilterModel) ParcelUtils.readParcelable(parcel);
        this.ads = ParcelUtils.readParcelableList(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.page, flags);
        dest.writeParcelable(filter, flags);
        ParcelUtils.writeParcelableList(this.ads, dest, flags);
    }

    public static final Creator<AdvertisementsRespModel> CREATOR = new Creator<AdvertisementsRespModel>() {
        @Override
        public AdvertisementsRespModel createFromParcel(Parcel source) {
            return new AdvertisementsRespModel(source);
        }

        @Override
        public AdvertisementsRespModel[] newArray(int size) {
            return new AdvertisementsRespModel[size];
        }
    };
}

/*
 * Bundles an advertisement page descriptor with a list of news feed entries so they can pass as a
 * Parcel. writeToParcel writes the page through writeParcelable and the list through ParcelUtils.
 * The Parcel constructor, called by CREATOR, reads them back in that order and casts the page to
 * its declared type.
 */
package com.mirotec.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirotec.network.model.AdvertisementPageModel;
import com.mirotec.network.model.NewsFeedModel;

import java.util.List;

import unnamed.ParcelUtils;

public class NewsFeedRespModel implements Parcelable {

    public final AdvertisementPageModel page;

    public final List<NewsFeedModel> newsfeeds;

    public NewsFeedRespModel(AdvertisementPageModel page, List<NewsFeedModel> newsfeeds) {
        this.page = page;
        this.newsfeeds = newsfeeds;
    }

    public NewsFeedRespModel(Parcel parcel) {
        // This cast relies on the first item in the Parcel being the page, which holds only while
        // writeToParcel keeps writing the page first.
        this.page = (AdvertisementPageModel) ParcelUtils.readParcelable(parcel);
        this.newsfeeds = ParcelUtils.readParcelableList(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.page, flags);
        ParcelUtils.writeParcelableList(this.newsfeeds, dest, flags);
    }

    public static final Creator<NewsFeedRespModel> CREATOR = new Creator<NewsFeedRespModel>() {
        @Override
        public NewsFeedRespModel createFromParcel(Parcel source) {
            return new NewsFeedRespModel(source);
        }

        @Override
        public NewsFeedRespModel[] newArray(int size) {
            return new NewsFeedRespModel[size];
        }
    };
}

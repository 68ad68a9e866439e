package com.mirotec.network.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Paging metadata made of the page number, page size and total page count, passed around as a
 * Parcel. All three values are ints written and read in the same order. CREATOR feeds incoming
 * Parcels to the Parcel constructor, and no method here checks that number lies within
 * total_pages.
 */
public class AdvertisementPageModel implements Parcelable {


    public final int number;
    public final int size;
    public final int total_pages;

    /**
     * @param number      page number
     * @param size        size of the page
     * @param total_pages total pages that are available
     */
    public AdvertisementPageModel(int number, int size, int total_pages) {
        this.number = number;
        this.size = size;
        this.total_pages = total_pages;
    }

    /**
     * All three reads are readInt, so a reordering here would not fail at runtime; it would only
     * put, for example, the page size into number.
     */
    public AdvertisementPageModel(Parcel in) {
        this.number = in.readInt();
        this.size = in.readInt();
        this.total_pages = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.number);
        dest.writeInt(this.size);
        dest.writeInt(this.total_pages);
    }

    public static final Parcelable.Creator<AdvertisementPageModel> CREATOR = new Parcelable
            .Creator<AdvertisementPageModel>() {
        @Override
        public AdvertisementPageModel createFromParcel(Parcel source) {
            return new AdvertisementPageModel(source);
        }

        @Override
        public AdvertisementPageModel[] newArray(int size) {
            return new AdvertisementPageModel[size];
        }
    };


}

package com.mirotec.network.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Immutable record of a redeemed goodie holding an ID, voucher code, URL, image and name, moved
 * between Android components as a Parcel. The six-argument constructor builds it from caller
 * values. writeToParcel and the five-read Parcel constructor round-trip the stored fields in one
 * shared order, and CREATOR links unparcelling to that constructor.
 */
public class OrderedGoodieModel implements Parcelable {


    public final String goodieid;
    public final String vouchercode;
    public final String url;
    /**
     * Comes from the constructor's image1 argument, or from the fourth string when built from a
     * Parcel.
     */
    public final String image;
    public final String name;

    /**
     * The fourth argument is not stored; the image is taken from the fifth.
     */
    public OrderedGoodieModel(String goodieid, String vouchercode, String url, String image, String
            image1, String name) {
        this.goodieid = goodieid;
        this.vouchercode = vouchercode;
        this.url = url;
        this.image = image1;
        this.name = name;
    }

    /**
     * Reads five strings, one per stored field, in writeToParcel's order, with no sixth value as
     * the constructor has. Because all fields are strings, a reordered read swaps values without
     * any error.
     */
    public OrderedGoodieModel(Parcel in) {
        this.goodieid = in.readString();
        this.vouchercode = in.readString();
        this.url = in.readString();
        this.image = in.readString();
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The same five fields in the same order the Parcel constructor expects; the unused
        // constructor argument is never written.
        dest.writeString(this.goodieid);
        dest.writeString(this.vouchercode);
        dest.writeString(this.url);
        dest.writeString(this.image);
        dest.writeString(this.name);
    }

    public static final Parcelable.Creator<OrderedGoodieModel> CREATOR = new Parcelable.Creator<OrderedGoodieModel>() {
        @Override
        public OrderedGoodieModel createFromParcel(Parcel source) {
            return new OrderedGoodieModel(source);
        }

        @Override
        public OrderedGoodieModel[] newArray(int size) {
            return new OrderedGoodieModel[size];
        }
    };
}

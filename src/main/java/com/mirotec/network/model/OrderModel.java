/*
 * Immutable order record that ties an ID, an order number, points, a date string, the ordered
 * GoodieModel and an AddressModel together for Android Parcel transport. writeToParcel writes the
 * scalar fields and then both nested objects with writeParcelable. The Parcel constructor reads
 * them back in the same order through ParcelUtils.readParcelable and casts each result. CREATOR
 * calls the Parcel constructor.
 */
package com.mirotec.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelUtils;

public class OrderModel implements Parcelable {


    public final String id;
    public final String orderNumber;
    /**
     * Stored separately from goodie.points, so it keeps whatever value the caller supplies even if
     * the goodie's cost differs.
     */
    public final int points;
    public final String date;
    public final GoodieModel goodie;
    public final AddressModel address;


    public OrderModel(String id, String orderNumber, int points, String date, GoodieModel goodie,
                      AddressModel address) {
        this.id = id;
        this.orderNumber = orderNumber;
        this.points = points;
        this.date = date;
        this.goodie = goodie;
        this.address = address;
    }

    /**
     * goodie must be read before address, matching the write order. Each nested object is decoded
     * by ParcelUtils.readParcelable and cast to its expected type, so a mismatched layout would
     * fail at the cast or in a nested read.
     */
    public OrderModel(Parcel in) {
        this.id = in.readString();
        this.orderNumber = in.readString();
        this.points = in.readInt();
        this.date = in.readString();
        this.goodie = (GoodieModel) ParcelUtils.readParcelable(in);
        this.address = (AddressModel) ParcelUtils.readParcelable(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.orderNumber);
        dest.writeInt(this.points);
        dest.writeString(this.date);
        // writeParcelable stores the nested object's class along with its data, which lets the
        // reader find the matching creator for each nested model.
        dest.writeParcelable(this.goodie, flags);
        dest.writeParcelable(this.address, flags);
    }

    public static final Parcelable.Creator<OrderModel> CREATOR = new Parcelable.Creator<OrderModel>() {
        @Override
        public OrderModel createFromParcel(Parcel source) {
            return new OrderModel(source);
        }

        @Override
        public OrderModel[] newArray(int size) {
            return new OrderModel[size];
        }
    };
}

/*
 * Wraps a list of orders so it can pass as a Parcel, with the list as its only content. The list
 * is written through ParcelUtils in writeToParcel and read back the same way by the Parcel
 * constructor that CREATOR calls.
 */
package com.mirotec.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirotec.network.model.OrderModel;

import java.util.List;

import unnamed.ParcelUtils;

public class OrdersRespModel implements Parcelable {

    public final List<OrderModel> orders;

    public OrdersRespModel(List<OrderModel> orders) {
        // The caller's list is kept by reference, without a copy.
        this.orders = orders;
    }

    public OrdersRespModel(Parcel parcel) {
        this.orders = ParcelUtils.readParcelableList(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeParcelableList(this.orders, dest, flags);
    }

    public static final Creator<OrdersRespModel> CREATOR = new Creator<OrdersRespModel>() {
        @Override
        public OrdersRespModel createFromParcel(Parcel source) {
            return new OrdersRespModel(source);
        }

        @Override
        public OrdersRespModel[] newArray(int size) {
            return new OrdersRespModel[size];
        }
    };
}

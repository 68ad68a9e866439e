/*
 * Carries the result of ordering a goodie and moves it as a Parcel: an id, an order number, a
 * points value, a date string, a voucher type and the goodie itself. The three strings and the int
 * use plain Parcel calls, while the voucher type and the goodie go in as nested Parcelables. The
 * Parcel constructor, called through CREATOR, reads all six back in write order.
 */
package com.mirotec.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirotec.network.enums.OrderedGoodieVoucherTypeEnum;
import com.mirotec.network.model.GoodieModel;

import unnamed.ParcelUtils;

public class OrderNewGoodieRespModel implements Parcelable {

    public final String id;

    public final String orderNumber;

    public final int points;

    public final String date;

    public final OrderedGoodieVoucherTypeEnum voucherType;

    public final GoodieModel goodie;

    public OrderNewGoodieRespModel(String id, String orderNumber, int points, String date, OrderedGoodieVoucherTypeEnum voucherType, GoodieModel goodie) {
        this.id = id;
        this.orderNumber = orderNumber;
        this.points = points;
        this.date = date;
        this.voucherType = voucherType;
        this.goodie = goodie;
    }

    public OrderNewGoodieRespModel(Parcel parcel) {
        this.id = parcel.readString();
        this.orderNumber = parcel.readString();
        // The int sits between strings in the stream, so moving points in only one of the two
        // methods would make every read after it pick up the wrong value.
        this.points = parcel.readInt();
        this.date = parcel.readString();
        // The voucher type travels as a nested Parcelable, so writeToParcel compiles only because
        // that enum type implements Parcelable.
        this.voucherType = (OrderedGoodieVoucherTypeEnum) ParcelUtils.readParcelable(parcel);
        this.goodie = (GoodieModel) ParcelUtils.readParcelable(parcel);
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
        dest.writeParcelable(this.voucherType, flags);
        dest.writeParcelable(this.goodie, flags);
    }

    public static final Creator<OrderNewGoodieRespModel> CREATOR = new Creator<OrderNewGoodieRespModel>() {
        @Override
        public OrderNewGoodieRespModel createFromParcel(Parcel source) {
            return new OrderNewGoodieRespModel(source);
        }

        @Override
        public OrderNewGoodieRespModel[] newArray(int size) {
            return new OrderNewGoodieRespModel[size];
        }
    };
}

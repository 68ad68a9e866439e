/*
 * Holds a page descriptor and a list of ordered goodies so they can travel as a Parcel.
 * writeToParcel writes the page and then the list. The Parcel constructor that CREATOR calls reads
 * them in that same sequence and casts the page back to PageModel.
 */
package com.mirotec.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirotec.network.model.OrderedGoodieModel;
import com.mirotec.network.model.PageModel;

import java.util.List;

import unnamed.ParcelUtils;

public class OrderedGoodieRespModel implements Parcelable {

    public final PageModel page;

    public final List<OrderedGoodieModel> orders;

    public OrderedGoodieRespModel(PageModel page, List<OrderedGoodieModel> orders) {
        this.page = page;
        this.orders = orders;
    }

    public OrderedGoodieRespModel(Parcel parcel) {
        // The Parcel holds no field names, so page first and orders second must match
        // writeToParcel exactly.
        this.page = (PageModel) ParcelUtils.readParcelable(parcel);
        this.orders = ParcelUtils.readParcelableList(parcel);
    }

    @Override
    public int describeContents() {
        // Zero means the flattened contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.page, flags);
        ParcelUtils.writeParcelableList(this.orders, dest, flags);
    }

    public static final Creator<OrderedGoodieRespModel> CREATOR = new Creator<OrderedGoodieRespModel>() {
        @Override
        public OrderedGoodieRespModel createFromParcel(Parcel source) {
            return new OrderedGoodieRespModel(source);
        }

        @Override
        public OrderedGoodieRespModel[] newArray(int size) {
            return new OrderedGoodieRespModel[size];
        }
    };
}

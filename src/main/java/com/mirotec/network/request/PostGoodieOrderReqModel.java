/*
 * Holds an address id and a goodie id as an immutable Parcelable. writeToParcel writes the two
 * strings and the Parcel constructor reads them back, so CREATOR can rebuild an equal object on
 * the receiving side.
 */
package com.mirotec.network.request;

import android.os.Parcel;
import android.os.Parcelable;

public class PostGoodieOrderReqModel implements Parcelable {

    public final String address_id;
    public final String goodie_id;

    public PostGoodieOrderReqModel(Parcel in) {

        // The order must match writeToParcel exactly: address_id first, then goodie_id. Both are
        // strings, so swapping the order on one side would silently exchange the two values.
        address_id = in.readString();
        goodie_id = in.readString();
    }

    public PostGoodieOrderReqModel(String address_id, String goodie_id) {

        this.address_id = address_id;
        this.goodie_id = goodie_id;
    }

    public static final Creator<PostGoodieOrderReqModel> CREATOR = new Creator<PostGoodieOrderReqModel>() {
        @Override
        public PostGoodieOrderReqModel createFromParcel(Parcel in) {
            return new PostGoodieOrderReqModel(in);
        }

        @Override
        public PostGoodieOrderReqModel[] newArray(int size) {
            return new PostGoodieOrderReqModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address_id);
        dest.writeString(goodie_id);
    }
}

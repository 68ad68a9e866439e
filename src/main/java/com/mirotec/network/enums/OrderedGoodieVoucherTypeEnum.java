/*
 * Voucher delivery types that pass through a Parcel as their ordinal. Reading indexes values()
 * with that int, so the declaration order must stay fixed, and a value outside 0 to 2 throws
 * ArrayIndexOutOfBoundsException.
 */
package com.mirotec.network.enums;

import android.os.Parcel;
import android.os.Parcelable;

public enum OrderedGoodieVoucherTypeEnum implements Parcelable {
    url,
    text,
    phone;

    public static final Creator<OrderedGoodieVoucherTypeEnum> CREATOR = new Creator<OrderedGoodieVoucherTypeEnum>() {
        @Override
        public OrderedGoodieVoucherTypeEnum createFromParcel(Parcel in) {
            // Example: phone is written as 2 and values()[2] returns phone.
            return values()[in.readInt()];
        }

        @Override
        public OrderedGoodieVoucherTypeEnum[] newArray(int n) {
            return new OrderedGoodieVoucherTypeEnum[n];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.ordinal());
    }
}

/*
 * Info message kinds that pass through a Parcel as their ordinal and are rebuilt by indexing
 * values(). The constant order therefore works as the wire format: changing it remaps existing
 * parcels, and an unknown int throws ArrayIndexOutOfBoundsException.
 */
package com.mirotec.network.enums;

import android.os.Parcel;
import android.os.Parcelable;

public enum MiroTecInfoTypeEnum implements Parcelable {

    message_positive,
    message_positive_negative,
    message_positive_negavtive_checkbox;

    public static final Creator<MiroTecInfoTypeEnum> CREATOR = new Creator<MiroTecInfoTypeEnum>() {
        @Override
        public MiroTecInfoTypeEnum createFromParcel(Parcel in) {
            // Example: message_positive_negative writes 1, and values()[1] restores it.
            return MiroTecInfoTypeEnum.values()[in.readInt()];
        }

        @Override
        public MiroTecInfoTypeEnum[] newArray(int n) {
            return new MiroTecInfoTypeEnum[n];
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

/*
 * Carries a single int count named UNICEF and stores it in a Parcel as one int, which the Parcel
 * constructor reads back when CREATOR is called.
 */
package com.mirotec.network.response;

import android.os.Parcel;
import android.os.Parcelable;

public class UnicefCountRespModel implements Parcelable {
    public final int UNICEF;

    public UnicefCountRespModel(int UNICEF) {
        this.UNICEF = UNICEF;
    }

    public UnicefCountRespModel(Parcel in) {
        UNICEF = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The single readInt in the Parcel constructor matches this one int, so any new field must
        // be added to both methods at the same position.
        dest.writeInt(UNICEF);
    }

    public static final Parcelable.Creator<UnicefCountRespModel> CREATOR = new Parcelable.Creator<UnicefCountRespModel>() {
        @Override
        public UnicefCountRespModel createFromParcel(Parcel in) {
            return new UnicefCountRespModel(in);
        }

        @Override
        public UnicefCountRespModel[] newArray(int size) {
            return new UnicefCountRespModel[size];
        }
    };
}

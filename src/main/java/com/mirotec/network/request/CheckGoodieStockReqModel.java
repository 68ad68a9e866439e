/*
 * Carries one identifier string, internalID, through a Parcel. writeToParcel writes it, and the
 * Parcel constructor, reached through CREATOR, reads it back.
 */
package com.mirotec.network.request;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckGoodieStockReqModel implements Parcelable {

    public final String internalID;

    public CheckGoodieStockReqModel(String internalID){
        this.internalID = internalID;
    }
    public CheckGoodieStockReqModel(Parcel parcel){
        internalID = parcel.readString();
    }

    /**
     * The bare name Creator resolves to Parcelable.Creator here because the class implements
     * Parcelable and so inherits its nested interface.
     */
    public static final Creator<CheckGoodieStockReqModel> CREATOR
            = new Creator<CheckGoodieStockReqModel>() {
        @Override
        public CheckGoodieStockReqModel createFromParcel(Parcel in) {
            return new CheckGoodieStockReqModel(in);
        }

        @Override
        public CheckGoodieStockReqModel[] newArray(int size) {
            return new CheckGoodieStockReqModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(internalID);
    }
}

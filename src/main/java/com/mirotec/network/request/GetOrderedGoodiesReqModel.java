/*
 * Carries a single user id string through a Parcel. writeToParcel writes user_id, and the Parcel
 * constructor, called by CREATOR, reads it back.
 */
package com.mirotec.network.request;

import android.os.Parcel;
import android.os.Parcelable;

public class GetOrderedGoodiesReqModel implements Parcelable {

    public final String user_id;

    public GetOrderedGoodiesReqModel(String user_id){
        this.user_id = user_id;
    }
    /**
     * The stream holds only this one string, so writeToParcel and this constructor must change
     * together if a field is added.
     */
    public GetOrderedGoodiesReqModel(Parcel parcel){
        user_id = parcel.readString();
    }

    public static final Parcelable.Creator<GetOrderedGoodiesReqModel> CREATOR
            = new Parcelable.Creator<GetOrderedGoodiesReqModel>() {
        public GetOrderedGoodiesReqModel createFromParcel(Parcel in) {
            return new GetOrderedGoodiesReqModel(in);
        }

        public GetOrderedGoodiesReqModel[] newArray(int size) {
            return new GetOrderedGoodiesReqModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_id);
    }
}

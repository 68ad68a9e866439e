/*
 * Wraps a single device id string for parceling. writeToParcel writes deviceID, and the Parcel
 * constructor, called through CREATOR, reads it back as the only string in the stream.
 */
package com.mirotec.network.request;

import android.os.Parcel;
import android.os.Parcelable;

public class CreateUserReqModel implements Parcelable {

    public final String deviceID;

    public CreateUserReqModel(String deviceID){
        this.deviceID = deviceID;
    }

    /**
     * This reader must consume exactly what writeToParcel wrote, which is one string. Any new
     * field must be added to both sides at the same position.
     */
    public CreateUserReqModel(Parcel pin){
        deviceID = pin.readString();
    }

    public static final Parcelable.Creator<CreateUserReqModel> CREATOR
            = new Parcelable.Creator<CreateUserReqModel>() {
        public CreateUserReqModel createFromParcel(Parcel in) {
            return new CreateUserReqModel(in);
        }

        public CreateUserReqModel[] newArray(int size) {
            return new CreateUserReqModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceID);
    }
}

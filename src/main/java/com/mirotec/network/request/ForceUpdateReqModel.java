/*
 * Holds four strings, an app version, an app code, an old device id and a new device id, and moves
 * them through a Parcel. writeToParcel writes them in declaration order, and the Parcel
 * constructor, which CREATOR calls, reads them in the same order.
 */
package com.mirotec.network.request;

import android.os.Parcel;
import android.os.Parcelable;

public class ForceUpdateReqModel implements Parcelable {

    public final String app_version;
    public final String app_code;
    public final String old_device_id;
    public final String new_device_id;

    public ForceUpdateReqModel(String app_version, String app_code, String old_device_id, String new_device_id){
        this.app_version = app_version;
        this.app_code = app_code;
        this.old_device_id = old_device_id;
        this.new_device_id = new_device_id;
    }

    /**
     * All four fields are strings, so a misordered read throws nothing. It swaps values instead,
     * for example putting the new device id into old_device_id.
     */
    public ForceUpdateReqModel(Parcel parcel){
        app_version = parcel.readString();
        app_code = parcel.readString();
        old_device_id = parcel.readString();
        new_device_id = parcel.readString();
    }

    public static final Parcelable.Creator<ForceUpdateReqModel> CREATOR
            = new Parcelable.Creator<ForceUpdateReqModel>() {
        public ForceUpdateReqModel createFromParcel(Parcel in) {
            return new ForceUpdateReqModel(in);
        }

        public ForceUpdateReqModel[] newArray(int size) {
            return new ForceUpdateReqModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(app_version);
        dest.writeString(app_code);
        dest.writeString(old_device_id);
        dest.writeString(new_device_id);
    }
}

/*
 * Sends a single user id string through a Parcel. writeToParcel writes user_id, and the Parcel
 * constructor that CREATOR calls reads it back.
 */
package com.mirotec.network.request;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginAnonymousReqModel implements Parcelable {

    public final String user_id;

    public LoginAnonymousReqModel(String user_id){
        this.user_id = user_id;
    }

    /**
     * This reads one string, matching the single writeString in writeToParcel. A field added to
     * only one side would make the read wrong.
     */
    public LoginAnonymousReqModel(Parcel parcel){
        user_id = parcel.readString();
    }

    public static final Parcelable.Creator<LoginAnonymousReqModel> CREATOR
            = new Parcelable.Creator<LoginAnonymousReqModel>() {
        public LoginAnonymousReqModel createFromParcel(Parcel in) {
            return new LoginAnonymousReqModel(in);
        }

        public LoginAnonymousReqModel[] newArray(int size) {
            return new LoginAnonymousReqModel[size];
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

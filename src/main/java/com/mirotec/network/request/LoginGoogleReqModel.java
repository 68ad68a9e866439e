/*
 * Holds a user id and a code string and moves them through a Parcel. It writes user_id then code,
 * and the Parcel constructor that CREATOR calls reads them back in that order.
 */
package com.mirotec.network.request;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginGoogleReqModel implements Parcelable {

    public final String user_id;
    public final String code;

    public LoginGoogleReqModel(String user_id, String code){
        this.user_id = user_id;
        this.code = code;
    }

    /**
     * Both fields are strings, so a swapped read would not throw. It would exchange user_id and
     * code.
     */
    public LoginGoogleReqModel(Parcel parcel){
        user_id = parcel.readString();
        code = parcel.readString();
    }

    public static final Parcelable.Creator<LoginGoogleReqModel> CREATOR
            = new Parcelable.Creator<LoginGoogleReqModel>() {
        public LoginGoogleReqModel createFromParcel(Parcel in) {
            return new LoginGoogleReqModel(in);
        }

        public LoginGoogleReqModel[] newArray(int size) {
            return new LoginGoogleReqModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_id);
        dest.writeString(code);
    }

}

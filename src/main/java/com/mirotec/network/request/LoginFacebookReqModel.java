/*
 * Holds a user id, an fb access token and an fb user id, all strings, and moves them through a
 * Parcel. writeToParcel writes them in declaration order, and the Parcel constructor, used by
 * CREATOR, reads them back in the same order.
 */
package com.mirotec.network.request;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginFacebookReqModel implements Parcelable {

    public final String user_id;
    public final String fb_access_token;
    public final String fb_user_id;

    public LoginFacebookReqModel(String user_id, String fb_access_token, String fb_user_id){
        this.user_id = user_id;
        this.fb_access_token = fb_access_token;
        this.fb_user_id = fb_user_id;
    }

    /**
     * Since all three fields are strings, a reordered read raises no error. It mixes the ids and
     * the token instead, for example giving user_id the value of fb_access_token.
     */
    public LoginFacebookReqModel(Parcel parcel){
        user_id = parcel.readString();
        fb_access_token = parcel.readString();
        fb_user_id = parcel.readString();
    }

    public static final Parcelable.Creator<LoginFacebookReqModel> CREATOR
            = new Parcelable.Creator<LoginFacebookReqModel>() {
        public LoginFacebookReqModel createFromParcel(Parcel in) {
            return new LoginFacebookReqModel(in);
        }

        public LoginFacebookReqModel[] newArray(int size) {
            return new LoginFacebookReqModel[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_id);
        dest.writeString(fb_access_token);
        dest.writeString(fb_user_id);
    }

}

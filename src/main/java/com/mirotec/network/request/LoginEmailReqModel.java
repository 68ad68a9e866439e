/*
 * Holds an email and a password string and moves them through a Parcel. It writes email then
 * password, and the Parcel constructor that CREATOR calls reads them back in that order.
 */
package com.mirotec.network.request;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginEmailReqModel implements Parcelable {

    public final String email;
    public final String password;

    public LoginEmailReqModel(String email, String password){
        this.email = email;
        this.password = password;
    }

    /**
     * Both reads are strings, so swapping them would fail silently, putting the password in email
     * and the email in password.
     */
    public LoginEmailReqModel(Parcel parcel){
        email = parcel.readString();
        password = parcel.readString();
    }

    public static final Parcelable.Creator<LoginEmailReqModel> CREATOR
            = new Parcelable.Creator<LoginEmailReqModel>() {
        public LoginEmailReqModel createFromParcel(Parcel in) {
            return new LoginEmailReqModel(in);
        }

        public LoginEmailReqModel[] newArray(int size) {
            return new LoginEmailReqModel[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeString(password);
    }
}

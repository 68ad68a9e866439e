/*
 * Holds the result of a login as five strings and moves it between Android components as a Parcel:
 * a token, its issue and expiry times, a user id and a referrer. All five are written with
 * writeString and read with readString in the same fixed order, and CREATOR rebuilds the object
 * through the Parcel constructor.
 */
package com.mirotec.network.response;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginRespModel implements Parcelable {

    public final String token;

    /**
     * issued_at and expires_at stay raw strings; nothing here parses them or compares them as
     * times.
     */
    public final String issued_at;

    public final String expires_at;

    public final String user_id;

    public final String referrer;

    public LoginRespModel(String token, String issued_at, String expires_at, String user_id, String referrer) {
        this.token = token;
        this.issued_at = issued_at;
        this.expires_at = expires_at;
        this.user_id = user_id;
        this.referrer = referrer;
    }

    public LoginRespModel(Parcel parcel) {
        // All five fields are strings, so a misordered read would still run but would place values
        // in the wrong fields.
        this.token = parcel.readString();
        this.issued_at = parcel.readString();
        this.expires_at = parcel.readString();
        this.user_id = parcel.readString();
        this.referrer = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.token);
        dest.writeString(this.issued_at);
        dest.writeString(this.expires_at);
        dest.writeString(this.user_id);
        dest.writeString(this.referrer);
    }

    public static final Creator<LoginRespModel> CREATOR = new Creator<LoginRespModel>() {
        @Override
        public LoginRespModel createFromParcel(Parcel source) {
            return new LoginRespModel(source);
        }

        @Override
        public LoginRespModel[] newArray(int size) {
            return new LoginRespModel[size];
        }
    };
}

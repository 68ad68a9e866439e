/*
 * Holds the profile fields for one user (id, names, user name, email, birthday, gender and
 * password) plus a reverify flag, all immutable, and moves them through a Parcel. The eight
 * strings are written in declaration order, followed by the flag through ParcelUtils. The Parcel
 * constructor mirrors that sequence so CREATOR can restore the object.
 */
package com.mirotec.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelUtils;

public class UpdateUserProfileReqModel implements Parcelable {

    public final String id;
    public final String firstName;
    public final String lastName;
    public final String userName;
    public final String email;
    public final String birthday;
    public final String gender;
    public final String password;
    public final boolean reverify;

    public UpdateUserProfileReqModel(Parcel in) {
        // These are eight string reads in a row with no markers between them. Position alone
        // decides which field gets which value, so this list must stay in step with writeToParcel.
        id = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        userName = in.readString();
        email = in.readString();
        birthday = in.readString();
        gender = in.readString();
        password = in.readString();
        // The flag is read last, after password, through the same helper that writes it.
        reverify = ParcelUtils.readBoolean(in);
    }

    /**
     * Values are stored as given; birthday and gender stay plain strings, so no format or range
     * check happens here.
     */
    public UpdateUserProfileReqModel(String id, String firstName, String lastName, String userName, String email,
                                     String birthday, String gender, String password, boolean reverify) {

        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.userName = userName;
        this.email = email;
        this.birthday = birthday;
        this.gender = gender;
        this.password = password;
        this.reverify = reverify;
    }

    public static final Creator<UpdateUserProfileReqModel> CREATOR = new Creator<UpdateUserProfileReqModel>() {
        @Override
        public UpdateUserProfileReqModel createFromParcel(Parcel in) {
            return new UpdateUserProfileReqModel(in);
        }

        @Override
        public UpdateUserProfileReqModel[] newArray(int size) {
            return new UpdateUserProfileReqModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(id);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(userName);
        dest.writeString(email);
        dest.writeString(birthday);
        dest.writeString(gender);
        dest.writeString(password);
        ParcelUtils.writeBoolean(reverify, dest);
    }
}

/*
 * Holds a user profile response of eight strings, three ints and a final profileImage string, and
 * copies them to and from a Parcel. The Parcel layout follows the declaration order, with the
 * three ints between phone and profileImage. The Parcel constructor and writeToParcel follow that
 * same order, and CREATOR rebuilds instances through the Parcel constructor. Adding or moving a
 * field means changing both methods together.
 */
package com.mirotec.network.response;

import android.os.Parcel;
import android.os.Parcelable;

public class UserProfileRespModel implements Parcelable {
    public final String id;
    public final String firstName;
    public final String lastName;
    public final String userName;
    public final String email;
    public final String birthday;
    public final String gender;
    public final String phone;
    public final int profilePercentage;
    public final int isVerified;
    public final int isPhoneVerified;
    public final String profileImage;

    public UserProfileRespModel(Parcel in) {
        id = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        userName = in.readString();
        email = in.readString();
        birthday = in.readString();
        gender = in.readString();
        phone = in.readString();
        // These three ints come after the eight strings and before the last string, matching the
        // writes of profilePercentage, isVerified and isPhoneVerified. Reading profileImage any
        // earlier would take an int slot.
        profilePercentage = in.readInt();
        isVerified = in.readInt();
        isPhoneVerified = in.readInt();
        profileImage = in.readString();
    }

    /**
     * All twelve arguments are assigned directly without checks, so null strings and any int
     * values are kept as passed.
     */
    public UserProfileRespModel(String id, String firstName, String lastName, String userName, String email, String birthday, String gender, String phone, int profilePercentage, int isVerified, int isPhoneVerified, String profileImage) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.userName = userName;
        this.email = email;
        this.birthday = birthday;
        this.gender = gender;
        this.phone = phone;
        this.profilePercentage = profilePercentage;
        this.isVerified = isVerified;
        this.isPhoneVerified = isPhoneVerified;
        this.profileImage = profileImage;
    }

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
        dest.writeString(phone);
        dest.writeInt(profilePercentage);
        dest.writeInt(isVerified);
        dest.writeInt(isPhoneVerified);
        // profileImage is the last value written, matching the last readString in the Parcel
        // constructor.
        dest.writeString(profileImage);
    }

    public static final Parcelable.Creator<UserProfileRespModel> CREATOR = new Parcelable.Creator<UserProfileRespModel>() {
        @Override
        public UserProfileRespModel createFromParcel(Parcel in) {
            return new UserProfileRespModel(in);
        }

        @Override
        public UserProfileRespModel[] newArray(int size) {
            return new UserProfileRespModel[size];
        }
    };
}

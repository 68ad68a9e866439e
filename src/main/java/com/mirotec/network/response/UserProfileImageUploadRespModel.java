/*
 * Carries the profile image value returned after an image upload and stores it in a Parcel as a
 * single string. The constructor parameter named profilePicture fills profileImage. The Parcel
 * constructor reads the one string that writeToParcel writes, and CREATOR calls it when the
 * platform unparcels.
 */
package com.mirotec.network.response;

import android.os.Parcel;
import android.os.Parcelable;

public class UserProfileImageUploadRespModel implements Parcelable {
    public final String profileImage;

    public UserProfileImageUploadRespModel(Parcel in) {
        profileImage = in.readString();
    }

    public UserProfileImageUploadRespModel(String profilePicture) {
        this.profileImage = profilePicture;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only one string is written, so the reader consumes exactly one readString.
        dest.writeString(profileImage);
    }

    public static final Parcelable.Creator<UserProfileImageUploadRespModel> CREATOR = new Parcelable.Creator<UserProfileImageUploadRespModel>() {
        @Override
        public UserProfileImageUploadRespModel createFromParcel(Parcel in) {
            return new UserProfileImageUploadRespModel(in);
        }

        @Override
        public UserProfileImageUploadRespModel[] newArray(int size) {
            return new UserProfileImageUploadRespModel[size];
        }
    };
}

/*
 * Holds one favourite goodie entry as four strings and an int points value, copied into and out of
 * a Parcel field by field. The Parcel constructor reads id, picture, title, description and points
 * in the same order that writeToParcel writes them. CREATOR uses that constructor to rebuild
 * instances and newArray to create typed arrays.
 */
package com.mirotec.network.response;

import android.os.Parcel;
import android.os.Parcelable;

public class UserFavoriteGoodieRespModel implements Parcelable {
    public final String id;
    public final String picture;
    public final String title;
    public final String description;
    public final int points;

    public UserFavoriteGoodieRespModel(Parcel in) {
        id = in.readString();
        picture = in.readString();
        title = in.readString();
        description = in.readString();
        // points is read last because it is written last, and reordering either side would misread
        // the data.
        points = in.readInt();
    }

    public UserFavoriteGoodieRespModel(String id, String picture, String title, String description, int points) {
        this.id = id;
        this.picture = picture;
        this.title = title;
        this.description = description;
        this.points = points;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(picture);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeInt(points);
    }

    public static final Parcelable.Creator<UserFavoriteGoodieRespModel> CREATOR = new Parcelable.Creator<UserFavoriteGoodieRespModel>() {
        @Override
        public UserFavoriteGoodieRespModel createFromParcel(Parcel in) {
            return new UserFavoriteGoodieRespModel(in);
        }

        @Override
        public UserFavoriteGoodieRespModel[] newArray(int size) {
            return new UserFavoriteGoodieRespModel[size];
        }
    };
}

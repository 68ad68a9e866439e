/*
 * Packages a user id, coordinates as doubles, a country, an int time difference and a list of
 * HistoryModel entries for parceling. writeToParcel writes the five scalar fields in declaration
 * order and then hands the list to ParcelUtils.writeParcelableList. The Parcel constructor, called
 * through CREATOR, reads the same fields in the same order and then reads the list through
 * ParcelUtils.readParcelableList.
 */
package com.mirotec.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirotec.network.model.HistoryModel;

import java.util.List;

import unnamed.ParcelUtils;

public class DataCollectionReqModel implements Parcelable {

    public final String user_id;
    public final double lon;
    public final double lat;
    public final String country;
    public final int time_difference;
    /**
     * The constructor stores the caller's list reference directly and makes no copy of its own.
     */
    public final List<HistoryModel> history;

    public DataCollectionReqModel(String user_id, double lon, double lat, String country, int time_difference, List<HistoryModel> history){
        this.user_id = user_id;
        this.lon = lon;
        this.lat = lat;
        this.country = country;
        this.time_difference = time_difference;
        this.history = history;
    }

    public DataCollectionReqModel(Parcel parcel){
        user_id = parcel.readString();
        lon = parcel.readDouble();
        lat = parcel.readDouble();
        country = parcel.readString();
        time_difference = parcel.readInt();
        // The list is read last because it was written last. Reading it earlier would consume the
        // bytes of the scalar fields.
        history = ParcelUtils.readParcelableList(parcel);
    }

    public static final Parcelable.Creator<DataCollectionReqModel> CREATOR
            = new Parcelable.Creator<DataCollectionReqModel>() {
        public DataCollectionReqModel createFromParcel(Parcel in) {
            return new DataCollectionReqModel(in);
        }

        public DataCollectionReqModel[] newArray(int size) {
            return new DataCollectionReqModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_id);
        dest.writeDouble(lon);
        dest.writeDouble(lat);
        dest.writeString(country);
        dest.writeInt(time_difference);
        ParcelUtils.writeParcelableList(history, dest, flags);
    }
}

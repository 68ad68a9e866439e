package com.mirotec.network.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Immutable reward item with its title, texts, picture, point cost, voucher code, date range,
 * category and an internal ID, moved between Android components as a Parcel. Ten fields are
 * strings and only points is an int. writeToParcel and the Parcel constructor therefore depend
 * entirely on keeping one shared field order. CREATOR routes unparcelling to the Parcel
 * constructor.
 */
public class GoodieModel implements Parcelable {


    public final String id;
    public final String title;
    public final String description;
    public final String picture;
    /**
     * Only numeric field; its position fifth in the Parcel is the one place where a type mismatch
     * would show up.
     */
    public final int points;
    public final String voucherCode;
    /**
     * startDate and endDate are kept as raw strings; no parsing or range check happens here, so
     * their format is whatever the caller passes.
     */
    public final String startDate;
    public final String endDate;
    public final String descriptionShort;
    public final String category;
    public final String internalID;


    public GoodieModel(String id, String title, String description, String picture, int points,
                       String voucherCode, String startDate, String endDate,
                       String descriptionShort, String category, String internalID) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.picture = picture;
        this.points = points;
        this.voucherCode = voucherCode;
        this.startDate = startDate;
        this.endDate = endDate;
        this.descriptionShort = descriptionShort;
        this.category = category;
        this.internalID = internalID;
    }

    /**
     * Reads follow writeToParcel exactly: four strings, points, then six strings. Because ten of
     * the eleven fields share one type, moving a single read shifts values into the wrong fields
     * rather than failing.
     */
    public GoodieModel(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.picture = in.readString();
        this.points = in.readInt();
        this.voucherCode = in.readString();
        this.startDate = in.readString();
        this.endDate = in.readString();
        this.descriptionShort = in.readString();
        this.category = in.readString();
        this.internalID = in.readString();
    }

    /**
     * Returns 0 because the model holds only strings and an int, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.picture);
        dest.writeInt(this.points);
        dest.writeString(this.voucherCode);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        dest.writeString(this.descriptionShort);
        dest.writeString(this.category);
        dest.writeString(this.internalID);
    }

    public static final Parcelable.Creator<GoodieModel> CREATOR = new Parcelable.Creator<GoodieModel>() {
        @Override
        public GoodieModel createFromParcel(Parcel source) {
            return new GoodieModel(source);
        }

        @Override
        public GoodieModel[] newArray(int size) {
            return new GoodieModel[size];
        }
    };
}

/*
 * Immutable record of one ad showing, parcelable for transfer between Android components. It keeps
 * the ad ID, four int counters, start and close times, the position, and three flags.
 * writeToParcel writes the fields in declaration order, with the flags going through
 * ParcelUtils.writeBoolean. The Parcel constructor reads them back in that same order using
 * ParcelUtils.readBoolean, and CREATOR calls that constructor.
 */
package com.mirotec.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelUtils;

public class HistoryModel implements Parcelable {


    public final String adid;
    /**
     * viewed, clicked, closed_manually and dragged are ints, not booleans, so a caller can record
     * counts or 0/1 values; nothing here limits the range.
     */
    public final int viewed;
    public final int clicked;
    public final int closed_manually;
    public final int dragged;
    /**
     * time_started and time_closed are stored as given; no duration is derived and no check
     * ensures closed comes after started.
     */
    public final long time_started;
    public final long time_closed;
    /**
     * Longitude precedes latitude in both the fields and the Parcel, the same lon-then-lat order
     * used by AdLocationModel.
     */
    public final double lon;
    public final double lat;
    public final boolean is_from_history;
    public final boolean is_first;
    public final boolean is_lock_screen;


    public HistoryModel(String adid, int viewed, int clicked, int closed_manually, int dragged,
                        long time_started, long time_closed, double lon, double lat,
                        boolean is_from_history, boolean is_first, boolean is_lock_screen) {
        this.adid = adid;
        this.viewed = viewed;
        this.clicked = clicked;
        this.closed_manually = closed_manually;
        this.dragged = dragged;
        this.time_started = time_started;
        this.time_closed = time_closed;
        this.lon = lon;
        this.lat = lat;
        this.is_from_history = is_from_history;
        this.is_first = is_first;
        this.is_lock_screen = is_lock_screen;
    }

    /**
     * Read order mirrors writeToParcel: the string, four ints, two longs, two doubles, then three
     * flags. The three boolean reads must stay paired with ParcelUtils.writeBoolean so that both
     * sides use one encoding.
     */
    public HistoryModel(Parcel in) {
        this.adid = in.readString();
        this.viewed = in.readInt();
        this.clicked = in.readInt();
        this.closed_manually = in.readInt();
        this.dragged = in.readInt();
        this.time_started = in.readLong();
        this.time_closed = in.readLong();
        this.lon = in.readDouble();
        this.lat = in.readDouble();
        this.is_from_history = ParcelUtils.readBoolean(in);
        this.is_first = ParcelUtils.readBoolean(in);
        this.is_lock_screen = ParcelUtils.readBoolean(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.adid);
        dest.writeInt(this.viewed);
        dest.writeInt(this.clicked);
        dest.writeInt(this.closed_manually);
        dest.writeInt(this.dragged);
        dest.writeLong(this.time_started);
        dest.writeLong(this.time_closed);
        dest.writeDouble(this.lon);
        dest.writeDouble(this.lat);
        // Each flag is boxed and passed to ParcelUtils so that the matching readBoolean calls in
        // the Parcel constructor decode them.
        ParcelUtils.writeBoolean(Boolean.valueOf(this.is_from_history), dest);
        ParcelUtils.writeBoolean(Boolean.valueOf(this.is_first), dest);
        ParcelUtils.writeBoolean(Boolean.valueOf(this.is_lock_screen), dest);
    }

    public static final Parcelable.Creator<HistoryModel> CREATOR = new Parcelable.Creator<HistoryModel>() {
        @Override
        public HistoryModel createFromParcel(Parcel source) {
            return new HistoryModel(source);
        }

        @Override
        public HistoryModel[] newArray(int size) {
            return new HistoryModel[size];
        }
    };
}

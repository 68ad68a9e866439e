/*
 * Holds seven integer settings and moves them between Android components as a Parcel: two
 * frequencies, two cache values and three ad percentage values. Every field is a plain int written
 * with writeInt and read with readInt, with no nested objects. The flattened form is therefore
 * seven ints in declaration order, and CREATOR rebuilds the object through the Parcel constructor.
 */
package com.mirotec.network.response;

import android.os.Parcel;
import android.os.Parcelable;

public class ConfigurationRespModel implements Parcelable {

    /**
     * Values are stored exactly as given; the class checks no range or unit on any of them.
     */
    public final int ads_sync_frequency;
    public final int track_data_frequency;
    public final int cache_ads_count;
    public final int call_history_cache;
    public final int yieldlab_video_ad_percentage;
    public final int yieldlab_interstitial_ad_percentage;
    public final int yieldlab_medium_rectangle_ad_percentage;

    /**
     * All seven arguments are positional ints. Swapping two in a call compiles without error and
     * stores each value in the other's field.
     */
    public ConfigurationRespModel(int ads_sync_frequency, int track_data_frequency, int cache_ads_count, int call_history_cache, int yieldlab_video_ad_percentage, int yieldlab_interstitial_ad_percentage, int yieldlab_medium_rectangle_ad_percentage) {
        this.ads_sync_frequency = ads_sync_frequency;
        this.track_data_frequency = track_data_frequency;
        this.cache_ads_count = cache_ads_count;
        this.call_history_cache = call_history_cache;
        this.yieldlab_video_ad_percentage = yieldlab_video_ad_percentage;
        this.yieldlab_interstitial_ad_percentage = yieldlab_interstitial_ad_percentage;
        this.yieldlab_medium_rectangle_ad_percentage = yieldlab_medium_rectangle_ad_percentage;
    }

    public ConfigurationRespModel(Parcel source) {
        // These reads must mirror writeToParcel one for one, because a Parcel holds the ints
        // without names. Reading the second int into ads_sync_frequency, for example, would shift
        // every later value by one slot.
        this.ads_sync_frequency = source.readInt();
        this.track_data_frequency = source.readInt();
        this.cache_ads_count = source.readInt();
        this.call_history_cache = source.readInt();
        this.yieldlab_video_ad_percentage = source.readInt();
        this.yieldlab_interstitial_ad_percentage = source.readInt();
        this.yieldlab_medium_rectangle_ad_percentage = source.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ads_sync_frequency);
        dest.writeInt(this.track_data_frequency);
        dest.writeInt(this.cache_ads_count);
        dest.writeInt(this.call_history_cache);
        dest.writeInt(this.yieldlab_video_ad_percentage);
        dest.writeInt(this.yieldlab_interstitial_ad_percentage);
        dest.writeInt(this.yieldlab_medium_rectangle_ad_percentage);
    }

    public static final Creator<ConfigurationRespModel> CREATOR = new Creator<ConfigurationRespModel>() {
        @Override
        public ConfigurationRespModel createFromParcel(Parcel source) {
            return new ConfigurationRespModel(source);
        }

        @Override
        public ConfigurationRespModel[] newArray(int size) {
            return new ConfigurationRespModel[size];
        }
    };
}

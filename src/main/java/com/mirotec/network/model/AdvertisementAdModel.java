/*
 * Immutable advertisement record that crosses Android component boundaries as a Parcel. It holds
 * schedule fields, ad type, asset URLs, priority, target locations and two display flags.
 * writeToParcel and the Parcel constructor mirror each other field by field. ParcelUtils handles
 * the type, the location list and both booleans on each side, and CREATOR hands incoming Parcels
 * to the Parcel constructor. equals compares content while hashCode looks only at ad_id, so two
 * equal models always hash alike.
 */
package com.mirotec.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirotec.network.enums.AdvertisimentAdTypeEnum;

import java.util.List;

import unnamed.ParcelUtils;

public class AdvertisementAdModel implements Parcelable {


    public final String ad_id;
    public final String advertiser;
    public final String product;
    public final String landing_page_url;
    public final int start_time;
    public final int stop_time;
    /**
     * Kept as a long, unlike start_time and stop_time, which are ints, so it needs
     * readLong/writeLong in the Parcel code.
     */
    public final long campaign_end;
    public final AdvertisimentAdTypeEnum ad_type;
    public final String advertiser_logo_url;
    public final String ad_file_url;
    public final int priority;
    /**
     * Holds the caller's list reference directly. final only fixes the reference, so the list
     * contents can still change after construction.
     */
    public final List<AdLocationModel> location;
    public final long dateForHistory;
    public final boolean lock_screen_ad;
    public final boolean call_overlay_ad;


    /**
     *
     * @param ad_id                id of the ad
     * @param advertiser           advertiser name
     * @param product              product name
     * @param landing_page_url     url to open when click on ad
     * @param campaign_end         campaign stop date
     * @param ad_type              type of the ad
     * @param advertiser_logo_url  URL to logo of the advertiser
     * @param ad_file_url          URL to the ad asset
     * @param location             coordinates and radius
     * @param dateForHistory       date when we stored the ad in history
     * @param lock_screen_ad       ad will be shown on lock screen too
     * @param call_overlay_ad      ad will be shown as call overlay too
     */
    public AdvertisementAdModel(String ad_id, String advertiser, String product, String landing_page_url, int start_time, int stop_time, long campaign_end, AdvertisimentAdTypeEnum ad_type, String advertiser_logo_url, String ad_file_url, int priority, List<AdLocationModel> location, long dateForHistory, boolean lock_screen_ad, boolean call_overlay_ad) {
        this.ad_id = ad_id;
        this.advertiser = advertiser;
        this.product = product;
        this.landing_page_url = landing_page_url;
        this.start_time = start_time;
        this.stop_time = stop_time;
        this.campaign_end = campaign_end;
        this.ad_type = ad_type;
        this.advertiser_logo_url = advertiser_logo_url;
        this.ad_file_url = ad_file_url;
        this.priority = priority;
        this.location = location;
        this.dateForHistory = dateForHistory;
        this.lock_screen_ad = lock_screen_ad;
        this.call_overlay_ad = call_overlay_ad;
    }

    /**
     * Reads must follow writeToParcel's order exactly, because a Parcel has no field names and one
     * misplaced read shifts every later value. ad_type comes back through
     * ParcelUtils.readParcelable and a cast, pairing with writeParcelable on the write side. The
     * location list and both flags likewise use the ParcelUtils reader that matches their writer.
     */
    public AdvertisementAdModel(Parcel in) {
        this.ad_id = in.readString();
        this.advertiser = in.readString();
        this.product = in.readString();
        this.landing_page_url = in.readString();
        this.start_time = in.readInt();
        this.stop_time = in.readInt();
        this.campaign_end = in.readLong();
        this.ad_type = (AdvertisimentAdTypeEnum) ParcelUtils.readParcelable(in);
        this.advertiser_logo_url = in.readString();
        this.ad_file_url = in.readString();
        this.priority = in.readInt();
        this.location = ParcelUtils.readParcelableList(in);
        this.dateForHistory = in.readLong();
        this.lock_screen_ad = ParcelUtils.readBoolean(in);
        this.call_overlay_ad = ParcelUtils.readBoolean(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Checks the cheap numeric fields first, then each string with a null-safe test in which two
     * nulls count as equal. ad_type is compared by reference and location by List.equals, element
     * by element. lock_screen_ad and call_overlay_ad are not compared, so two ads differing only
     * in those flags are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AdvertisementAdModel model = (AdvertisementAdModel) o;

        if (start_time != model.start_time) return false;
        if (stop_time != model.stop_time) return false;
        if (campaign_end != model.campaign_end) return false;
        if (priority != model.priority) return false;
        if (dateForHistory != model.dateForHistory) return false;
        if (ad_id != null ? !ad_id.equals(model.ad_id) : model.ad_id != null) return false;
        if (advertiser != null ? !advertiser.equals(model.advertiser) : model.advertiser != null)
            return false;
        if (product != null ? !product.equals(model.product) : model.product != null) return false;
        if (landing_page_url != null ? !landing_page_url.equals(model.landing_page_url) : model
                .landing_page_url != null)
            return false;
        if (ad_type != model.ad_type) return false;
        if (advertiser_logo_url != null ? !advertiser_logo_url.equals(model.advertiser_logo_url)
                : model.advertiser_logo_url != null)
            return false;
        if (ad_file_url != null ? !ad_file_url.equals(model.ad_file_url) : model.ad_file_url != null)
            return false;
        return location != null ? location.equals(model.location) : model.location == null;

    }

    /**
     * Uses only ad_id, which equals also requires to match, so equal objects share a hash. A null
     * ad_id hashes to 0.
     */
    @Override
    public int hashCode() {
        return ad_id != null ? ad_id.hashCode() : 0;
    }

    /**
     * Prints identity, schedule, type and URL fields only. priority, location, dateForHistory and
     * both display flags are left out of the text.
     */
    @Override
    public String toString() {
        return "AdvertisementAdModel{" +
                "ad_id='" + ad_id + '\'' +
                ", advertiser='" + advertiser + '\'' +
                ", product='" + product + '\'' +
                ", landing_page_url='" + landing_page_url + '\'' +
                ", start_time=" + start_time +
                ", stop_time=" + stop_time +
                ", campaign_end='" + campaign_end + '\'' +
                ", ad_type=" + ad_type +
                ", advertiser_logo_url='" + advertiser_logo_url + '\'' +
                ", ad_file_url='" + ad_file_url + '\'' +
                '}';
    }

    /**
     * This write order defines the Parcel layout that the Parcel constructor reads back; any
     * change here must be made there in the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ad_id);
        dest.writeString(this.advertiser);
        dest.writeString(this.product);
        dest.writeString(this.landing_page_url);
        dest.writeInt(this.start_time);
        dest.writeInt(this.stop_time);
        dest.writeLong(this.campaign_end);
        dest.writeParcelable(this.ad_type, flags);
        dest.writeString(this.advertiser_logo_url);
        dest.writeString(this.ad_file_url);
        dest.writeInt(this.priority);
        ParcelUtils.writeParcelableList(this.location, dest, flags);
        dest.writeLong(this.dateForHistory);
        // Each flag is boxed and written through ParcelUtils so that ParcelUtils.readBoolean in
        // the Parcel constructor decodes the same encoding.
        ParcelUtils.writeBoolean(Boolean.valueOf(this.lock_screen_ad), dest);
        ParcelUtils.writeBoolean(Boolean.valueOf(this.call_overlay_ad), dest);
    }

    public static final Parcelable.Creator<AdvertisementAdModel> CREATOR = new Parcelable
            .Creator<AdvertisementAdModel>() {
        @Override
        public AdvertisementAdModel createFromParcel(Parcel source) {
            return new AdvertisementAdModel(source);
        }

        @Override
        public AdvertisementAdModel[] newArray(int size) {
            return new AdvertisementAdModel[size];
        }
    };
}

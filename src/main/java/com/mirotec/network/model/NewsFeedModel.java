/*
 * Immutable news entry with an ID, headline, body text, landing page URL, image URL and an app
 * screen ID, passed between Android components as a Parcel. Every field is a String, so
 * writeToParcel and the Parcel constructor stay in step only by keeping the same order. CREATOR
 * hands incoming Parcels to the Parcel constructor.
 */
package com.mirotec.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsFeedModel implements Parcelable {


    public final String newsid;
    public final String headline;
    public final String content;
    public final String landing_page_url;
    public final String news_image_url;
    /**
     * Kept beside landing_page_url as a separate value; nothing here decides which of the two a
     * tap uses.
     */
    public final String app_screen_id;


    public NewsFeedModel(String newsid, String headline, String content, String landing_page_url,
                         String news_image_url, String app_screen_id) {
        this.newsid = newsid;
        this.headline = headline;
        this.content = content;
        this.landing_page_url = landing_page_url;
        this.news_image_url = news_image_url;
        this.app_screen_id = app_screen_id;
    }

    /**
     * Six readString calls in the order of writeToParcel. Since all six are strings, swapping two
     * reads, for example headline and content, raises no error and silently exchanges those
     * values.
     */
    public NewsFeedModel(Parcel in) {
        this.newsid = in.readString();
        this.headline = in.readString();
        this.content = in.readString();
        this.landing_page_url = in.readString();
        this.news_image_url = in.readString();
        this.app_screen_id = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the Parcel layout; a field added here must be read at the same position in the
     * Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.newsid);
        dest.writeString(this.headline);
        dest.writeString(this.content);
        dest.writeString(this.landing_page_url);
        dest.writeString(this.news_image_url);
        dest.writeString(this.app_screen_id);
    }

    public static final Parcelable.Creator<NewsFeedModel> CREATOR = new Parcelable.Creator<NewsFeedModel>() {
        @Override
        public NewsFeedModel createFromParcel(Parcel source) {
            return new NewsFeedModel(source);
        }

        @Override
        public NewsFeedModel[] newArray(int size) {
            return new NewsFeedModel[size];
        }
    };
}

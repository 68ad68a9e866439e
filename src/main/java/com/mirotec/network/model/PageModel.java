/*
 * Paging metadata made of the page number, the number of items per page and the total number of
 * pages, passed around as a Parcel. The three ints are written and read in the same order, and
 * CREATOR routes unparcelling to the Parcel constructor. No method here checks the values against
 * each other.
 */
package com.mirotec.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PageModel implements Parcelable {


    public final int number;
    public final int size;
    public final int total_pages;

    /**
     * @param number      page no.
     * @param size        size of page (number of items in page)
     * @param total_pages total number of pages
     */
    public PageModel(int number, int size, int total_pages) {
        this.number = number;
        this.size = size;
        this.total_pages = total_pages;
    }

    /**
     * Three readInt calls in writeToParcel's order. Since all share one type, a reordering would
     * put, say, total_pages into size without failing.
     */
    public PageModel(Parcel in) {
        this.number = in.readInt();
        this.size = in.readInt();
        this.total_pages = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.number);
        dest.writeInt(this.size);
        dest.writeInt(this.total_pages);
    }

    public static final Parcelable.Creator<PageModel> CREATOR = new Parcelable.Creator<PageModel>() {
        @Override
        public PageModel createFromParcel(Parcel source) {
            return new PageModel(source);
        }

        @Override
        public PageModel[] newArray(int size) {
            return new PageModel[size];
        }
    };
}

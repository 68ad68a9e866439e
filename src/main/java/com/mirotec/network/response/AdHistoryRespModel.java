/*
 * Holds a page descriptor and a list of history entries so the pair can be passed between Android
 * components as a Parcel. writeToParcel flattens the page and then the list, and CREATOR rebuilds
 * the object through the Parcel constructor, which reads them back in that order.
 */
package com.mirotec.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirotec.network.model.HistoryModel;
import com.mirotec.network.model.PageModel;

import java.util.List;

import unnamed.ParcelUtils;

public class AdHistoryRespModel implements Parcelable {

    public final PageModel page;

    public final List<HistoryModel> history;

    public AdHistoryRespModel(PageModel page, List<HistoryModel> history) {
        this.page = page;
        this.history = history;
    }

    public AdHistoryRespModel(Parcel parcel) {
        // Parcel data is read sequentially, so this read order must stay matched with the write
        // order in writeToParcel.
        this.page = (PageModel) ParcelUtils.readParcelable(parcel);
        this.history = ParcelUtils.readParcelableList(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.page, flags);
        ParcelUtils.writeParcelableList(this.history, dest, flags);
    }

    public static final Creator<AdHistoryRespModel> CREATOR = new Creator<AdHistoryRespModel>() {
        @Override
        public AdHistoryRespModel createFromParcel(Parcel source) {
            return new AdHistoryRespModel(source);
        }

        @Override
        public AdHistoryRespModel[] newArray(int size) {
            return new AdHistoryRespModel[size];
        }
    };
}

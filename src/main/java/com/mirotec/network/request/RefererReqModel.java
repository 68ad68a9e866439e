/*
 * Wraps one referrer string in a Parcelable. CREATOR rebuilds the object by calling the Parcel
 * constructor, which reads back the single string that writeToParcel wrote.
 */
package com.mirotec.network.request;

import android.os.Parcel;
import android.os.Parcelable;

public class RefererReqModel implements Parcelable {

    public final String referrer;

    public RefererReqModel(Parcel in) {
        referrer = in.readString();
    }

    public RefererReqModel(String referrer) {

        this.referrer = referrer;
    }

    /**
     * These Creator methods return Object, but each call still builds a RefererReqModel or an
     * array of that type.
     */
    public static final Creator<RefererReqModel> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new RefererReqModel(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new RefererReqModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(referrer);
    }
}

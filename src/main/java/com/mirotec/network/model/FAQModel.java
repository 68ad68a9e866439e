package com.mirotec.network.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Immutable question-and-answer entry with an integer order value, transportable as a Parcel.
 * writeToParcel and the Parcel constructor handle the fields in the same sequence, and CREATOR
 * calls the Parcel constructor.
 */
public class FAQModel implements Parcelable {


    public final String question;
    public final String answer;
    /**
     * Only carried along with the entry; nothing here sorts by it.
     */
    public final int order;

    public FAQModel(String question, String answer, int order) {
        this.question = question;
        this.answer = answer;
        this.order = order;
    }

    /**
     * Two strings and then the int, matching writeToParcel. Swapping the string reads would
     * exchange question and answer without any error.
     */
    public FAQModel(Parcel in) {
        this.question = in.readString();
        this.answer = in.readString();
        this.order = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.question);
        dest.writeString(this.answer);
        dest.writeInt(this.order);
    }

    public static final Parcelable.Creator<FAQModel> CREATOR = new Parcelable.Creator<FAQModel>() {
        @Override
        public FAQModel createFromParcel(Parcel source) {
            return new FAQModel(source);
        }

        @Override
        public FAQModel[] newArray(int size) {
            return new FAQModel[size];
        }
    };
}

/*
 * Holds a device id, user id, registration key and language for one request as immutable strings
 * and moves them through a Parcel. The Parcel constructor reads exactly the four strings that
 * writeToParcel writes, in the same sequence. CREATOR calls that constructor when the object is
 * unpacked.
 */
package com.mirotec.network.request;

import android.os.Parcel;
import android.os.Parcelable;

public class SendPushTokenReqModel implements Parcelable {

    public final String device_id;
    public final String user_id;
    public final String registrationkey;
    public final String language;

    public SendPushTokenReqModel(Parcel in) {
        // The read order is device_id, user_id, registrationkey, language, matching the writes in
        // writeToParcel one for one.
        device_id = in.readString();
        user_id = in.readString();
        registrationkey = in.readString();
        language = in.readString();
    }

    public SendPushTokenReqModel(String device_id, String user_id, String registrationkey, String language) {

        this.device_id = device_id;
        this.user_id = user_id;
        this.registrationkey = registrationkey;
        this.language = language;
    }

    public static final Creator<SendPushTokenReqModel> CREATOR = new Creator<SendPushTokenReqModel>() {
        @Override
        public SendPushTokenReqModel createFromParcel(Parcel in) {
            return new SendPushTokenReqModel(in);
        }

        @Override
        public SendPushTokenReqModel[] newArray(int size) {
            return new SendPushTokenReqModel[size];
        }
    };

    /**
     * Zero means the contents include no file descriptors, since all four fields are plain
     * strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(device_id);
        dest.writeString(user_id);
        dest.writeString(registrationkey);
        dest.writeString(language);
    }
}

/*
 * Holds an id, six boolean switches and a version code as one immutable Parcelable. The string and
 * the int use the Parcel methods directly, while each boolean goes through ParcelUtils, whose
 * readBoolean and writeBoolean calls are paired one for one. The Parcel constructor reads the
 * eight values in exactly the order writeToParcel writes them, and CREATOR uses that constructor
 * to rebuild the object.
 */
package com.mirotec.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelUtils;

public class SendUserSettingsReqModel implements Parcelable {

    public final String id;
    public final boolean tou;
    public final boolean call_overlay;
    public final boolean lock_screen;
    public final boolean whatsapp_ads;
    public final boolean messenger_ads;
    public final boolean push_notification;
    public final int version_code;

    public SendUserSettingsReqModel(Parcel in) {

        id = in.readString();
        // The six booleans follow id in this order: tou, call_overlay, lock_screen, whatsapp_ads,
        // messenger_ads, push_notification. Adding a new flag on only one side shifts every later
        // value, so version_code would be read from the wrong slot.
        tou = ParcelUtils.readBoolean(in);
        call_overlay = ParcelUtils.readBoolean(in);
        lock_screen = ParcelUtils.readBoolean(in);
        whatsapp_ads = ParcelUtils.readBoolean(in);
        messenger_ads = ParcelUtils.readBoolean(in);
        push_notification = ParcelUtils.readBoolean(in);
        version_code = in.readInt();
    }

    public SendUserSettingsReqModel(String id, boolean tou, boolean call_overlay, boolean lock_screen, boolean whatsapp_ads,
                                    boolean messenger_ads, boolean push_notification, int version_code) {

        this.id = id;
        this.tou = tou;
        this.call_overlay = call_overlay;
        this.lock_screen = lock_screen;
        this.whatsapp_ads = whatsapp_ads;
        this.messenger_ads = messenger_ads;
        this.push_notification = push_notification;
        this.version_code = version_code;
    }

    public static final Creator<SendUserSettingsReqModel> CREATOR = new Creator<SendUserSettingsReqModel>() {
        @Override
        public SendUserSettingsReqModel createFromParcel(Parcel in) {
            return new SendUserSettingsReqModel(in);
        }

        @Override
        public SendUserSettingsReqModel[] newArray(int size) {
            return new SendUserSettingsReqModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(id);
        ParcelUtils.writeBoolean(tou, dest);
        ParcelUtils.writeBoolean(call_overlay, dest);
        ParcelUtils.writeBoolean(lock_screen, dest);
        ParcelUtils.writeBoolean(whatsapp_ads, dest);
        ParcelUtils.writeBoolean(messenger_ads, dest);
        ParcelUtils.writeBoolean(push_notification, dest);
        // version_code is written last, after the six flags, and the Parcel constructor also reads
        // it last.
        dest.writeInt(version_code);
    }
}

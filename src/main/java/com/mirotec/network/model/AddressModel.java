/*
 * Holds one stored address as six immutable strings and carries it between Android components in a
 * Parcel. writeToParcel writes the fields in a fixed order: id, street, streetNumber, city,
 * zipCode, countryCode. The Parcel constructor reads them back in that same order, so the two must
 * always change together. CREATOR lets the platform rebuild single instances and arrays from a
 * Parcel.
 */
package com.mirotec.network.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A postal address of the user, as the user service stores it under its id.
 */
public class AddressModel implements Parcelable {

    public final String id;
    public final String street;
    public final String streetNumber;
    public final String city;
    public final String zipCode;
    public final String countryCode;

    public AddressModel(String id, String street, String streetNumber, String city, String zipCode, String countryCode) {
        this.id = id;
        this.street = street;
        this.streetNumber = streetNumber;
        this.city = city;
        this.zipCode = zipCode;
        this.countryCode = countryCode;
    }

    /**
     * Reads six strings in writeToParcel's order. A field added on one side and not the other
     * shifts every later value into the wrong field.
     */
    public AddressModel(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    public static final Creator<AddressModel> CREATOR = new Creator<AddressModel>() {
        @Override
        public AddressModel createFromParcel(Parcel in) {
            return new AddressModel(in);
        }

        @Override
        public AddressModel[] newArray(int size) {
            return new AddressModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(street);
        dest.writeString(streetNumber);
        dest.writeString(city);
        dest.writeString(zipCode);
        dest.writeString(countryCode);
    }
}

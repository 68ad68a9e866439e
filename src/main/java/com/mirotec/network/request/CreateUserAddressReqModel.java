/*
 * Carries the five address fields a client fills in for a new address. Unlike AddressModel it has
 * no id, because only the stored address in the service's answer carries one.
 */
package com.mirotec.network.request;

/**
 * A new address for the user; the user service answers with the stored AddressModel.
 */
public class CreateUserAddressReqModel {

    public final String street;
    public final String streetNumber;
    public final String city;
    public final String zipCode;
    public final String countryCode;

    public CreateUserAddressReqModel(String street, String streetNumber, String city, String zipCode, String countryCode) {
        this.street = street;
        this.streetNumber = streetNumber;
        this.city = city;
        this.zipCode = zipCode;
        this.countryCode = countryCode;
    }
}

/*
 * Stand-in for the mukesh country picker's Country (com.mukesh:country-picker 1.x, not served on
 * Maven Central): one country, by ISO code and name.
 */
package com.mukesh.countrypicker.models;

public class Country {

    private final String code;
    private final String name;

    public Country(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}

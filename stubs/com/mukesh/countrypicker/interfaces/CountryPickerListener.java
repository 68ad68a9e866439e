/*
 * Stand-in for the mukesh country picker's listener (com.mukesh:country-picker 1.x, not served on
 * Maven Central): told of the country picked in a CountryPicker.
 */
package com.mukesh.countrypicker.interfaces;

public interface CountryPickerListener {
    /**
     * @param name              the country's name in the user's language
     * @param code              its ISO 3166 two-letter code
     * @param dialCode          its dialling code, "" where none is known
     * @param flagDrawableResID its flag, 0 where there is no flag drawable
     */
    void onSelectCountry(String name, String code, String dialCode, int flagDrawableResID);
}

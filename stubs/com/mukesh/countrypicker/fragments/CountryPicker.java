/*
 * Stand-in for the mukesh CountryPicker (com.mukesh:country-picker 1.x, not served on Maven
 * Central): a dialog listing the countries that java.util.Locale knows, by name in the user's
 * language, that tells its listener which one was picked. java.util.Locale has no dialling codes
 * and the stand-in no flags, so those are passed as "" and 0.
 */
package com.mukesh.countrypicker.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mukesh.countrypicker.interfaces.CountryPickerListener;
import com.mukesh.countrypicker.models.Country;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Rebuilds the country list from Locale.getISOCountries() on every call. Names follow the
 * context's locale and are sorted with that locale's Collator, so a device language change
 * reorders rows. A tap hands the listener the country at that row.
 */
public class CountryPicker extends DialogFragment {

    private static final String ARG_TITLE = "dialogTitle";

    private CountryPickerListener listener;

    public static CountryPicker newInstance(String dialogTitle) {
        CountryPicker picker = new CountryPicker();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, dialogTitle);
        picker.setArguments(args);
        return picker;
    }

    public void setListener(CountryPickerListener listener) {
        this.listener = listener;
    }

    /** The country whose name (in the user's language or English) or ISO code matches, or null. */
    public Country getCountryByName(Context context, String countryName) {
        // Builds and sorts the whole list for each lookup, then returns the first match. For
        // example, "DE" matches Germany by its code, and "Germany" matches on any device language
        // through the English name.
        for (Country country : allCountries(currentLocale(context))) {
            if (country.getName().equalsIgnoreCase(countryName)
                    || country.getCode().equalsIgnoreCase(countryName)
                    || new Locale("", country.getCode()).getDisplayCountry(Locale.ENGLISH).equalsIgnoreCase(countryName)) {
                return country;
            }
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getArguments() != null) {
            getDialog().setTitle(getArguments().getString(ARG_TITLE));
        }
        final List<Country> countries = allCountries(currentLocale(inflater.getContext()));
        List<String> names = new ArrayList<>();
        for (Country country : countries) {
            names.add(country.getName());
        }
        // A bare ListView with no search field, unlike the library's dialog, which lets the user
        // filter countries by typing.
        ListView list = new ListView(inflater.getContext());
        list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Country country = countries.get(position);
                if (listener != null) {
                    listener.onSelectCountry(country.getName(), country.getCode(), "", 0);
                }
            }
        });
        return list;
    }

    private static Locale currentLocale(Context context) {
        return context.getResources().getConfiguration().locale;
    }

    private static List<Country> allCountries(Locale locale) {
        List<Country> countries = new ArrayList<>();
        for (String code : Locale.getISOCountries()) {
            countries.add(new Country(code, new Locale("", code).getDisplayCountry(locale)));
        }
        final Collator collator = Collator.getInstance(locale);
        Collections.sort(countries, new Comparator<Country>() {
            @Override
            public int compare(Country a, Country b) {
                return collator.compare(a.getName(), b.getName());
            }
        });
        return countries;
    }
}

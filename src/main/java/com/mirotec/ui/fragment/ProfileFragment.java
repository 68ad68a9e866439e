/*
 * Lets the user view and edit a profile (first and last name, birthday, gender, street address and
 * country), keeping every value in app preferences and sending it to the server. Saving checks the
 * form, then geocodes the typed address through an intent service whose answer returns via the
 * address receiver; after that the fields are stored locally and a chain of requests runs: load
 * addresses, then update the first one or create one, then update the profile, then reload it. A
 * second path starts from the place autocomplete screen: the picked coordinates are reverse
 * geocoded and the answer fills the address form. A map shows one marker at the stored
 * coordinates. The birth date fields, the street number letter and dash flags, the address attempt
 * counter and the map are shared between callbacks.
 */
package com.mirotec.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirotec.R;
import com.mirotec.network.ResponseModel;
import com.mirotec.network.model.AddressModel;
import com.mirotec.network.request.CreateUserAddressReqModel;
import com.mirotec.network.request.UpdateUserProfileReqModel;
import com.mirotec.network.response.UserAddressesRespModel;
import com.mirotec.network.response.UserProfileRespModel;
import com.mirotec.receiver.AddressResultReceiver;
import com.mirotec.service.GeocodeAddressIntentService;
import com.mirotec.ui.activity.ProfileActivity;
import com.mirotec.ui.views.CongratulationDialog;
import com.mirotec.ui.views.DateDialog;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.mukesh.countrypicker.fragments.CountryPicker;
import com.mukesh.countrypicker.interfaces.CountryPickerListener;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

import unnamed.AnalyticsEvents;
import unnamed.AppPreferences;
import unnamed.CreateUserAddressRequest;
import unnamed.UpdateAddressTask;
import unnamed.UpdateUserProfileTask;
import unnamed.UserAddressesRequest;
import unnamed.UserProfileTask;

public class ProfileFragment extends BaseFragment implements
    AddressResultReceiver.ResultCallback, OnMapReadyCallback,
    CreateUserAddressRequest.CreateUserAddressCallback,
    UserAddressesRequest.UserAddressesListener, UpdateAddressTask.UserAddressesCallback,
    UpdateUserProfileTask.UpdateUserProfileCallback, UserProfileTask.UserProfileCallback {
    /**
     * Shared between the street number input filter and the TextWatcher on that field. The filter
     * sets each flag when it lets a letter or a dash through, and the watcher recomputes both from
     * the whole text after every edit.
     */
    boolean hasLetter;
    boolean hasDash;
    @BindView(R.id.profile_name)
    EditText name;
    @BindView(R.id.profile_lastname)
    EditText lastName;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.address_autocomplete_field)
    LinearLayout addressAutocompleteField;
    @BindView(R.id.address_complete_form)
    LinearLayout fullAddressForm;
    @BindView(R.id.street)
    EditText street;
    @BindView(R.id.street_nr)
    EditText streetNr;
    @BindView(R.id.city)
    EditText city;
    @BindView(R.id.zip)
    EditText zip;
    @BindView(R.id.gender)
    RadioGroup gender;
    @BindView(R.id.floating_birthday_label)
    TextView floatingBirthdayLabel;
    @BindView(R.id.birthday_day)
    LinearLayout birthdayDay;
    @BindView(R.id.birthday_text)
    TextView birthdayText;
    @BindView(R.id.birthday_hint_label)
    TextView birthdayHint;
    @BindView(R.id.birthday_error_icon)
    ImageView birthdayError;
    @BindView(R.id.country)
    LinearLayout countryField;
    @BindView(R.id.floating_country_label)
    TextView countryFloatingLabel;
    @BindView(R.id.country_name_label)
    TextView countryName;
    @BindView(R.id.country_hint_label)
    TextView countryNameHint;
    @BindView(R.id.country_error_icon)
    ImageView countryError;
    @BindView(R.id.address_picker_explainer)
    TextView addressPickerExplainer;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.complete_profile_for_points)
    TextView completeProfileForPointsLabel;
    @BindView(R.id.gender_error_icon)
    ImageView genderError;
    @Nullable
    @BindView(R.id.progress_pane)
    View progressPane;
    /**
     * Birth date as Calendar fields, so the month is zero based (0 = January). The fields stay 0
     * until loadProfileData fills them with the stored birthday or today's date, and the date
     * dialog opens on these values.
     */
    int birthDay = 0;
    int birthMonth = 0;
    int birthYear = 0;
    /**
     * Stays null until onMapReady runs; showMarker dereferences it, so the map callbacks need this
     * set first.
     */
    GoogleMap map;
    /**
     * Created in onCreateView before any geocode intent is built, and passed inside each intent so
     * the service can answer this fragment; onDetach clears it again.
     */
    AddressResultReceiver addressReceiver;
    /**
     * Counts geocode results that came back without an address. Reset to 0 per view and after a
     * forced save; onPlaceAddressNotFound() sets it to 2 so the next such result saves at once.
     */
    private int addressAttempts;

    /**
     * showAddressForm runs first and hides the country name through hideCountryName, so the name
     * is shown again only when a non-empty country came back. The street number is not touched
     * because the geocoded address supplies no value for it here.
     */
    private void fillAddressFields(String street, String zip, String city, String country) {
        showAddressForm();
        this.street.setText(street);
        this.zip.setText(zip);
        this.city.setText(city);

        if (!TextUtils.isEmpty(country)) {
            this.countryName.setText(country);
            showCountryName();
        }
    }

    /**
     * Trims first, so a field holding only spaces counts as empty and fails validation.
     */
    private boolean isFieldEmpty(EditText field) {
        return field.getText().toString().trim().length() == 0;
    }

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    /**
     * Applied to the name, last name, street, street number and city fields to turn off keyboard
     * suggestions.
     */
    public static int getInputType() {
        return InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
    }

    /**
     * The dialog opens on the current birth date fields. On a pick, the label is switched from
     * hint to text; validateForm reads the hidden hint as "birthday set". The shared fields are
     * updated, the date is shown in the locale's medium format and stored as year-month-day with
     * the month made one based and no zero padding. Example: day 5, month 2, year 1990 is stored
     * as "1990-3-5".
     */
    private void showBirthdayPicker() {
        final DateDialog dateDialog = DateDialog.newInstance(birthDay, birthMonth, birthYear);
        dateDialog.show(getActivity().getSupportFragmentManager(), "");
        dateDialog.setListener(new DateDialog.DateSelectedListener() {
            @Override
            public void onDateSelected(int day, int month, int year) {
                floatingBirthdayLabel.setVisibility(View.VISIBLE);
                birthdayHint.setVisibility(View.GONE);
                birthdayText.setVisibility(View.VISIBLE);
                if (birthdayError.getVisibility() == View.VISIBLE) {
                    birthdayError.setVisibility(View.GONE);
                }
                birthDay = day;
                birthMonth = month;
                birthYear = year;
                // Only the date fields are replaced; the time of day stays at the current time,
                // which the medium date format does not show.
                Calendar c = Calendar.getInstance();
                c.set(Calendar.DAY_OF_MONTH, birthDay);
                c.set(Calendar.MONTH, birthMonth);
                c.set(Calendar.YEAR, birthYear);
                DateFormat dateFormat =
                    DateFormat.getDateInstance(DateFormat.MEDIUM, getCurrentLocale());
                birthdayText.setText(dateFormat.format(c.getTime()));
                AppPreferences.setBirthDay(preferences, year + "-" + (month + 1) + "-" + day);
            }
        });
    }

    /**
     * From API 24 the first entry of the configuration's locale list is used; older versions read
     * the single locale field.
     */
    private Locale getCurrentLocale() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
            getActivity().getResources().getConfiguration().getLocales().get(0) :
            getActivity().getResources().getConfiguration().locale;
    }

    /**
     * On a pick, the display name is shown, the ISO code goes to preferences, the picker is
     * dismissed and the hint is hidden. Hiding the hint is what lets validateForm accept the
     * country.
     */
    private void showCountryPicker() {
        final CountryPicker picker = CountryPicker.newInstance(getString(R.string.select_country));
        picker.show(getActivity().getSupportFragmentManager(), "COUNTRY_PICKER");
        picker.setListener(new CountryPickerListener() {
            @Override
            public void onSelectCountry(String name, String code, String dialCode,
                                        int flagDrawableResID) {
                countryName.setText(name);
                // The ISO code is stored as the user country code; getCountryDisplayName later
                // passes it to Locale as a country.
                AppPreferences.setUserCountryCode(preferences, code);
                picker.dismiss();
                showCountryName();
            }
        });
    }

    /**
     * validateForm treats a visible hint as "no country chosen", so hiding the hint here is what
     * marks the country as set. Any error icon left from a failed validation is cleared as well.
     */
    private void showCountryName() {
        countryFloatingLabel.setVisibility(View.VISIBLE);
        countryName.setVisibility(View.VISIBLE);
        countryNameHint.setVisibility(View.GONE);
        if (countryError.getVisibility() == View.VISIBLE) {
            countryError.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the form from preferences. The birth fields first default to today, so with no stored
     * birthday the date dialog opens on today while the hint stays visible.
     */
    private void loadProfileData() {
        name.setText(AppPreferences.getFirstName(preferences));
        lastName.setText(AppPreferences.getLastName(preferences));
        Calendar calendar = Calendar.getInstance();
        birthYear = calendar.get(Calendar.YEAR);
        birthMonth = calendar.get(Calendar.MONTH);
        birthDay = calendar.get(Calendar.DAY_OF_MONTH);
        if (!TextUtils.isEmpty(AppPreferences.getBirthDay(preferences))) {
            // stored as year-month-day
            String[] pieces = AppPreferences.getBirthDay(preferences).split("\\-");
            birthYear = Integer.valueOf(pieces[0]);
            birthMonth = Integer.valueOf(pieces[1]) - 1;
            String day = pieces[2];
            birthDay = Integer.valueOf(day.length() > 2 ?
                day.substring(0, 2) :
                day);
            Calendar c = Calendar.getInstance();
            c.set(Calendar.DAY_OF_MONTH, birthDay);
            c.set(Calendar.MONTH, birthMonth);
            c.set(Calendar.YEAR, birthYear);
            DateFormat dateFormat =
                DateFormat.getDateInstance(DateFormat.MEDIUM, getCurrentLocale());
            floatingBirthdayLabel.setVisibility(View.VISIBLE);
            birthdayHint.setVisibility(View.GONE);
            birthdayText.setVisibility(View.VISIBLE);
            birthdayText.setText(dateFormat.format(c.getTime()));
        }
        street.setText(AppPreferences.getStreet(preferences));
        streetNr.setText(AppPreferences.getStreetNumber(preferences));
        city.setText(AppPreferences.getCity(preferences));
        zip.setText(AppPreferences.getZipCode(preferences));
        // A non-empty display name shows the country; otherwise the hint is shown, which
        // validateForm reports as a missing country.
        if (!TextUtils.isEmpty(getCountryDisplayName())) {
            showCountryName();
            countryName.setText(getCountryDisplayName());
        } else {
            hideCountryName();
        }
        // Only "male" and "female" check a button; any other stored value leaves the group
        // unchecked, and validateForm then flags gender. The change listener is already attached
        // when this runs, so checking a button writes the same value back to preferences.
        if ("male".equals(AppPreferences.getGender(preferences))) {
            gender.check(R.id.male);
        } else if ("female".equals(AppPreferences.getGender(preferences))) {
            gender.check(R.id.female);
        }
    }

    /**
     * The floating label is set INVISIBLE so it keeps its space, while the name is removed from
     * layout with GONE.
     */
    private void hideCountryName() {
        countryFloatingLabel.setVisibility(View.INVISIBLE);
        countryName.setVisibility(View.GONE);
        countryNameHint.setVisibility(View.VISIBLE);
    }

    /**
     * Copies every address and name field from the form into preferences; the country is stored as
     * its shown text, not a code. It then starts the server chain by loading the user's addresses,
     * whose result arrives in onUserAddressesLoaded.
     */
    private void saveLocalProfile() {
        AppPreferences.setFirstName(preferences, name.getText().toString());
        AppPreferences.setLastName(preferences, lastName.getText().toString());
        AppPreferences.setStreet(preferences, street.getText().toString());
        AppPreferences.setStreetNumber(preferences, streetNr.getText().toString());
        AppPreferences.setCity(preferences, city.getText().toString());
        AppPreferences.setZipCode(preferences, zip.getText().toString());
        AppPreferences.setCountry(preferences, countryName.getText().toString());
        executeRequest(new UserAddressesRequest(preferences, userApi, this), true);
    }

    /**
     * Prefers the stored ISO code. When none is stored, the code is looked up from the stored
     * country name through the country picker's name search.
     */
    private String resolveCountryCode() {
        return TextUtils.isEmpty(AppPreferences.getUserCountryCode(preferences)) ?
            CountryPicker.newInstance("").getCountryByName(getActivity(),
                AppPreferences.getCountry(preferences)).getCode() :
            AppPreferences.getUserCountryCode(preferences);
    }

    /**
     * Three cases. When an ISO code is stored, Locale turns it into a country name, e.g. "FR"
     * gives the name of France in the default display language. A stored country longer than two
     * characters is returned as it is. A stored country of exactly two characters is treated as a
     * code. Anything else yields "", which loadProfileData shows as the hint.
     */
    private String getCountryDisplayName() {
        if (!TextUtils.isEmpty(AppPreferences.getUserCountryCode(preferences))) {
            Locale loc = new Locale(getCurrentLocale().getLanguage(),
                AppPreferences.getUserCountryCode(preferences));
            return loc.getDisplayCountry();
        } else if (!AppPreferences.getCountry(preferences).isEmpty()
            && AppPreferences.getCountry(preferences).length() > 2) {
            return AppPreferences.getCountry(preferences);
        } else if (AppPreferences.getCountry(preferences).length() == 2) {
            Locale loc = new Locale(getCurrentLocale().getLanguage(),
                AppPreferences.getCountry(preferences));
            return loc.getDisplayCountry();
        }
        return "";
    }

    /**
     * Builds the profile request from preferences, sending null for each empty value so those
     * fields are left out. The password goes only when one is stored, and the last flag is false
     * here; the resend-verification call in onSuccess passes true. The answer arrives in
     * onProfileUpdated.
     */
    private void updateProfile() {
        UpdateUserProfileReqModel data = new UpdateUserProfileReqModel(
            TextUtils.isEmpty(AppPreferences.getUserId(preferences)) ?
                null :
                AppPreferences.getUserId(preferences),
            TextUtils.isEmpty(AppPreferences.getFirstName(preferences)) ?
                null :
                AppPreferences.getFirstName(preferences),
            TextUtils.isEmpty(AppPreferences.getLastName(preferences)) ?
                null :
                AppPreferences.getLastName(preferences),
            TextUtils.isEmpty(AppPreferences.getUsername(preferences)) ?
                null :
                AppPreferences.getUsername(preferences),
            TextUtils.isEmpty(AppPreferences.getEmail(preferences)) ?
                null :
                AppPreferences.getEmail(preferences),
            TextUtils.isEmpty(AppPreferences.getBirthDay(preferences)) ?
                null :
                AppPreferences.getBirthDay(preferences),
            TextUtils.isEmpty(AppPreferences.getGender(preferences)) ?
                null :
                AppPreferences.getGender(preferences),
            !TextUtils.isEmpty(AppPreferences.getPassword(preferences)) ?
                AppPreferences.getPassword(preferences) :
                null, false);
        executeRequest(new UpdateUserProfileTask(preferences, userApi, data, this), true);
    }

    /**
     * Stops at the first failing check, so only one error is marked per tap. Text fields get an
     * EditText error. Birthday and country count as missing while their hint labels are visible,
     * and gender counts as missing while no button is checked (-1).
     */
    private boolean validateForm() {
        boolean isValid;
        if (isFieldEmpty(name)) {
            name.setError(getString(R.string.mandatory_field));
            isValid = false;
        } else if (isFieldEmpty(lastName)) {
            lastName.setError(getString(R.string.mandatory_field));
            isValid = false;
        } else if (isFieldEmpty(street)) {
            street.setError(getString(R.string.mandatory_field));
            isValid = false;
        } else if (isFieldEmpty(streetNr)) {
            streetNr.setError(getString(R.string.mandatory_field));
            isValid = false;
        } else if (isFieldEmpty(zip)) {
            zip.setError(getString(R.string.mandatory_field));
            isValid = false;
        } else if (isFieldEmpty(streetNr)) {
            streetNr.setError(getString(R.string.mandatory_field));
            isValid = false;
        } else if (isFieldEmpty(city)) {
            city.setError(getString(R.string.mandatory_field));
            isValid = false;
        } else if (isFieldEmpty(streetNr)) {
            streetNr.setError(getString(R.string.mandatory_field));
            isValid = false;
        } else if (birthdayHint.getVisibility() == View.VISIBLE) {
            birthdayError.setVisibility(View.VISIBLE);
            isValid = false;
        } else if (countryNameHint.getVisibility() == View.VISIBLE) {
            countryError.setVisibility(View.VISIBLE);
            isValid = false;
        } else if (gender.getCheckedRadioButtonId() == -1) {
            genderError.setVisibility(View.VISIBLE);
            isValid = false;
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Swaps the autocomplete field for the full form and hides the country name. Callers that have
     * a country must show it again afterwards, as fillAddressFields and loadProfileData do.
     */
    private void showAddressForm() {
        addressAutocompleteField.setVisibility(View.GONE);
        addressPickerExplainer.setVisibility(View.GONE);
        fullAddressForm.setVisibility(View.VISIBLE);
        hideCountryName();
    }

    /**
     * Handles a failed geocode of the typed form. Starting from 0, the first two failures each
     * show a message and raise the count; the third saves the profile anyway and resets to 0.
     * After onPlaceAddressNotFound has set the count to 2, the very next failure saves at once.
     */
    @Override
    public void onFormAddressNotFound() {
        if (addressAttempts == 2) {
            saveLocalProfile();
            addressAttempts = 0;
        } else {
            showMessage(getString(R.string.incorrect_address));
            addressAttempts++;
        }
    }

    /**
     * The coordinates are stored as strings; onCreateView and onMapReady parse them back. An
     * address without both coordinates leaves the save chain unstarted and shows no message.
     */
    @Override
    public void onFormAddressFound(final Bundle res) {
        Address address = res.getParcelable("com.mirotec.service.RESULT_ADDRESS");
        if (address != null && address.hasLatitude() && address.hasLongitude()) {
            AppPreferences.setUserAddressLat(preferences, String.valueOf(address.getLatitude()));
            AppPreferences.setUserAddressLng(preferences, String.valueOf(address.getLongitude()));
            mapView.setVisibility(View.VISIBLE);
            showMarker(new LatLng(address.getLatitude(), address.getLongitude()));
            saveLocalProfile();
        }
    }

    /**
     * Second to last server step for a new address: the id returned by the server is stored, then
     * the profile is updated. A failure shows the first server error message if one exists, and a
     * null response shows the general error.
     */
    @Override
    public void onAddressCreated(final ResponseModel<AddressModel> responseModel) {
        showProgress(false);
        if (responseModel != null) {
            if (responseModel.isSuccess) {
                if (responseModel.data != null) {
                    AppPreferences.setUserAddressId(preferences, responseModel.data.id);
                }
                updateProfile();
            } else if (responseModel.error != null
                && responseModel.error.errors != null
                && responseModel.error.errors.size() > 0) {
                showMessage(responseModel.error.errors.get(0).message);
            }
        } else {
            showGeneralError();
        }
    }

    /**
     * The minimum zoom of 15 keeps the camera close in, and clear() removes earlier markers so
     * only the latest position is marked. The camera moves without animation.
     */
    public void showMarker(LatLng position) {
        map.setMinZoomPreference(15);
        map.clear();
        map.addMarker(new MarkerOptions()
            .position(position)
            .title("Your Address"));
        map.moveCamera(CameraUpdateFactory.newLatLng(position));
    }

    /**
     * Falls back to typing the address by hand. The attempt count is set to 2 so that the first
     * failed geocode of the typed form saves the profile without further retries.
     */
    @Override
    public void onPlaceAddressNotFound() {
        showMessage(getString(R.string.unable_to_autocomplete));
        showAddressForm();
        addressAttempts = 2;
    }

    /**
     * Fills street, zip, city and country from the reverse-geocoded place and stores its ISO code,
     * which resolveCountryCode and getCountryDisplayName then prefer. The coordinates are stored
     * only later, when the typed form is geocoded on save.
     */
    @Override
    public void onPlaceAddressFound(final Bundle res) {
        Address address = res.getParcelable("com.mirotec.service.RESULT_ADDRESS");
        if (address != null && address.hasLatitude() && address.hasLongitude()) {
            mapView.setVisibility(View.VISIBLE);
            showMarker(new LatLng(address.getLatitude(), address.getLongitude()));
            fillAddressFields(address.getThoroughfare(), address.getPostalCode(),
                address.getLocality(), address.getCountryName());
            AppPreferences.setUserCountryCode(preferences, address.getCountryCode());
        }
    }

    /**
     * After a successful update, the response goes to saveUserProfile and the profile is fetched
     * again; that result arrives in onSuccess, where completion is handled.
     */
    @Override
    public void onProfileUpdated(final ResponseModel<UserProfileRespModel> responseModel) {
        showProgress(false);
        if (responseModel != null) {
            if (responseModel.isSuccess) {
                saveUserProfile(responseModel);
                executeRequest(new UserProfileTask(preferences, userApi, this), true);
            } else if (responseModel.error != null
                && responseModel.error.errors != null
                && responseModel.error.errors.size() > 0) {
                showMessage(responseModel.error.errors.get(0).message);
            }
        } else {
            showGeneralError();
        }
    }

    /**
     * Puts the address area back into autocomplete mode and empties the fields on screen.
     * Preferences keep the old address until the next save writes the cleared values.
     */
    @OnClick(R.id.delete)
    public void delete() {
        addressPickerExplainer.setVisibility(View.VISIBLE);
        street.getText().clear();
        streetNr.getText().clear();
        zip.getText().clear();
        city.getText().clear();
        countryName.setText(getString(R.string.settings_land));
        mapView.setVisibility(View.GONE);
        countryFloatingLabel.setVisibility(View.VISIBLE);
        addressAutocompleteField.setVisibility(View.VISIBLE);
        fullAddressForm.setVisibility(View.GONE);
    }

    /**
     * Sends the typed fields for a forward geocode, with the country as its shown name rather than
     * a code. The answer reaches this fragment through the receiver, since it is set as the
     * receiver's callback.
     */
    public void startGeocodeService() {
        Intent intent = new Intent(getActivity(), GeocodeAddressIntentService.class);
        intent.putExtra("STREET", street.getText().toString());
        intent.putExtra("NUMBER", streetNr.getText().toString());
        intent.putExtra("POSTCODE", zip.getText().toString());
        intent.putExtra("CITY", city.getText().toString());
        intent.putExtra("COUNTRY", countryName.getText().toString());

        intent.putExtra("com.mirotec.service.RECEIVER", addressReceiver);
        intent.putExtra("com.mirotec.service.FETCH_TYPE_EXTRA", GeocodeAddressIntentService.FETCH_ADDRESS_FORM);
        getActivity().startService(intent);
    }

    /**
     * First server step after saving locally. When the user already has addresses, only the first
     * one's id is kept and that address is updated with the stored fields; otherwise a new address
     * is created. The results arrive in onAddressUpdated or onAddressCreated, and both go on to
     * updateProfile.
     */
    @Override
    public void onUserAddressesLoaded(final ResponseModel<UserAddressesRespModel> responseModel) {
        showProgress(false);
        if (responseModel != null) {
            if (responseModel.isSuccess) {
                if (responseModel.data.addresses != null && responseModel.data.addresses.size() > 0) {
                    AppPreferences.setUserAddressId(preferences, responseModel.data
                        .addresses
                        .get(0).id);
                    AddressModel updateAddressRequest = new AddressModel(
                        AppPreferences.getUserAddressId(preferences),
                        AppPreferences.getStreet(preferences),
                        AppPreferences.getStreetNumber(preferences),
                        AppPreferences.getCity(preferences),
                        AppPreferences.getZipCode(preferences),
                        resolveCountryCode());
                    executeRequest(new UpdateAddressTask(preferences, userApi,
                        updateAddressRequest,
                        this), true);
                } else {
                    CreateUserAddressReqModel createUserAddressRequest =
                        new CreateUserAddressReqModel(
                            AppPreferences.getStreet(preferences),
                            AppPreferences.getStreetNumber(preferences),
                            AppPreferences.getCity(preferences),
                            AppPreferences.getZipCode(preferences),
                            resolveCountryCode());
                    executeRequest(new CreateUserAddressRequest(preferences, userApi,
                        createUserAddressRequest, this), true);
                }
            } else if (responseModel.error != null
                && responseModel.error.errors != null
                && responseModel.error.errors.size() > 0) {
                showMessage(responseModel.error.errors.get(0).message);
            }
        } else {
            showGeneralError();
        }
    }

    /**
     * Handles the reloaded profile, and so ends the save chain. At 100 percent with an unverified
     * email and no completion stored, a dialog offers to resend the verification mail. At 100
     * percent with completion not yet stored, completion is recorded, tracked and celebrated once.
     * Every other success, including every later save, shows only the generic message.
     */
    @Override
    public void onSuccess(final ResponseModel<UserProfileRespModel> responseModel) {
        showProgress(false);
        if (responseModel != null) {
            if (responseModel.isSuccess) {
                saveUserProfile(responseModel);
                if (responseModel.data.profilePercentage == 100
                    && responseModel.data.isVerified != 1
                    && !AppPreferences.isProfileCompleted(preferences)) {
                    new AlertDialog.Builder(getActivity())
                        .setMessage(getString(R.string.profile_verify_email_to_gail_750))
                        .setPositiveButton(android.R.string.ok, null)
                        .setNeutralButton(R.string.order_resend_email_for_verification,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Every field except the email is null and the last flag is
                                    // true. No callback is passed, so the outcome is not handled
                                    // here, and the message shows at once without waiting for the
                                    // request.
                                    UpdateUserProfileReqModel data =
                                        new UpdateUserProfileReqModel(null,
                                            null,
                                            null,
                                            null,
                                            AppPreferences.getEmail(preferences),
                                            null,
                                            null,
                                            null,
                                            true);
                                    executeRequest(new UpdateUserProfileTask(preferences, userApi, data,
                                        null), false);
                                    showMessage(getString(R.string.password_reset_dialog_title));
                                }
                            }
                        ).show();
                } else if (responseModel.data.profilePercentage == 100
                    && !AppPreferences.isProfileCompleted(preferences)) {
                    // Completion is stored right after tracking, so the event, the dialog and the
                    // points update run only once per stored completion.
                    AnalyticsEvents.trackProfileCompleted(AppPreferences.getUserId(preferences),
                        AppPreferences.getFirstName(preferences) + " " + AppPreferences.getLastName(preferences));
                    AppPreferences.setProfileCompleted(preferences, true);
                    completeProfileForPointsLabel.setVisibility(View.GONE);
                    CongratulationDialog congrats =
                        CongratulationDialog.newInstance(
                            getString(R.string.congrats_profile_dialog_complete_title),
                            getString(R.string.congrats_profile_dialog_complete_text));
                    congrats.show(getActivity().getSupportFragmentManager(), "");
                    ((ProfileActivity) getActivity()).points.setText(String.format(Locale.getDefault(),
                        "%,d",
                        AppPreferences.getPoint(preferences) + 750)
                        .replace(',', '.'));
                } else {
                    showMessage(getString(R.string.success_generic));
                }
            } else if (responseModel.error != null
                && responseModel.error.errors != null
                && responseModel.error.errors.size() > 0) {
                showMessage(responseModel.error.errors.get(0).message);
            }
        } else {
            showGeneralError();
        }
    }

    /**
     * Request code 1 ties this launch to the check in onActivityResult.
     */
    @OnClick(R.id.address_autocomplete_field)
    public void launchAddressAutocomplete() {
        try {
            Intent intent = new PlaceAutocomplete.IntentBuilder(
                PlaceAutocomplete.MODE_OVERLAY).build(getActivity());
            startActivityForResult(intent, 1);
        } catch (GooglePlayServicesRepairableException
            | GooglePlayServicesNotAvailableException ignored) {
            // Play Services unavailable; autocomplete is silently skipped.
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled; a cancelled or failed pick changes
        // nothing.
        if (requestCode == 1) {
            if (resultCode == android.app.Activity.RESULT_OK) {
                Place place = PlaceAutocomplete.getPlace(getActivity(), data);
                // Sends the picked coordinates for an address lookup; the answer comes back
                // through onPlaceAddressFound(Bundle) or onPlaceAddressNotFound().
                Intent intent = new Intent(getActivity(), GeocodeAddressIntentService.class);
                intent.putExtra("com.mirotec.service.LOCATION_LATITUDE_DATA_EXTRA",
                    place.getLatLng().latitude);
                intent.putExtra("com.mirotec.service.LOCATION_LONGITUDE_DATA_EXTRA",
                    place.getLatLng().longitude);
                intent.putExtra("com.mirotec.service.RECEIVER", addressReceiver);
                intent.putExtra("com.mirotec.service.FETCH_TYPE_EXTRA", GeocodeAddressIntentService.FETCH_COORDINATES);
                getActivity().startService(intent);
            }
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        // Views are bound before any of them is touched. The MapView's onCreate and onResume are
        // forwarded before getMapAsync, and the map then arrives in onMapReady.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, view);
        mapView.onCreate(savedInstanceState);
        mapView.onResume();
        mapView.getMapAsync(this);
        // A completed profile opens straight on the full address form, and the map is shown only
        // when both stored coordinates parse to non-zero values.
        if (AppPreferences.isProfileCompleted(preferences)) {
            showAddressForm();
            // An empty stored value is parsed as "0", and zero on either axis is treated as "no
            // location", so the map stays hidden.
            Double lat = Double.valueOf(TextUtils.isEmpty(AppPreferences.getUserAddressLat(preferences)) ?
                "0" :
                AppPreferences.getUserAddressLat(preferences));
            Double lng = Double.valueOf(TextUtils.isEmpty(AppPreferences.getUserAddressLng(preferences)) ?
                "0" :
                AppPreferences.getUserAddressLng(preferences));
            if (lat != 0 && lng != 0) {
                mapView.setVisibility(View.VISIBLE);
            }
        }

        // The Handler is created on the thread running onCreateView, so results are handed back on
        // that thread to the callbacks set by setReceiver.
        addressReceiver = new AddressResultReceiver(new Handler());
        addressReceiver.setReceiver(this);
        addressAttempts = 0;

        // Keeps letters and space characters only. Returning null accepts the input unchanged;
        // otherwise the filtered text replaces it. Example: pasting "Anna3" inserts "Anna".
        final InputFilter letterFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                StringBuilder builder = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char currentChar = source.charAt(i);
                    if (Character.isLetter(currentChar) || Character.isSpaceChar(currentChar)) {
                        builder.append(currentChar);
                    }
                }
                return builder.length() == end - start ? null : builder.toString();
            }
        };

        // allows digits and spaces, plus at most one letter and one dash
        InputFilter streetNumberFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // Digits and spaces always pass; a letter or a dash passes only while its flag is
                // false, and passing one sets the flag. Example: typing "12a-b" into an empty
                // field in one insert keeps "12a-" and drops the "b".
                StringBuilder builder = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char currentChar = source.charAt(i);
                    if (Character.isLetter(currentChar)) {
                        if (!hasLetter) {
                            builder.append(currentChar);
                            hasLetter = true;
                        }
                    }
                    if (TextUtils.equals(String.valueOf(currentChar), "-")) {
                        if (!hasDash) {
                            builder.append(currentChar);
                            hasDash = true;
                        }
                    }
                    if (Character.isSpaceChar(currentChar) || Character.isDigit(currentChar)) {
                        builder.append(currentChar);
                    }
                }
                return builder.length() == end - start ? null : builder.toString();
            }
        };

        // Recomputes both flags from the whole text after each edit, so deleting the only letter
        // or dash allows a new one to be typed. The loops do not run on empty text, which is why
        // both flags are reset first.
        streetNr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0){
                    hasLetter=false;
                    hasDash=false;
                }

                for(int i = 0; i < s.length(); i++){
                    if(Character.isLetter(s.charAt(i))){
                        hasLetter = true;
                        break;
                    }else{
                        hasLetter = false;
                    }
                }

                for(int j=0;j< s.length();j++) {
                    if (TextUtils.equals(String.valueOf(s.charAt(j)), "-")) {
                        hasDash = true;
                        break;
                    } else {
                        hasDash = false;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        name.setFilters(new InputFilter[] {letterFilter});
        name.setInputType(getInputType());
        lastName.setFilters(new InputFilter[] {letterFilter});
        lastName.setInputType(getInputType());
        // The character filter runs first, then LengthFilter caps the street number at 8
        // characters.
        streetNr.setFilters(
            new InputFilter[] {streetNumberFilter, new InputFilter.LengthFilter(8)});
        streetNr.setInputType(getInputType());
        street.setInputType(getInputType());
        city.setFilters(new InputFilter[] {letterFilter});
        city.setInputType(getInputType());
        // The birthday row opens the picker both on click and when it gains focus; it is made
        // focusable so the focus listener can fire at all. The country row below works the same
        // way.
        birthdayDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                showBirthdayPicker();
            }
        });
        birthdayDay.setFocusable(true);
        birthdayDay.setFocusableInTouchMode(true);
        birthdayDay.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, final boolean hasFocus) {
                if (hasFocus) {
                    showBirthdayPicker();
                }
            }
        });
        countryField.setFocusable(true);
        countryField.setFocusableInTouchMode(true);
        countryField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, final boolean hasFocus) {
                if (hasFocus) {
                    showCountryPicker();
                }
            }
        });
        countryField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                showCountryPicker();
            }
        });
        // The choice is written to preferences at once, not on save. Any checked id other than the
        // male button is stored as "female", and a gender error icon is cleared.
        gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup radioGroup, final int i) {
                if (i == R.id.male) {
                    AppPreferences.setGender(preferences, "male");
                } else {
                    AppPreferences.setGender(preferences, "female");
                }
                if (genderError.getVisibility() == View.VISIBLE) {
                    genderError.setVisibility(View.GONE);
                }
            }
        });
        // Runs after the filters are installed, so stored values pass through them in setText;
        // e.g. a stored street number longer than 8 characters is shown cut to 8.
        loadProfileData();
        if (AppPreferences.isProfileCompleted(preferences)) {
            completeProfileForPointsLabel.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Forwards the destroy event so the MapView can release its resources, matching the onCreate
     * forwarded in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * Clears the receiver's callback so geocode answers arriving after detach no longer reach this
     * fragment.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        addressReceiver.clearReceiver();
    }

    /**
     * Forwards low-memory events to the MapView as its lifecycle contract asks.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    /**
     * Stores the map, then places the marker at the stored coordinates; an empty value falls back
     * to 0. The map toolbar is turned off and the minimum zoom is set again, after which the
     * MapView is resumed.
     */
    @Override
    public void onMapReady(final GoogleMap googleMap) {
        MapsInitializer.initialize(getActivity());
        map = googleMap;
        showMarker(new LatLng(
            Double.valueOf(TextUtils.isEmpty(AppPreferences.getUserAddressLat(preferences)) ?
                "0" :
                AppPreferences.getUserAddressLat(preferences)),
            Double.valueOf(TextUtils.isEmpty(AppPreferences.getUserAddressLng(preferences)) ?
                "0" :
                AppPreferences.getUserAddressLng(preferences))));
        map.getUiSettings().setMapToolbarEnabled(false);
        map.setMinZoomPreference(15);
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        // The MapView is resumed before the fragment's own onResume, mirroring onPause, which
        // pauses it after super.
        mapView.onResume();
        super.onResume();
    }

    /**
     * Same role as onAddressCreated, but for an updated address. It takes the first address id
     * from the response when there is one, then moves on to updateProfile; errors are handled the
     * same way.
     */
    @Override
    public void onAddressUpdated(final ResponseModel<UserAddressesRespModel> responseModel) {
        showProgress(false);
        if (responseModel != null) {
            if (responseModel.isSuccess) {
                if (responseModel.data.addresses != null && responseModel.data.addresses.size() > 0) {
                    AppPreferences.setUserAddressId(preferences, responseModel.data
                        .addresses
                        .get(0).id);
                }
                updateProfile();
            } else if (responseModel.error != null
                && responseModel.error.errors != null
                && responseModel.error.errors.size() > 0) {
                showMessage(responseModel.error.errors.get(0).message);
            }
        } else {
            showGeneralError();
        }
    }

    /**
     * Entry point of the save chain. An invalid form shows a general "fields missing" message
     * along with the single field error set by validateForm.
     */
    @OnClick(R.id.button)
    void saveProfileDataClicked() {
        if (validateForm()) {
            startGeocodeService();
        } else {
            showMessage(getString(R.string.fields_are_missing));
        }
    }
}

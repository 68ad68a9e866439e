/*
 * Wires the profile form's views and click handlers into a ProfileFragment. The constructor first
 * runs the base binding. It then looks up each required view by id and casts it to the field's
 * type, throwing if a view is absent or has another type. Three views also get click listeners
 * that call saveProfileDataClicked, launchAddressAutocomplete and delete on the fragment, and
 * those views are kept in private fields. progressPane is the one field looked up without the
 * required check.
 */
package com.mirotec.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mirotec.R;
import com.google.android.gms.maps.MapView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfileFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ProfileFragment target;

  private View saveProfileView;

  private View addressAutocompleteView;

  private View startAgainView;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    super(target, source);

    this.target = target;

    // view is reused for each of the three clickable views and serves both the field cast and the
    // listener.
    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.view_profile_input_name, "field 'name'", EditText.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.view_profile_input_lastName, "field 'lastName'", EditText.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.radioGroup1, "field 'gender'", RadioGroup.class);
    target.birthdayDay = Utils.findRequiredViewAsType(source, R.id.view_profile_birthday, "field 'birthdayDay'", LinearLayout.class);
    target.floatingBirthdayLabel = Utils.findRequiredViewAsType(source, R.id.floating_birthday_label, "field 'floatingBirthdayLabel'", TextView.class);
    target.birthdayHint = Utils.findRequiredViewAsType(source, R.id.birthday_hint, "field 'birthdayHint'", TextView.class);
    target.birthdayText = Utils.findRequiredViewAsType(source, R.id.birthday_date, "field 'birthdayText'", TextView.class);
    target.street = Utils.findRequiredViewAsType(source, R.id.view_profile_input_street, "field 'street'", EditText.class);
    target.zip = Utils.findRequiredViewAsType(source, R.id.view_profile_input_zip, "field 'zip'", EditText.class);
    target.streetNr = Utils.findRequiredViewAsType(source, R.id.view_profile_input_streetNr, "field 'streetNr'", EditText.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.view_profile_input_city, "field 'city'", EditText.class);
    // The save button is fetched once as a plain View so that it can be cast into the button field
    // and also receive the click listener. The description string names both the field and the
    // method, for the error message.
    view = Utils.findRequiredView(source, R.id.view_profile_button_save, "field 'button' and method 'saveProfileDataClicked'");
    target.button = Utils.castView(view, R.id.view_profile_button_save, "field 'button'", Button.class);
    saveProfileView = view;
    // DebouncingOnClickListener ignores further clicks until a reset it posts to the main thread
    // has run, so a quick double tap triggers saveProfileDataClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveProfileDataClicked();
      }
    });
    target.countryField = Utils.findRequiredViewAsType(source, R.id.country_field, "field 'countryField'", LinearLayout.class);
    target.countryFloatingLabel = Utils.findRequiredViewAsType(source, R.id.floating_country_label, "field 'countryFloatingLabel'", TextView.class);
    target.countryNameHint = Utils.findRequiredViewAsType(source, R.id.country_name_hint, "field 'countryNameHint'", TextView.class);
    target.countryName = Utils.findRequiredViewAsType(source, R.id.country_name, "field 'countryName'", TextView.class);
    target.completeProfileForPointsLabel = Utils.findRequiredViewAsType(source, R.id.complete_profile_for_points_label, "field 'completeProfileForPointsLabel'", TextView.class);
    target.birthdayError = Utils.findRequiredViewAsType(source, R.id.birthday_error, "field 'birthdayError'", ImageView.class);
    target.countryError = Utils.findRequiredViewAsType(source, R.id.country_error, "field 'countryError'", ImageView.class);
    target.genderError = Utils.findRequiredViewAsType(source, R.id.gender_error, "field 'genderError'", ImageView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.fragment_embedded_map_view_mapview, "field 'mapView'", MapView.class);
    target.fullAddressForm = Utils.findRequiredViewAsType(source, R.id.full_address_form, "field 'fullAddressForm'", LinearLayout.class);
    // Follows the same pattern as the save button: the address row is both a LinearLayout field
    // and a click target that calls launchAddressAutocomplete.
    view = Utils.findRequiredView(source, R.id.address_autocomplete_field, "field 'addressAutocompleteField' and method 'launchAddressAutocomplete'");
    target.addressAutocompleteField = Utils.castView(view, R.id.address_autocomplete_field, "field 'addressAutocompleteField'", LinearLayout.class);
    addressAutocompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.launchAddressAutocomplete();
      }
    });
    target.addressPickerExplainer = Utils.findRequiredViewAsType(source, R.id.address_picker_explainer, "field 'addressPickerExplainer'", TextView.class);
    // Unlike the other lookups, findViewById does not fail when the id is absent. progressPane is
    // then null, so any code that uses it must allow for that.
    target.progressPane = source.findViewById(R.id.progressPane);
    // This view gets a listener but no field in the fragment, which is why the description string
    // names only the method.
    view = Utils.findRequiredView(source, R.id.startAgain, "method 'delete'");
    startAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delete();
      }
    });
  }
}

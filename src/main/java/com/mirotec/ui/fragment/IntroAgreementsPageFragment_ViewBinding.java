/*
 * Binds the agreements page's views to fields of IntroAgreementsPageFragment and sends clicks on
 * the two document links to its methods. The constructor runs the base binding first and then
 * looks up each view by id in the inflated source view. Each lookup is required, so a layout that
 * lacks one of these ids, or holds a view of another type, fails during binding instead of leaving
 * a null field. Clicks go through DebouncingOnClickListener, so a second tap that comes right
 * after the first is ignored.
 */
package com.mirotec.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.mirotec.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IntroAgreementsPageFragment_ViewBinding extends BaseFragment_ViewBinding {
  private IntroAgreementsPageFragment target;

  /**
   * Clicked views are kept by this binding; the fragment holds no field for either link.
   */
  private View readTermsOfServiceView;

  private View readPrivacyPolicyView;

  @UiThread
  public IntroAgreementsPageFragment_ViewBinding(final IntroAgreementsPageFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.agreeToTermsCheckbox = Utils.findRequiredViewAsType(source, R.id.agree_to_terms_checkbox, "field 'agreeToTermsCheckbox'", AppCompatCheckBox.class);
    target.agreeToTermsView = Utils.findRequiredViewAsType(source, R.id.agree_to_terms_view, "field 'agreeToTermsView'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.view_intro_scrollView, "field 'scrollView'", ScrollView.class);
    // The description string names the target method and shows up in the error when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.read_terms_of_service, "method 'showTermsOfService'");
    readTermsOfServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showTermsOfService();
      }
    });
    view = Utils.findRequiredView(source, R.id.read_privacy_policy, "method 'showPrivacyPolicy'");
    readPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPrivacyPolicy();
      }
    });
  }
}

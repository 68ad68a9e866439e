/*
 * Binds UpdatedTNCDialogFragment after the superclass bindings. The agree checkbox and its row go
 * into the fragment's fields for approve to use. Debounced click listeners route the
 * terms-of-service link, the privacy-policy link and the next button to showTermsOfService,
 * showPrivacyPolicy and approve.
 */
package com.mirotec.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.LinearLayout;

import com.mirotec.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UpdatedTNCDialogFragment_ViewBinding extends BaseDialogFragment_ViewBinding {
  private UpdatedTNCDialogFragment target;

  private View termsOfServiceView;
  private View privacyPolicyView;
  private View nextButtonView;

  @UiThread
  public UpdatedTNCDialogFragment_ViewBinding(final UpdatedTNCDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Both views are required; approve reads the checkbox state and shakes the row.
    target.agreeToTermsCheckbox = Utils.findRequiredViewAsType(source, R.id.agree_to_terms_checkbox, "field 'agreeToTermsCheckbox'", AppCompatCheckBox.class);
    target.agreeToTermsView = Utils.findRequiredViewAsType(source, R.id.agree_to_terms_view, "field 'agreeToTermsView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.read_terms_of_service, "method 'showTermsOfService'");
    termsOfServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showTermsOfService();
      }
    });
    view = Utils.findRequiredView(source, R.id.read_privacy_policy, "method 'showPrivacyPolicy'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPrivacyPolicy();
      }
    });
    // The next button is the only path to approve, which sends the request whose success closes
    // the dialog.
    view = Utils.findRequiredView(source, R.id.view_intro_button_next, "method 'approve'");
    nextButtonView = view;
    // Debouncing keeps a quick double tap from sending two settings requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.approve();
      }
    });
  }
}

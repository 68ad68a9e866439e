/*
 * Binds the info dialog's text and checkbox as fields, and the positive and negative buttons both
 * as fields and as click targets, after the base binding. Button clicks go through debounced
 * listeners to positiveClicked and negativeClicked.
 */
package com.mirotec.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mirotec.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MiroTecInfoDialogFragment_ViewBinding extends BaseDialogFragment_ViewBinding {
  private MiroTecInfoDialogFragment target;

  private View positiveButtonView;

  private View negativeButtonView;

  @UiThread
  public MiroTecInfoDialogFragment_ViewBinding(final MiroTecInfoDialogFragment target,
      View source) {
    super(target, source);
    this.target = target;

    View view;
    target.infoText = Utils.findRequiredViewAsType(source, R.id.info_text, "field 'infoText'", TextView.class);
    // Found untyped, then cast, because the same view serves as a typed field and as the click
    // target; the message names both uses for the error.
    view = Utils.findRequiredView(source, R.id.info_positive_button, "field 'infoPositiveButton' and method 'positiveClicked'");
    target.infoPositiveButton = Utils.castView(view, R.id.info_positive_button, "field 'infoPositiveButton'", Button.class);
    positiveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.positiveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.info_negative_button, "field 'infoNegativeButton' and method 'negativeClicked'");
    target.infoNegativeButton = Utils.castView(view, R.id.info_negative_button, "field 'infoNegativeButton'", Button.class);
    negativeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.negativeClicked();
      }
    });
    // The checkbox has no click handler; its state is read only when a button is pressed.
    target.infoCheckbox = Utils.findRequiredViewAsType(source, R.id.info_checkbox, "field 'infoCheckbox'", AppCompatCheckBox.class);
  }
}

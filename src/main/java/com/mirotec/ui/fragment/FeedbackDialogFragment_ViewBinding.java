/*
 * Binds the feedback dialog's two input wrappers, two text fields and rating bar to its fields
 * after the base binding. The cancel and send views are looked up and given debounced click
 * listeners that call cancelClicked and sendClicked. Each required lookup throws if the layout has
 * no such id or the view has another type.
 */
package com.mirotec.ui.fragment;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.mirotec.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FeedbackDialogFragment_ViewBinding extends BaseDialogFragment_ViewBinding {
  private FeedbackDialogFragment target;

  private View cancelView;

  private View sendView;

  @UiThread
  public FeedbackDialogFragment_ViewBinding(final FeedbackDialogFragment target, View source) {
    super(target, source);
    this.target = target;

    View view;
    target.titleEditTextWrapper = Utils.findRequiredViewAsType(source, R.id.titleEditTextWrapper, "field 'titleEditTextWrapper'", TextInputLayout.class);
    target.contentEditTextWrapper = Utils.findRequiredViewAsType(source, R.id.contentEditTextWrapper, "field 'contentEditTextWrapper'", TextInputLayout.class);
    target.titleEditText = Utils.findRequiredViewAsType(source, R.id.titleEditText, "field 'titleEditText'", EditText.class);
    target.contentEditText = Utils.findRequiredViewAsType(source, R.id.contentEditText, "field 'contentEditText'", EditText.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    // cancel and send have no field in the fragment; they are found untyped and kept here only as
    // click targets.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancelClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.send, "method 'sendClicked'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendClicked();
      }
    });
  }
}

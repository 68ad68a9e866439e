/*
 * Binds the dialog's two text views and its OK button from the inflated layout, and wires the
 * button to orderedGoodieOkButtonClicked. The super constructor binds the views the base class
 * declares before these fields are set.
 */
package com.mirotec.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import com.mirotec.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GoodieOrderSuccessfullDialogFragment_ViewBinding extends BaseDialogFragment_ViewBinding {
  private GoodieOrderSuccessfullDialogFragment target;

  private View okButtonView;

  @UiThread
  public GoodieOrderSuccessfullDialogFragment_ViewBinding(final GoodieOrderSuccessfullDialogFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // quoted field in the message.
    target.orderedGoodieVoucherCode = Utils.findRequiredViewAsType(source, R.id.orderedGoodieVoucherCode, "field 'orderedGoodieVoucherCode'", TextView.class);
    target.orderedGoodieSuccessMessage = Utils.findRequiredViewAsType(source, R.id.orderedGoodieSuccessMessage, "field 'orderedGoodieSuccessMessage'", TextView.class);
    okButtonView = Utils.findRequiredView(source, R.id.orderedGoodieOkButton, "method 'orderedGoodieOkButtonClicked'");
    // The debouncing listener drops rapid repeat taps, so a double tap does not run the click
    // handler twice.
    okButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.orderedGoodieOkButtonClicked();
      }
    });
  }
}

/*
 * Wires the email field and the action button from the inflated layout to the activity: the field
 * is assigned directly, and a click on the button calls forgetPasswordActionButtonClicked.
 */
package com.mirotec.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import com.mirotec.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ForgetPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ForgetPasswordActivity target;

    private View forgetPasswordActionButton;

    @UiThread
    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.forgetPasswordEmailEditText = Utils.findRequiredViewAsType(source, R.id.forgetPasswordEmailEditText, "field 'forgetPasswordEmailEditText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.forgetPasswordActionButton, "method 'forgetPasswordActionButtonClicked'");
        forgetPasswordActionButton = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // processed, so a quick double tap sends one reset request rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView) {
                target.forgetPasswordActionButtonClicked();
            }
        });
    }
}

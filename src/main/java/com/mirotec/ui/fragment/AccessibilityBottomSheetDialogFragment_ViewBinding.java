/*
 * Finds the button with id ok in the given root view, assigns it to the fragment's ok field, and
 * nulls that field on unbind. Unbind may be called once; a second call throws because the target
 * is already cleared.
 */
package com.mirotec.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.mirotec.R;

import butterknife.internal.Utils;

public class AccessibilityBottomSheetDialogFragment_ViewBinding implements Unbinder {
    private AccessibilityBottomSheetDialogFragment target;

    @UiThread
    public AccessibilityBottomSheetDialogFragment_ViewBinding(AccessibilityBottomSheetDialogFragment target, View source) {
        this.target = target;
        target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", Button.class);
    }

    @Override
    public void unbind() {
        AccessibilityBottomSheetDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ok = null;
    }
}

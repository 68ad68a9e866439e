/*
 * Finds the label, image and selected-mark views of an interest row in the given root view, stores
 * them in the row holder's fields, and nulls those fields again on unbind. The holder's views can
 * be used only after the constructor has run.
 */
package com.mirotec.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mirotec.R;

import butterknife.internal.Utils;

public class InterestsAdapter$InterestsViewHolder_ViewBinding implements Unbinder {
    private InterestsAdapter.InterestsViewHolder target;

    @UiThread
    public InterestsAdapter$InterestsViewHolder_ViewBinding(InterestsAdapter.InterestsViewHolder target, View source) {
        this.target = target;
        // Each lookup throws an exception naming the field if the layout lacks the id or the view
        // has another type.
        target.interestLabel = Utils.findRequiredViewAsType(source, R.id.interest_label, "field 'interestLabel'", TextView.class);
        target.interestImage = Utils.findRequiredViewAsType(source, R.id.interest_image, "field 'interestImage'", ImageView.class);
        target.selectedIcon = Utils.findRequiredViewAsType(source, R.id.selected_icon, "field 'selectedIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        InterestsAdapter.InterestsViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.interestLabel = null;
        target.interestImage = null;
        target.selectedIcon = null;
    }
}

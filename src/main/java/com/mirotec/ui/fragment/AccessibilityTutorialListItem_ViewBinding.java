/*
 * Finds the step image, step label and step text views in the page's root view, stores them in the
 * fragment's fields, and clears them on unbind. The fragment's onViewCreated sets text and the
 * image on these fields, so binding must come first. A second unbind throws.
 */
package com.mirotec.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mirotec.R;

import butterknife.internal.Utils;

public class AccessibilityTutorialListItem_ViewBinding implements Unbinder {
    private AccessibilityTutorialListItem target;

    @UiThread
    public AccessibilityTutorialListItem_ViewBinding(AccessibilityTutorialListItem target, View source) {
        this.target = target;
        // Each required lookup throws, naming the field, if the layout lacks the id or the view
        // found has another type.
        target.newsImage = Utils.findRequiredViewAsType(source, R.id.news_image, "field 'newsImage'", ImageView.class);
        target.tutorialStepTextView = Utils.findRequiredViewAsType(source, R.id.tutorial_step_text, "field 'tutorialStepTextView'", TextView.class);
        target.tutorialTextView = Utils.findRequiredViewAsType(source, R.id.tutorial_text, "field 'tutorialTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        AccessibilityTutorialListItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.newsImage = null;
        target.tutorialStepTextView = null;
        target.tutorialTextView = null;
    }
}

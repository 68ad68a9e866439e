/*
 * Looks up the four views TextDialog needs in its inflated layout and assigns them to its fields,
 * throwing if an id is absent or the view has the wrong type; unbind clears only its own target
 * reference.
 */
package com.mirotec.ui.views;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mirotec.R;

import butterknife.internal.Utils;

public class TextDialog_ViewBinding implements Unbinder {
    private TextDialog target;

    @UiThread
    public TextDialog_ViewBinding(TextDialog target, View view) {
        this.target = target;

        // The quoted field name appears in the error message raised when the view cannot be found.
        target.textDialogTitle = Utils.findRequiredViewAsType(view, R.id.text_dialog_title, "field 'textDialogTitle'", TextView.class);
        target.textDialogText = Utils.findRequiredViewAsType(view, R.id.text_dialog_text, "field 'textDialogText'", TextView.class);
        target.dismiss = Utils.findRequiredViewAsType(view, R.id.dismiss, "field 'dismiss'", Button.class);
        target.ok = Utils.findRequiredViewAsType(view, R.id.ok, "field 'ok'", Button.class);
    }

    @Override
    public void unbind() {
        this.target = null;
    }
}

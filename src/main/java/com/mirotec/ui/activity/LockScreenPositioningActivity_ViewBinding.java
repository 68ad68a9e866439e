/*
 * Binds the two views that LockScreenPositioningActivity drags and measures, entire_sample_screen
 * and advertisment, into its fields. Both lookups are required and type-checked, and neither view
 * gets a click listener.
 */
package com.mirotec.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mirotec.R;

import butterknife.internal.Utils;

public class LockScreenPositioningActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LockScreenPositioningActivity target;

  /**
   * Runs on the UI thread after the base binding has bound the inherited views.
   */
  @UiThread
  public LockScreenPositioningActivity_ViewBinding(LockScreenPositioningActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.entireScreen = Utils.findRequiredViewAsType(source, R.id.entire_sample_screen, "field 'entireScreen'", FrameLayout.class);
    target.advertisment = Utils.findRequiredViewAsType(source, R.id.advertisment, "field 'advertisment'", LinearLayout.class);
  }
}

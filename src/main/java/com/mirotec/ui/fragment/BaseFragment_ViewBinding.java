/*
 * ButterKnife Unbinder for BaseFragment that holds only the target reference and uses it as the
 * flag showing whether unbind has already run.
 */
package com.mirotec.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

/**
 * The base of the fragment bindings: BaseFragment binds no view of its own. unbind runs once; a
 * second call throws IllegalStateException.
 */
public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  @UiThread
  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}

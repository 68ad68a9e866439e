/*
 * Holds the bound activity from construction until unbind. The first unbind clears that reference,
 * so a second call finds it null and throws IllegalStateException, and subclass bindings must call
 * through because of @CallSuper.
 */
package com.mirotec.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

/**
 * The binding of BaseActivity, which binds no views of its own: the screens' bindings extend it,
 * and ButterKnife falls back to it for a screen without a binding.
 */
public class BaseActivity_ViewBinding implements Unbinder {
    private BaseActivity target;

    @UiThread
    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        this.target = target;
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}

/*
 * Gives every dialog fragment the app's shared services, filled in by the application's component
 * when the fragment attaches, and manages the ButterKnife binding for the lifetime of the view.
 * Binding happens in onViewCreated, after the subclass has returned its view, and release happens
 * in onDestroyView, so bound fields are valid only between the two. Failures are forwarded to the
 * host, messages appear as a snackbar on the dialog's own view, and success appears as a toast.
 */
package com.mirotec.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.gson.Gson;
import com.jakewharton.disklrucache.DiskLruCache;
import com.mirotec.MainApplication;
import com.mirotec.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import unnamed.BaseRequest;
import unnamed.GoodieApi;
import unnamed.TrackingApi;
import unnamed.UserApi;

/**
 * The base of the app's DialogFragments: holds what the app graph injects, binds the subclass's
 * views once they exist, and hands requests, progress, errors and navigation to the host
 * BaseActivity.
 */
public class BaseDialogFragment extends DialogFragment implements HostedByBaseActivity {
    /**
     * Public so that the component can set them on injection; they stay null until onAttach has
     * run.
     */
    public SharedPreferences preferences;
    public Gson gson;
    public UserApi userApi;
    public GoodieApi goodieApi;
    public TrackingApi trackingApi;
    public GcmNetworkManager gcmNetworkManager;
    public DiskLruCache adCache;
    public ConnectivityManager connectivityManager;

    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injected on attach: subclasses read the preferences as early as onCreateView.
        MainApplication.fromFragment(this).getAppComponent().injectBaseDialogFragment(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds after onCreateView has returned, so subclasses do not bind their views themselves.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binder is null when no view was ever created. It is cleared after unbinding because
        // a binding throws on a second unbind.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Every request callback of a fragment reports its failure here; the host offers the retry.
     * Declared in the class, since the callback interfaces declare it too. An answer that comes
     * after the fragment left its host (a rotation, a closed screen) has no one to report to.
     */
    public void onError(BaseRequest request, Throwable throwable) {
        // The host is checked for null before forwarding.
        if (host() != null) host().onError(request, throwable);
    }

    /** Shown on the dialog itself: the host's snackbar would lie under the dialog's window. */
    @Override
    public void showMessage(String message) {
        Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
    }

    public void showSuccessMessage() {
        Toast.makeText(getActivity(), R.string.success_generic, Toast.LENGTH_SHORT).show();
    }

    public void hideKeyboard() {
        // There is no dialog when the fragment is not shown as one, and no focus when no field
        // holds the keyboard; in both cases nothing is done.
        View focus = getDialog() != null ? getDialog().getCurrentFocus() : null;
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 0 hides the keyboard however it was opened.
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}

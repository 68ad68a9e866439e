/*
 * Does for plain fragments what the dialog base does for dialogs. The shared services are injected
 * through injectBaseFragment on attach. The ButterKnife binding lasts from onViewCreated to
 * onDestroyView, and request failures go to the host activity, which offers the retry.
 */
package com.mirotec.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.gson.Gson;
import com.jakewharton.disklrucache.DiskLruCache;
import com.mirotec.MainApplication;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import unnamed.BaseRequest;
import unnamed.GoodieApi;
import unnamed.TrackingApi;
import unnamed.UserApi;

/**
 * The base of the app's Fragments: holds what the app graph injects, binds the subclass's views
 * once they exist, and hands requests, progress, errors and navigation to the host BaseActivity.
 */
public class BaseFragment extends Fragment implements HostedByBaseActivity {
    /**
     * Public so that the component can set them on injection; they are null before onAttach.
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
        MainApplication.fromFragment(this).getAppComponent().injectBaseFragment(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds after the subclass's onCreateView has returned a view, so fields are usable from
        // onViewCreated onward.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binder is null if no view was created. It is reset after unbinding because a binding
        // throws when unbound twice.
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
}

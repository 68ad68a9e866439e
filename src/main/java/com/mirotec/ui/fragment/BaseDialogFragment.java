package com.mirotec.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.gson.Gson;
import com.jakewharton.disklrucache.DiskLruCache;
import com.mirotec.MainApplication;
import com.mirotec.R;
import com.mirotec.network.ResponseModel;
import com.mirotec.network.response.UserAddressesRespModel;
import com.mirotec.network.response.UserProfileRespModel;
import com.mirotec.ui.activity.BaseActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import unnamed.BaseRequest;
import unnamed.GoodieApi;
import unnamed.TrackingApi;
import unnamed.UserApi;

/**
 * The base of the app's DialogFragments: holds what the app graph injects
 * (BaseDialogFragmentInjector), binds the subclass's views once they exist, and hands requests,
 * progress, errors and navigation to the host BaseActivity.
 */
public class BaseDialogFragment extends DialogFragment {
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
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    protected BaseActivity host() {
        return (BaseActivity) getActivity();
    }

    public void executeRequest(BaseRequest request, boolean showProgress) {
        host().executeRequest(request, showProgress);
    }

    /**
     * Every request callback of a fragment reports its failure here; the host offers the retry.
     */
    public void onError(BaseRequest request, Throwable throwable) {
        host().onError(request, throwable);
    }

    public void showProgress(boolean show) {
        host().showProgress(show);
    }

    public void showMessage(String message) {
        host().showMessage(message);
    }

    public void showGeneralError() {
        host().showGeneralError();
    }

    public void saveUserProfile(ResponseModel<UserProfileRespModel> response) {
        host().saveUserProfile(response);
    }

    public void saveUserAddresses(ResponseModel<UserAddressesRespModel> response) {
        host().saveUserAddresses(response);
    }

    public void openActivity(Class<?> activity, Bundle extras, boolean finish) {
        host().openActivity(activity, extras, finish);
    }

    public void showSuccessMessage() {
        Toast.makeText(getActivity(), R.string.success_generic, Toast.LENGTH_SHORT).show();
    }

    public void hideKeyboard() {
        View focus = getDialog() != null ? getDialog().getCurrentFocus() : null;
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}

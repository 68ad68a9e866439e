/*
 * Default methods that let a fragment or dialog forward work to its host activity: each casts
 * getActivity() to BaseActivity and calls the method of the same name, so an implementor only has
 * to supply getActivity().
 */
package com.mirotec.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.mirotec.R;
import com.mirotec.network.ResponseModel;
import com.mirotec.network.response.UserAddressesRespModel;
import com.mirotec.network.response.UserProfileRespModel;
import com.mirotec.ui.activity.BaseActivity;

import unnamed.BaseRequest;

/**
 * What BaseFragment and BaseDialogFragment hand to their host BaseActivity: requests, progress,
 * errors and navigation.
 */
public interface HostedByBaseActivity {
    FragmentActivity getActivity();

    /**
     * Throws ClassCastException when the hosting activity is not a BaseActivity, and every default
     * below goes through this cast.
     */
    default BaseActivity host() {
        return (BaseActivity) getActivity();
    }

    default void executeRequest(BaseRequest request, boolean showProgress) {
        host().executeRequest(request, showProgress);
    }

    default void showProgress(boolean show) {
        host().showProgress(show);
    }

    default void showMessage(String message) {
        host().showMessage(message);
    }

    /**
     * Goes through showMessage rather than host(), so an implementor that overrides showMessage
     * also changes how the generic error appears.
     */
    default void showGeneralError() {
        showMessage(getActivity().getString(R.string.error_generic));
    }

    default void saveUserProfile(ResponseModel<UserProfileRespModel> response) {
        host().saveUserProfile(response);
    }

    default void saveUserAddresses(ResponseModel<UserAddressesRespModel> response) {
        host().saveUserAddresses(response);
    }

    default void openActivity(Class<?> activity, Bundle extras, boolean finish) {
        host().openActivity(activity, extras, finish);
    }
}

/*
 * Shows the list of interests in a two-column grid and keeps track of which ones the user has
 * selected. When online, onCreateView starts an interests request, and onSuccess merges the server
 * list with the selection flags stored as JSON in preferences, saves the merged list and shows it.
 * When offline, the stored list is shown directly, and nothing is shown if that list is empty or
 * can't be read.
 */
package com.mirotec.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirotec.R;
import com.mirotec.network.ResponseModel;
import com.mirotec.network.model.InterestModel;
import com.mirotec.network.response.InterestResponseModel;
import com.mirotec.ui.adapter.InterestsAdapter;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppPreferences;
import unnamed.GsonFactory2;
import unnamed.InterestsTask;
import unnamed.NetworkUtils;

public class InterestsFragment extends BaseFragment implements InterestsTask.InterestsCallback {

    @BindView(R.id.interest_recycler_view)
    RecyclerView recyclerView;

    public InterestsFragment() {

    }

    public static InterestsFragment newInstance() {
        return new InterestsFragment();
    }

    /**
     * A null or empty list leaves the recycler view without a layout manager or adapter.
     */
    private void showInterests(List<InterestModel> interests) {
        if (interests != null && interests.size() > 0) {
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            recyclerView.setAdapter(new InterestsAdapter(interests, getActivity(), preferences));
        }
    }

    @Override
    public void onSuccess(ResponseModel<InterestResponseModel> response) {
        showProgress(false);
        if (response != null) {
            if (response.isSuccess) {

                ArrayList<InterestModel> interests = new ArrayList<>();
                List<InterestModel> savedInterests;

                String interestList = AppPreferences.getInterestList(preferences);

                // Malformed stored JSON counts as having no saved selection.
                try {
                    savedInterests = new GsonFactory2().createGson().fromJson(interestList,
                            new TypeToken<List<InterestModel>>() {}.getType());
                } catch (JsonSyntaxException jse) {
                    savedInterests = null;
                }

                if (savedInterests == null) {
                    savedInterests = new ArrayList<>();
                }

                // Keep the selection state of interests the user already picked
                for (InterestModel model : response.data.interests) {
                    // An item is selected if any saved entry with the same id was selected. For
                    // example, server ids A and B with a saved, selected A give A selected and B
                    // not; saved ids missing from the server list are dropped.
                    boolean selected = false;
                    for (InterestModel savedInterest : savedInterests) {
                        if (model.id.equals(savedInterest.id) && savedInterest.selected) {
                            selected = true;
                        }
                    }

                    interests.add(new InterestModel(model.id, model.title, model.image_url, selected));
                }

                // The merged list replaces the stored one, so the offline path later shows the
                // latest server titles and images together with the kept selections.
                AppPreferences.setInterestList(preferences, new GsonFactory2().createGson().toJson(interests));
                showInterests(interests);
            } else if (response.error != null &&
                    response.error.errors != null && response.error.errors.size() > 0) {
                showMessage(response.error.errors.get(0).message);
            }
        } else {
            showGeneralError();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View contextView = inflater.inflate(R.layout.fragment_interests, container, false);
        // Views are bound here, so recyclerView exists before the offline branch calls
        // showInterests.
        ButterKnife.bind(this, contextView);

        if (NetworkUtils.isNetworkConnected(getActivity())) {
            executeRequest(new InterestsTask(preferences, goodieApi,
                    this), true);
        } else {
            ArrayList<InterestModel> interests = new ArrayList<>();
            List<InterestModel> interestModels;

            String interestList = AppPreferences.getInterestList(preferences);

            try {
                interestModels = new GsonFactory2().createGson().fromJson(interestList,
                        new TypeToken<List<InterestModel>>() {}.getType());
            } catch (JsonSyntaxException jse) {
                // Malformed JSON falls back to the empty list, which showInterests ignores.
                interestModels = interests;
            }

            showInterests(interestModels);
        }

        return contextView;
    }

}

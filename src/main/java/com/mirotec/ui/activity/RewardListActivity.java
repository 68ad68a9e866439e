/*
 * Lists the goodies in a two-column grid and caches the list as JSON in the preferences. Online it
 * always asks the server and shows the reply through onGoodiesSuccess, which also refreshes the
 * cache. Offline it shows the cached list, and asks the server only when no readable cache exists.
 * showGoodies builds the adapter and, when the screen was opened for the tutorial, highlights a
 * target whose tap opens the first goodie.
 */
package com.mirotec.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.mirotec.R;
import com.mirotec.network.ResponseModel;
import com.mirotec.network.model.GoodieModel;
import com.mirotec.network.response.GoodiesRespModel;
import com.mirotec.ui.renderer.RewardCardRenderer;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pedrogomez.renderers.ListAdapteeCollection;

import java.util.List;

import unnamed.DividerItemDecoration;
import unnamed.GoodiesRequest;
import unnamed.GsonFactory2;
import unnamed.NetworkUtils;
import unnamed.AppPreferences;
import com.pedrogomez.renderers.RVRendererAdapter;
import com.pedrogomez.renderers.RendererBuilder;

public class RewardListActivity extends BaseActivity implements GoodiesRequest.GoodiesCallback {

    @BindView(R.id.app_toolbar)
    Toolbar toolbar;

    @BindView(R.id.view_reward_list_recycler)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_reward_list);
        this.bindViews();

        // Marks the rewards entry as the current one in the navigation view.
        this.getNavigationView().setCheckedItem(R.id.rewards);

        this.setSupportActionBar(this.toolbar);
        this.getSupportActionBar().setTitle(R.string.reward_list_title);

        // Both are built before any request is made, because showGoodies adds this decoration to
        // the grid.
        this.divider = ContextCompat.getDrawable(this, R.drawable.divider);
        this.dividerDecoration = new DividerItemDecoration(divider, divider, 2);

        if (NetworkUtils.isNetworkConnected(this)) {
            GoodiesRequest request = new GoodiesRequest(preferences, userApi, this);
            executeRequest(request, true);
        } else {
            // Offline, the list cached by onGoodiesSuccess is used. Unreadable JSON is ignored and,
            // like an empty cache, falls back to a server request.
            GoodiesRespModel savedGoodies = null;
            try {
                // Uses the same Gson factory as onGoodiesSuccess, so the cached JSON is read with
                // the settings it was written with.
                Gson gson = (new GsonFactory2()).createGson();
                savedGoodies = (GoodiesRespModel) gson.fromJson(
                        AppPreferences.getGoodieList(preferences),
                        new TypeToken<GoodiesRespModel>() {
                        }.getType()
                );
            } catch (JsonSyntaxException ignored) {

            }
            if (savedGoodies != null && savedGoodies.goodies != null) {
                this.showGoodies(savedGoodies.goodies);
            } else {
                GoodiesRequest request = new GoodiesRequest(preferences, userApi, this);
                executeRequest(request, true);
            }
        }
    }

    /**
     * A null or empty list sets no adapter, and the tutorial step below, which opens the first
     * goodie, does not run.
     */
    private void showGoodies(final List<GoodieModel> goodies) {
        if (goodies != null && !goodies.isEmpty()) {
            RendererBuilder rendererBuilder = new RendererBuilder<GoodieModel>()
                    .withPrototype(new RewardCardRenderer())
                    .bind(GoodieModel.class, RewardCardRenderer.class);

            RVRendererAdapter adapter = new RVRendererAdapter<>(rendererBuilder,
                    new ListAdapteeCollection<GoodieModel>(goodies));

            this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            this.recyclerView.setAdapter(adapter);
            this.recyclerView.addItemDecoration(this.dividerDecoration);
        }

        // The bundle carries the "SHOW_TUTORIAL" and "RewardDetailExtra" keys that
        // RewardDetailActivity reads, so its step 3 highlight follows on that screen.
        if (getIntent().getBooleanExtra("SHOW_TUTORIAL", false) && goodies != null && !goodies.isEmpty()) {
            TapTargetView.showFor(this,
                    createTapTarget(R.id.tutorial_point, getString(R.string.add_goodie_tutorial_step_2_title),
                            getString(R.string.add_goodie_tutorial_step_2_description), 90, false),
                    new TapTargetView.Listener() {
                        @Override
                        public void onTargetClick(TapTargetView view) {
                            super.onTargetClick(view);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("SHOW_TUTORIAL", true);
                            bundle.putParcelable("RewardDetailExtra", goodies.get(0));
                            openActivity(RewardDetailActivity.class, bundle, false);
                        }
                    });
        }
    }

    Drawable divider;

    DividerItemDecoration dividerDecoration;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Removes the divider after the back handling in super has run.
        this.recyclerView.removeItemDecoration(this.dividerDecoration);
    }

    @Override
    public void onGoodiesSuccess(ResponseModel<GoodiesRespModel> responseModel) {
        this.showProgress(false);
        if (responseModel != null) {
            if (responseModel.isSuccess) {
                // Caches the whole data object, not just the list, because the offline path parses
                // it back as GoodiesRespModel.
                String json = new GsonFactory2().createGson().toJson(responseModel.data);
                AppPreferences.setGoodieList(preferences, json);

                // A null or empty list here leaves the grid without an adapter.
                this.showGoodies(responseModel.data.goodies);
            } else if (responseModel.error != null && responseModel.error.errors != null && responseModel.error.errors.size() > 0) {
                this.showMessage(responseModel.error.errors.get(0).message);
            }
        } else {
            this.showGeneralError();
        }
    }
}

/*
 * Shows a list of question-and-answer cards and keeps the last fetched list in preferences so it
 * can be shown offline. onCreate picks the source. With a connection it always sends a
 * FaqsRequest. Without one it parses the cached JSON and falls back to the request only when that
 * gives no items. The reply arrives in onFaqsSuccess, which shows the items and rewrites the
 * cache. Both paths end in showFaqs, which turns each FAQModel into card data and installs a fresh
 * adapter on the RecyclerView.
 */
package com.mirotec.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirotec.R;
import com.mirotec.network.ResponseModel;
import com.mirotec.network.model.FAQModel;
import com.mirotec.network.response.FAQsRespModel;
import com.mirotec.ui.renderer.ExpandableCardRenderer;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pedrogomez.renderers.ListAdapteeCollection;

import java.util.List;

import unnamed.AppPreferences;
import unnamed.CollectorUtils;
import unnamed.FaqsRequest;
import unnamed.GsonFactory2;
import unnamed.LazyStream;
import unnamed.NetworkUtils;
import com.pedrogomez.renderers.RVRendererAdapter;
import com.pedrogomez.renderers.Renderer;
import com.pedrogomez.renderers.RendererBuilder;

public class FaqActivity extends BaseActivity implements FaqsRequest.FaqsCallback {

    @BindView(R.id.account_toolbar)
    Toolbar toolbar;
    @BindView(R.id.faq_list)
    RecyclerView faqList;
    Renderer<ExpandableCardRenderer.ExpandableCardData> renderer;
    List<ExpandableCardRenderer.ExpandableCardData> items;

    /**
     * Builds a new adapter on every call instead of updating the old one, so a later call simply
     * replaces what is shown; an empty list gives an empty RecyclerView.
     */
    private void showFaqs(List<FAQModel> faqs) {

        renderer = new ExpandableCardRenderer(R.layout.item_card_faq, null);

        items = LazyStream.of(faqs.toArray(new FAQModel[faqs.size()]))
                .map(i -> new ExpandableCardRenderer.ExpandableCardData(i.question, i.answer))
                .collect(CollectorUtils.toList());
        ListAdapteeCollection itemsList = new ListAdapteeCollection(items);
        // Binding ExpandableCardData to ExpandableCardRenderer tells the builder which renderer to
        // clone from the prototype for each item in the collection.
        RendererBuilder rendererBuilder = new RendererBuilder().
                withPrototype(renderer).
                bind(ExpandableCardRenderer.ExpandableCardData.class, ExpandableCardRenderer.class);
        RVRendererAdapter ourAdapter = new RVRendererAdapter(rendererBuilder, itemsList);

        faqList.setLayoutManager(new LinearLayoutManager(this));
        faqList.setAdapter(ourAdapter);
    }

    @Override
    public void onFaqsSuccess(ResponseModel<FAQsRespModel> faQsRespModelResponseModel) {
        showProgress(false);
        // A null response gets the general error. A reply with isSuccess false shows only the
        // first server error message, and shows nothing if that error list is missing or empty.
        if (faQsRespModelResponseModel != null) {
            if (faQsRespModelResponseModel.isSuccess) {
                showFaqs(faQsRespModelResponseModel.data.items);
                // The whole data object is serialized with the same Gson setup that onCreate uses
                // to read it back, so the cached JSON must stay readable as FAQsRespModel.
                String faqJson = new GsonFactory2().createGson().toJson(faQsRespModelResponseModel.data);
                AppPreferences.setFaqList(preferences, faqJson);
            } else if (faQsRespModelResponseModel.error != null && faQsRespModelResponseModel.error.errors != null && faQsRespModelResponseModel.error.errors.size() > 0) {
                showMessage(faQsRespModelResponseModel.error.errors.get(0).message);
            }
        } else {
            showGeneralError();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_faq);
        ButterKnife.bind(this);
        toolbar.setTitle(R.string.about_faq);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // When online, the cache is ignored and the list always comes from the server.
        if (NetworkUtils.isNetworkConnected(this)) {
            executeRequest(new FaqsRequest(preferences, goodieApi, this), false);
        } else {
            FAQsRespModel faQsRespModel = null;
            try {
                // A missing cache or malformed JSON leaves faQsRespModel null; the
                // JsonSyntaxException is dropped so that the fallback below still runs.
                faQsRespModel = new GsonFactory2().createGson().fromJson(AppPreferences.getFaqList(preferences), new TypeToken<FAQsRespModel>() {
                }.getType());
            } catch (JsonSyntaxException e) {
            }

            if (faQsRespModel != null && faQsRespModel.items != null) {
                showFaqs(faQsRespModel.items);
            } else {
                executeRequest(new FaqsRequest(preferences, goodieApi, this), false);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Hides the first item of the inherited menu; getItem(0) throws on an empty menu, so that
        // menu must hold at least one item.
        menu.getItem(0).setVisible(false);
        return super.onPrepareOptionsMenu(menu);

    }
}

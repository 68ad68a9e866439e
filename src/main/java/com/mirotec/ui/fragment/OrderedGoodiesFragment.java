/*
 * Lists the goods the user has ordered, loaded from the server when online and from a cached JSON
 * copy when offline. A successful response is serialized to JSON and stored in preferences before
 * it is shown; that stored copy is what the offline path reads. showOrders chooses between the
 * list and the empty message, and it builds a new layout manager and adapter on each call. The
 * request asks for page 1 with a page size of 100.
 */
package com.mirotec.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirotec.R;
import com.mirotec.network.ResponseModel;
import com.mirotec.network.model.OrderedGoodieModel;
import com.mirotec.network.request.GetOrderedGoodiesReqModel;
import com.mirotec.network.response.OrderedGoodieRespModel;
import com.mirotec.ui.activity.BaseActivity;
import com.mirotec.ui.activity.ContentActivity;
import com.mirotec.ui.adapter.OrderedGoodiesAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import unnamed.AppPreferences;
import unnamed.GsonFactory2;
import unnamed.NetworkUtils;
import unnamed.OrderedGoodiesRequest;
import unnamed.OrderedGoodiesRequest.OrderedGoodiesListener;

public class OrderedGoodiesFragment extends BaseFragment implements OrderedGoodiesListener {

  @BindView(R.id.empty_list_message)
  NestedScrollView emptyListMessage;

  @BindView(R.id.ordered_goodies)
  RecyclerView recyclerView;

  /**
   * It is only read and stays 1, so the request always asks for the first page.
   */
  private int pageNumber = 1;

  public static OrderedGoodiesFragment newInstance() {
    return new OrderedGoodiesFragment();
  }

  /**
   * A non-empty list shows the list and hides the empty message; an empty list does the reverse.
   */
  private void showOrders(List<OrderedGoodieModel> orders) {
    if (orders.size() > 0) {
      emptyListMessage.setVisibility(View.GONE);
      recyclerView.setVisibility(View.VISIBLE);
      recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
      final OrderedGoodiesAdapter orderedGoodiesAdapter = new OrderedGoodiesAdapter(orders, getActivity());
      recyclerView.setAdapter(orderedGoodiesAdapter);
    } else {
      emptyListMessage.setVisibility(View.VISIBLE);
      recyclerView.setVisibility(View.GONE);
    }
  }

  @Override
  public void onSuccess(final ResponseModel<OrderedGoodieRespModel> response) {
    showProgress(false);
    if (response != null) {
      if (response.isSuccess) {
        // An empty result is cached too, and shows the empty message.
        final GsonFactory2 gsonFactory = new GsonFactory2();
        final Gson gson = gsonFactory.createGson();
        // The whole data object is stored, not just its orders, because the offline path parses it
        // back as an OrderedGoodieRespModel.
        final String ordersPayload = gson.toJson(response.data);
        AppPreferences.setOrderedGoodiesList(preferences, ordersPayload);
        showOrders(response.data.orders);
      } else {
        if (response.error != null && response.error.errors != null && response.error.errors.size() > 0) {
          showMessage(response.error.errors.get(0).message);
        }
      }
    } else {
      showGeneralError();
    }
  }

  /**
   * Opens ContentActivity through the host, which must be a BaseActivity for this cast to work;
   * null and false are passed to openActivity as they are.
   */
  @OnClick
  void goToContentActivity() {
    ((BaseActivity) getActivity()).openActivity(ContentActivity.class, null, false);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstance) {
    super.onCreateView(inflater, container, savedInstance);
    final View view = inflater.inflate(R.layout.fragment_redeemed_goodies, container, false);
    ButterKnife.bind(this, view);

    // The network check decides the source: a live request, passed false for executeRequest's
    // flag, or the cached JSON.
    if (NetworkUtils.isNetworkConnected(getActivity())) {

      GetOrderedGoodiesReqModel getOrderedGoodiesReqModel = new GetOrderedGoodiesReqModel(AppPreferences.getUserId(preferences));

      executeRequest(new OrderedGoodiesRequest(
          preferences,
          goodieApi,
          getOrderedGoodiesReqModel,
          String.valueOf(pageNumber),
          String.valueOf(100),
          this), false);
    } else {
      // Offline, a missing or malformed cache leaves this null, so showOrders is not called and
      // both views keep their layout defaults.
      OrderedGoodieRespModel orderedGoodieRespModel = null;
      try {
        final GsonFactory2 gsonFactory = new GsonFactory2();
        final Gson gson = gsonFactory.createGson();
        // Gson returns null for a null string; malformed JSON throws JsonSyntaxException, which is
        // caught just below.
        orderedGoodieRespModel = gson.fromJson(
            AppPreferences.getOrderedGoodiesList(preferences),
            new TypeToken<OrderedGoodieRespModel>() {
            }.getType()
        );
      } catch (JsonSyntaxException e) {
      }

      if (orderedGoodieRespModel != null && orderedGoodieRespModel.orders != null)
        showOrders(orderedGoodieRespModel.orders);
    }

    return (view);
  }
}

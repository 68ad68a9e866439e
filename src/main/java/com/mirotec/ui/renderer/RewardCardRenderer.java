/*
 * Shows a GoodieModel as a card built from item_card_alt: bind loads its picture, title,
 * description and point count into the views. A card tap opens RewardDetailActivity with the
 * model, and with the image as a shared element.
 */
package com.mirotec.ui.renderer;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirotec.R;
import com.mirotec.network.model.GoodieModel;
import com.mirotec.ui.activity.BaseActivity;
import com.mirotec.ui.activity.RewardDetailActivity;

import java.util.Locale;

import unnamed.BaseRenderer;
import com.bumptech.glide.Glide;

public class RewardCardRenderer extends BaseRenderer<GoodieModel> {
  @Nullable
  @BindView(R.id.item_card_image)
  ImageView image;

  @Nullable
  @BindView(R.id.item_card_header)
  TextView header;

  @Nullable
  @BindView(R.id.item_card_text)
  TextView text;

  @Nullable
  @BindView(R.id.item_card_extra)
  TextView extra;

  @Override
  protected View createView(LayoutInflater inflater, ViewGroup container) {
    View view = inflater.inflate(R.layout.item_card_alt, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void bind() {
    GoodieModel reward = getItem();
    // Glide scales the picture to 512 × 512 pixels before it is shown.
    Glide.with(getContext())
            .load(reward.picture)
            .override(512, 512)
            .into(image);
    header.setText(reward.title);
    if (text != null) {
      text.setText(reward.description);
    }
    // Groups thousands and then swaps commas for dots, so 12345 in an English locale shows as
    // 12.345; locales whose grouping separator is not a comma keep theirs.
    extra.setText(String.format(Locale.getDefault(), "%,d", reward.points).replace(',', '.'));
  }

  @OnClick
  public void onClick(View view) {
    GoodieModel goodie = getItem();
    Bundle extras = new Bundle();
    // The model travels as a Parcelable under the key "RewardDetailExtra".
    extras.putParcelable("RewardDetailExtra", goodie);
    BaseActivity.with(getContext())
            .launchActivityWithElements(RewardDetailActivity.class, extras, new Pair<View, String>(image, "detailImage"));

  }
}

/*
 * Base renderer for cards built from the item_card layout: createView inflates it and binds eight
 * card views, most of them optional. BaseCardRenderer_ViewBinding routes image and button taps to
 * the click hooks. Fields marked @Nullable may be null when the inflated layout lacks that id.
 */
package com.mirotec.ui.renderer;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirotec.R;

import unnamed.BaseRenderer;

public abstract class BaseCardRenderer<T> extends BaseRenderer<T> {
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
  @BindView(R.id.item_card_separator)
  View separator;

  @Nullable
  @BindView(R.id.item_card_button)
  Button button;

  @Nullable
  @BindView(R.id.item_card_extra)
  TextView extra;

  @Nullable
  @BindView(R.id.item_card_container)
  View container;

  @Nullable
  @BindView(R.id.item_card_extra_image)
  ImageView scoreLabelImage;

  @Override
  protected View createView(LayoutInflater inflater, ViewGroup container) {
    // attachToRoot is false, so the caller attaches the view; ButterKnife.bind must follow so the
    // fields are set before any data is shown.
    View view = inflater.inflate(R.layout.item_card, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @OnClick
  void onBodyClick(View view) {

  }

  @OnClick
  void onButtonClick(View view) {

  }

  @OnClick
  void onClick(View view) {

  }
}

/*
 * Holds references to the seven views of a navigation card: image, header, body text, separator,
 * action button, extra text and a frame container. NavigationCardVIewHolder_ViewBinding fills
 * these package-private fields from an inflated card view; the holder itself assigns none of them.
 */
package com.mirotec.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mirotec.R;

public class NavigationCardVIewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_card_image)
    ImageView itemCardImage;

    @BindView(R.id.item_card_header)
    TextView itemCardHeader;

    @BindView(R.id.item_card_text)
    TextView itemCardText;

    @BindView(R.id.item_card_separator)
    View itemCardSeparator;

    @BindView(R.id.item_card_button)
    Button itemCardButton;

    @BindView(R.id.item_card_extra)
    TextView itemCardExtra;

    @BindView(R.id.item_card_container)
    FrameLayout itemCardContainer;

    protected NavigationCardVIewHolder() {
        super(null);
    }
}

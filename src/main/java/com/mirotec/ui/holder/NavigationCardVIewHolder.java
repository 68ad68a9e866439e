package com.mirotec.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

/**
 * Holds the views of one navigation card; NavigationCardVIewHolder_ViewBinding fills every field
 * from the item_card ids.
 */
public class NavigationCardVIewHolder extends RecyclerView.ViewHolder {
    @BindView
    ImageView itemCardImage;

    @BindView
    TextView itemCardHeader;

    @BindView
    TextView itemCardText;

    @BindView
    View itemCardSeparator;

    @BindView
    Button itemCardButton;

    @BindView
    TextView itemCardExtra;

    @BindView
    FrameLayout itemCardContainer;

    protected NavigationCardVIewHolder() {
        super(null);
    }
}

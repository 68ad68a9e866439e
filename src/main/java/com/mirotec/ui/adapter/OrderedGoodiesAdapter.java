/*
 * Lists redeemed goodies with an image, a name and a voucher code. Tapping the code copies it to
 * the clipboard and shows a toast. Tapping the link does the same copy and then opens the goodie's
 * URL in a Custom Tab styled with the primary colour and slide animations. Each bind installs
 * fresh click listeners that capture that bind's position, and both listeners share
 * copyVoucherCode, which reads the goodie at that position.
 */
package com.mirotec.ui.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirotec.R;
import com.mirotec.network.model.OrderedGoodieModel;

import java.util.List;

import com.bumptech.glide.Glide;

/**
 * adapter for redemed goodies
 */

public class OrderedGoodiesAdapter extends RecyclerView.Adapter {

    private List<OrderedGoodieModel> goodies;
    private Context context;

    public OrderedGoodiesAdapter(List<OrderedGoodieModel> goodies, Context context) {
        this.goodies = goodies;
        this.context = context;
    }

    public class RedeemedGoodieViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ordered_goodie_image) ImageView goodieImage;
        @BindView(R.id.ordered_goodie_title) TextView orderedGoodieTitle;
        @BindView(R.id.ordered_goodie_link) TextView orderedGoodieLink;
        @BindView(R.id.ordered_goodie_voucher_code) TextView orderedGoodieVoucherCode;

        public RedeemedGoodieViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates RedeemedGoodieViewHolder.
        bindRedeemedGoodieViewHolder((RedeemedGoodieViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RedeemedGoodieViewHolder viewHolder = createRedeemedGoodieViewHolder(parent, viewType);
        return viewHolder;
    }

    public RedeemedGoodieViewHolder createRedeemedGoodieViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.list_item_redeemed_goodie, parent, false);
        return new RedeemedGoodieViewHolder(view);
    }

    public void bindRedeemedGoodieViewHolder(RedeemedGoodieViewHolder viewHolder, final int position) {

        Glide.with(context)
                .load(goodies.get(position).image)
                .into(viewHolder.goodieImage);
        viewHolder.orderedGoodieTitle.setText(goodies.get(position).name);
        // Listeners are set anew on every bind, so a recycled holder acts on the row it now shows
        // rather than the one it showed before.
        viewHolder.orderedGoodieLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copy runs before the tab opens, so the code is already on the clipboard once
                // the page is shown.
                copyVoucherCode(position);
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary));
                // On entry the tab slides in from the right while the list slides out to the left;
                // on exit the directions are reversed.
                builder.setStartAnimations(context, R.anim.slide_in_right,
                        R.anim.slide_out_left);
                builder.setExitAnimations(context, R.anim.slide_in_left,
                        R.anim.slide_out_right);
                CustomTabsIntent customTabsIntent = builder.build();
                // The URL belongs to the goodie at the position captured when this row was bound.
                customTabsIntent.launchUrl(context, Uri.parse(goodies.get(position).url));
            }
        });
        viewHolder.orderedGoodieVoucherCode.setText(goodies.get(position).vouchercode);
        viewHolder.orderedGoodieVoucherCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyVoucherCode(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodies.size();
    }

    /**
     * Puts the voucher code of the goodie at the given position on the primary clipboard under the
     * label "CODE" and confirms with a long toast. Both click listeners call this.
     */
    private void copyVoucherCode(int position) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(
                Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("CODE", goodies.get(position).vouchercode);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, R.string.code_copied_in_clipboard, Toast.LENGTH_LONG).show();
    }
}

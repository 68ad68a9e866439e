/*
 * Finds the image, title, link and voucher-code views of a redeemed goodie row, assigns them to
 * the row holder, and nulls them again on unbind. The constructor must run before the holder's
 * views are used. Unbind works once and throws "Bindings already cleared." on a second call.
 */
package com.mirotec.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mirotec.R;

import butterknife.internal.Utils;

public class OrderedGoodiesAdapter$RedeemedGoodieViewHolder_ViewBinding implements Unbinder {
    private OrderedGoodiesAdapter.RedeemedGoodieViewHolder target;

    @UiThread
    public OrderedGoodiesAdapter$RedeemedGoodieViewHolder_ViewBinding(OrderedGoodiesAdapter.RedeemedGoodieViewHolder target, View source) {
        this.target = target;
        // Each required lookup throws, naming the field, if the layout lacks the id or the view
        // found has another type.
        target.goodieImage = Utils.findRequiredViewAsType(source, R.id.ordered_goodie_image, "field 'goodieImage'", ImageView.class);
        target.orderedGoodieVoucherCode = Utils.findRequiredViewAsType(source, R.id.ordered_goodie_voucher_code, "field 'orderedGoodieVoucherCode'", TextView.class);
        target.orderedGoodieTitle = Utils.findRequiredViewAsType(source, R.id.ordered_goodie_title, "field 'orderedGoodieTitle'", TextView.class);
        target.orderedGoodieLink = Utils.findRequiredViewAsType(source, R.id.ordered_goodie_link, "field 'orderedGoodieLink'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderedGoodiesAdapter.RedeemedGoodieViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.goodieImage = null;
        target.orderedGoodieVoucherCode = null;
        target.orderedGoodieTitle = null;
        target.orderedGoodieLink = null;
    }
}

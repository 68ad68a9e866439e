/*
 * Restyles the Facebook SDK login button. After the parent's measuring, it replaces the left icon
 * with the ic_facebook_logo drawable and sets its own padding from dimension resources.
 */
package com.mirotec.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.facebook.login.widget.LoginButton;
import com.mirotec.R;

public class FacebookLoginButton extends LoginButton {
    public FacebookLoginButton(Context context) {
        super(context);
    }

    public FacebookLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FacebookLoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This runs after super.onMeasure, so these settings override whatever the parent applied
        // during the same pass. They are set again on every measure.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Drawable fb_drawable = getResources().getDrawable(R.drawable.ic_facebook_logo);
        // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
        // drawable's intrinsic size; the 1.0f factor leaves that size unchanged.
        fb_drawable.setBounds(0, 0, (int)(fb_drawable.getIntrinsicWidth() * 1.0f), (int)(fb_drawable.getIntrinsicHeight() * 1.0f));

        setCompoundDrawables(fb_drawable, null, null, null);
        setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.fb_margin_override_textpadding));
        // Right padding is always zero; left, top and bottom padding come from the
        // fb_margin_override dimensions.
        setPadding(getResources().getDimensionPixelSize(R.dimen.fb_margin_override_lr),
                getResources().getDimensionPixelSize(R.dimen.fb_margin_override_top), 0,
                getResources().getDimensionPixelSize(R.dimen.fb_margin_override_bottom));

    }
}

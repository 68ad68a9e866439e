/*
 * Wires EEConfigActivity's toolbar, two toggle buttons, build number text and force-cache button
 * to the layout, attaching debouncing listeners that call the activity's click handlers. Every id
 * is required, so binding fails with the description text if one is missing.
 */
package com.mirotec.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mirotec.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EEConfigActivity_ViewBinding extends BaseActivity_ViewBinding {
    private EEConfigActivity target;
    private View lockCachingView;
    private View lockSingleAdView;
    /**
     * The force-cache button has no activity field and is held only here.
     */
    private View forceCacheView;

    @UiThread
    public EEConfigActivity_ViewBinding(EEConfigActivity target, View source) {
        super(target, source);
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.app_toolbar, "field 'toolbar'", Toolbar.class);
        // The same view becomes both the loclOnlockCaching field and the click target for
        // lockUnlockAdCachingClicked.
        View view = Utils.findRequiredView(source, R.id.ee_config_lock_unlock_caching, "field 'loclOnlockCaching' and method 'lockUnlockAdCachingClicked'");
        target.loclOnlockCaching = Utils.castView(view, R.id.ee_config_lock_unlock_caching, "field 'loclOnlockCaching'", Button.class);
        this.lockCachingView = view;
        // Debouncing ignores rapid repeat taps, so a double tap does not toggle the flag twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.lockUnlockAdCachingClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ee_config_lock_unlock_single_ad, "field 'loclOnlockSingleAd' and method 'lockUnlockAdSingleAdClicked'");
        target.loclOnlockSingleAd = Utils.castView(view, R.id.ee_config_lock_unlock_single_ad, "field 'loclOnlockSingleAd'", Button.class);
        this.lockSingleAdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.lockUnlockAdSingleAdClicked();
            }
        });
        target.versionNumber = Utils.findRequiredViewAsType(source, R.id.ee_config_build_number, "field 'versionNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ee_config_force_cache_now, "method 'forceCacheNowClicked'");
        this.forceCacheView = view;
        // A repeated tap in quick succession starts the caching service only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.forceCacheNowClicked();
            }
        });
    }
}

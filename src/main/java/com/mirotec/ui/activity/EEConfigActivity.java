/*
 * Provides a screen for ad behavior: one button toggles a preference that blocks ad refreshing,
 * another locks the ads to one chosen ad id or clears that lock, and a third starts the ad caching
 * service at once. refreshLockButtons reads both preferences and sets the labels, and each handler
 * that changes them calls it afterwards. The single-ad picker takes its choices from the cached ad
 * list in preferences.
 */
package com.mirotec.ui.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirotec.R;
import com.mirotec.network.enums.AdvertisimentAdTypeEnum;
import com.mirotec.network.model.AdvertisementAdModel;
import com.mirotec.service.AdCachService;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.AppPreferences;
import unnamed.CollectorUtils;
import unnamed.Filter;
import unnamed.LazyStream;

public class EEConfigActivity extends BaseActivity {
    @BindView(R.id.ee_config_lock_unlock_caching)
    Button loclOnlockCaching;

    @BindView(R.id.ee_config_lock_unlock_single_ad)
    Button loclOnlockSingleAd;
    @BindView(R.id.app_toolbar)
    Toolbar toolbar;

    @BindView(R.id.ee_config_build_number)
    TextView versionNumber;

    @SuppressLint({"SetTextI18n"})
    private void refreshLockButtons() {
        // A set block flag shows the unlock label; any non-empty locked ad id counts as locked.
        if (AppPreferences.isEeConfigBlockAdRefresh(this.preferences)) {
            this.loclOnlockCaching.setText("UN-LOCK AD CACHING");
        } else {
            this.loclOnlockCaching.setText("LOCK AD CACHING");
        }
        if (!AppPreferences.getEeConfigLockOnOneAdId(this.preferences).equals("")) {
            this.loclOnlockSingleAd.setText("UN-LOCK SIMGLE AD");
        } else {
            this.loclOnlockSingleAd.setText("LOCK SINGLE Ad");
        }
    }

    private void showSingleAdPicker() {
        List<String> advertisers = new ArrayList();
        // The TypeToken keeps the generic element type, so Gson builds AdvertisementAdModel
        // objects rather than maps.
        Type typeOfAdObject = new TypeToken<List<AdvertisementAdModel>>() {
        }.getType();
        String loadList = AppPreferences.getCachedAdds(this.preferences);
        // With no cached list nothing is shown and the lock stays unset.
        if (!loadList.isEmpty()) {
            // only ads that are cached or are images/gifs can be shown
            final List<AdvertisementAdModel> ads = LazyStream.fromList(this.gson.<List<AdvertisementAdModel>>fromJson(loadList, typeOfAdObject)).filter(new Filter<AdvertisementAdModel>() {
                @Override
                public boolean accept(AdvertisementAdModel p) {
                    boolean usable = false;
                    try {
                        // The cache key is the ad's hashCode as text; an IOException from the
                        // cache leaves the ad out, even an image or gif.
                        if (EEConfigActivity.this.adCache.get(String.valueOf(p.hashCode())) != null) {
                            usable = true;
                        } else if (p.ad_type.equals(AdvertisimentAdTypeEnum.image) || p.ad_type.equals(AdvertisimentAdTypeEnum.gif)) {
                            usable = true;
                        }
                    } catch (IOException e) {
                    }
                    return usable;
                }
            }).collect(CollectorUtils.toList());
            // When no ad passes the filter no dialog appears.
            if (!ads.isEmpty()) {
                Collections.sort(ads, new Comparator<AdvertisementAdModel>() {
                    @Override
                    public int compare(AdvertisementAdModel p1, AdvertisementAdModel p2) {
                        // Ascending by priority: ads with priorities 3, 1 and 2 are listed as 1,
                        // 2, 3.
                        return p1.priority - p2.priority;
                    }
                });
                for (AdvertisementAdModel add : ads) {
                    advertisers.add(add.advertiser);
                }
                // Item positions follow the sorted ads list, so the tapped index picks the ad
                // whose advertiser was shown.
                CharSequence[] items = advertisers.toArray(new CharSequence[advertisers.size()]);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("select the ad").setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        String adId = ads.get(which).ad_id;
                        // Stored and refreshed inside the click because the dialog returns at
                        // once: the refresh in lockUnlockAdSingleAdClicked runs before any choice
                        // and still shows the unlocked label.
                        AppPreferences.setEeConfigLockOnOneAdId(EEConfigActivity.this.preferences, adId);
                        EEConfigActivity.this.refreshLockButtons();
                    }
                });
                builder.create().show();
            }
        }
    }

    @OnClick
    void forceCacheNowClicked() {
        // Starts caching right away; the block flag is not checked here.
        startService(new Intent(this, AdCachService.class));
    }

    @OnClick
    void lockUnlockAdCachingClicked() {
        if (AppPreferences.isEeConfigBlockAdRefresh(this.preferences)) {
            AppPreferences.setEeConfigBlockAdRefresh(this.preferences, false);
        } else {
            AppPreferences.setEeConfigBlockAdRefresh(this.preferences, true);
        }
        refreshLockButtons();
    }

    @OnClick
    void lockUnlockAdSingleAdClicked() {
        // An empty id means no lock, so the picker opens; otherwise the lock is cleared at once.
        if (AppPreferences.getEeConfigLockOnOneAdId(this.preferences).equals("")) {
            showSingleAdPicker();
        } else {
            AppPreferences.setEeConfigLockOnOneAdId(this.preferences, "");
        }
        refreshLockButtons();
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ee_config);
        bindViews();
        setupToolbar(this.toolbar, "DON'T PANIC");
        getNavigationView().setCheckedItem(R.id.home);
        refreshLockButtons();
        // The code is fixed text and matches the 173 that BootActivity stores as the local version
        // code.
        this.versionNumber.setText("Version Code : 173");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            // The toolbar's home arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Hides the first menu item; getItem(0) needs a menu with at least one item.
        menu.getItem(0).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }
}

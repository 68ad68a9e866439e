package com.mirotec.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.mirotec.R;

import unnamed.DeviceInfo;

/**
 * Shows the app's version code and name and marks its entry in the navigation drawer as checked.
 * A long press on the version opens the debug ad config.
 */
public class ImpressActivity extends BaseActivity {

    @BindView(R.id.ee_config_build_number)
    TextView versionNumber;
    @BindView(R.id.app_toolbar)
    Toolbar toolbar;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_impress);
        bindViews();
        setupToolbar(toolbar, getString(R.string.impress_title));
        getNavigationView().setCheckedItem(R.id.impress);
        // The labels are fixed English text, which is why onCreate suppresses the lint warning.
        versionNumber.setText("Version Code : " + DeviceInfo.getAppVersionCodeText() + "\n\n Version Name : "
                + DeviceInfo.getAppVersionName());
        versionNumber.setOnLongClickListener(v -> {
            openActivity(EEConfigActivity.class, null, false);
            return true;
        });
    }
}

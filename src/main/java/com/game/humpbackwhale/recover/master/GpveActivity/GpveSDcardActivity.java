/*
 * Scan screen that sets the shared scan layout and runs the base class setup steps in the same
 * order as GpveScanActivity. Its fragment tag comes from ScanTagProvider instead of a fixed
 * constant.
 */
package com.game.humpbackwhale.recover.master.GpveActivity;

import android.os.Bundle;

import com.mobiwhale.gpve.R;

import com.umeng.analytics.MobclickAgent;
import app.remote.ScanTagProvider;

public class GpveSDcardActivity extends GpveScanBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.gpve_activity_scan);

        initViews();
        loadInterstitialAds();
        bindActionBarClicks();
        setupViewPager();
        initBilling();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public String getFragmentTag() {
        // Asked of the provider on each call, with this activity as context.
        return ScanTagProvider.getScanTag(this);
    }
}

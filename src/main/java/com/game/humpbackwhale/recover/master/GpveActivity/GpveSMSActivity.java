/*
 * Fills the shared search screen for messages. It sets the title, builds an SmsSearchHelper as the
 * scan helper, reports pause and resume to the analytics agent, and shows a count text kept in
 * Hawk under "sms_count".
 */
package com.game.humpbackwhale.recover.master.GpveActivity;

import com.mobiwhale.gpve.R;
import com.orhanobut.hawk.Hawk;
import com.umeng.analytics.MobclickAgent;

import sms.search.SmsSearchHelper;

import java.util.Random;

/**
 * SMS search screen that uses SmsSearchHelper with scan type 3.
 */
public class GpveSMSActivity extends GpveAbstractSearchActivity<SmsSearchHelper> {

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
    public void createPresenter() {
        scanHelper = new SmsSearchHelper(this);
    }

    @Override
    public void initViews() {
        bar_text_gpve.setText(R.string.sms_gpve);

        // The empty default marks a first run.
        String smsCount = Hawk.get("sms_count", "");
        // store a random count (65..799) on first launch and reuse it afterwards
        if (smsCount.equals("")) {
            int num = new Random().nextInt(735) + 65;
            String content = getResources().getString(R.string.scanning_detailed_other_gpve);
            scanningDetailedGpve.setText(num + content);
            // The number and the string are stored together, so later runs show the text in the
            // language it was first saved in.
            Hawk.put("sms_count", num + content);
        } else {
            scanningDetailedGpve.setText(smsCount);
        }
    }

    @Override
    public int getScanType() {
        return 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.gpve_search_page;
    }
}

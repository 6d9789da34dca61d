/*
 * Call-log search screen: it uses CallLogPresenter as the search helper, scan type 5 and the
 * gpve_search_page layout, and reports session pauses and resumes to MobclickAgent. initViews sets
 * the title and a detail line that is kept in Hawk storage across launches.
 */
package com.game.humpbackwhale.recover.master.GpveActivity;

import com.mobiwhale.gpve.R;

import com.orhanobut.hawk.Hawk;
import lib.recovery.scan.engine.core.search.presenter.CallLogPresenter;
import com.umeng.analytics.MobclickAgent;

import java.util.Random;

public class GpveCalllogsActivity extends GpveAbstractSearchActivity<CallLogPresenter> {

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
        scanHelper = new CallLogPresenter(this);
    }

    @Override
    public void initViews() {
        bar_text_gpve.setText(R.string.activity_new_main_calllogs_gpve);

        // The stored value is the whole detail text, number plus suffix, so later launches show
        // the same line unchanged.
        String smsCount = Hawk.get("sms_count", "");
        // store a random count on first launch and reuse it afterwards
        if (smsCount.equals("")) {
            Random random = new Random();
            // nextInt(735) yields 0 to 734, so num falls between 65 and 799 inclusive.
            int num = random.nextInt(735) + 65;

            String content = getResources().getString(R.string.scanning_detailed_other_gpve);
            scanningDetailedGpve.setText(num + content);
            Hawk.put("sms_count", num + content);
        } else {
            scanningDetailedGpve.setText(smsCount);
        }

    }

    /**
     * Left empty, so the default scan preparation in ScanViewDefaults is skipped for this screen.
     */
    @Override
    public void prepareScan() {
    }

    @Override
    public int getScanType() {
        return 5;
    }

    @Override
    public int getLayoutId() {
        return R.layout.gpve_search_page;
    }
}

/*
 * Contacts scan screen built on GpveAbstractSearchActivity: it reports scan type 4, creates a
 * ContactsSearchPresenter as its scanHelper, and sets the bar title and the scanning-detail text
 * when its views are initialised.
 */
package com.game.humpbackwhale.recover.master.GpveActivity;

import com.mobiwhale.gpve.R;

import com.orhanobut.hawk.Hawk;
import com.umeng.analytics.MobclickAgent;
import lib.app.core.common.base.search.contacts.ContactsSearchPresenter;

import java.util.Random;

public class GpveContactsActivity extends GpveAbstractSearchActivity<ContactsSearchPresenter> {

    @Override
    public int getLayoutId() {
        return R.layout.gpve_search_page;
    }

    @Override
    public int getScanType() {
        return 4;
    }

    @Override
    public void initViews() {
        bar_text_gpve.setText(R.string.activity_new_main_contacts_gpve);
        // The generated count is stored so the same text is shown on later visits
        String scanning_detailed = Hawk.get("sms_count", "");
        // An empty value means nothing has been saved yet, since the default passed to Hawk.get is
        // also empty.
        if (scanning_detailed.equals("")) {
            // nextInt(735) gives 0 to 734, so the shown count runs from 65 to 799 and is followed
            // by the text of the string resource.
            int random = new Random().nextInt(735) + 65;
            scanning_detailed = String.valueOf(random) + getResources().getString(R.string.scanning_detailed_other_gpve);
            scanningDetailedGpve.setText(scanning_detailed);
            Hawk.put("sms_count", scanning_detailed);
        } else {
            scanningDetailedGpve.setText(scanning_detailed);
        }
    }

    public void loadData() {

    }

    @Override
    public void createPresenter() {
        scanHelper = new ContactsSearchPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

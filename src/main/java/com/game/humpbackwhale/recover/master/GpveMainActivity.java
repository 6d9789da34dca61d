/*
 * Each tile's tap goes through onBinClick, which reports an analytics event through EventTracker.
 * It then opens the matching screen or, for the people tile, DialogManager's more dialog.
 * ButterKnife binds the views after the layout is set. Umeng's MobclickAgent is told of every
 * resume and pause so it can track visits.
 */
package com.game.humpbackwhale.recover.master;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.game.humpbackwhale.recover.master.GpveActivity.GpveCalllogsActivity;
import com.game.humpbackwhale.recover.master.GpveActivity.GpveContactsActivity;
import com.game.humpbackwhale.recover.master.GpveActivity.GpveSDcardActivity;
import com.game.humpbackwhale.recover.master.GpveActivity.GpveSMSActivity;
import com.game.humpbackwhale.recover.master.GpveActivity.GpveScanActivity;
import com.mobiwhale.gpve.R;
import com.umeng.analytics.MobclickAgent;

import app.remote.DialogManager;
import app.remote.EventTracker;
import butterknife.ButterKnife;

/**
 * Main screen: one tile per job (photos and videos, SD card, call logs, SMS, contacts) and the
 * support tile.
 */
public class GpveMainActivity extends AppCompatActivity {

    public LinearLayout llFile_Gpve;
    public LinearLayout ll_calllog_Gpve;
    public LinearLayout ll_sms_Gpve;
    public LinearLayout ll_contacts_Gpve;
    public ImageView im_user_Gpve;
    public ImageView im_sms_Gpve;
    public ImageView im_call_Gpve;
    public LinearLayout tv_sdcard_Gpve;
    public ImageView im_sdcard_Gpve;
    public TextView tv_whatsapp_text_gpve;

    /**
     * A static entry point for other screens; it adds no extras or flags to the Intent.
     */
    public static void startMainActivity(Activity activity) {
        activity.startActivity(new Intent(activity, GpveMainActivity.class));
    }

    /** Opens the repair guide (after the success popup). */
    public static void triggerGuide(Activity activity) {
        // Passes the same activity for both parameters of showRepairDialog.
        DialogManager.getInstance().showRepairDialog(activity, activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gpve_activity_main);
        // Must follow setContentView, because binding looks up views in the layout that was just
        // set.
        ButterKnife.bind(this);
    }

    public void onBinClick(View view) {
        // The cases match the clicked view's id, and an id not listed does nothing. Every case
        // reports its event first and navigates after.
        switch (view.getId()) {
            case R.id.tv_file_Gpve:
                EventTracker.reportEvent(this, EventTracker.mainPv);
                startActivity(new Intent(this, GpveScanActivity.class));
                break;
            case R.id.tv_sdcard_Gpve:
                EventTracker.reportEvent(this, EventTracker.mainSd);
                startActivity(new Intent(this, GpveSDcardActivity.class));
                break;
            case R.id.tv_calllog_Gpve:
                EventTracker.reportEvent(this, EventTracker.mainCall);
                startActivity(new Intent(this, GpveCalllogsActivity.class));
                break;
            case R.id.tv_sms_Gpve:
                EventTracker.reportEvent(this, EventTracker.mainSms);
                startActivity(new Intent(this, GpveSMSActivity.class));
                break;
            case R.id.tv_contacts_Gpve:
                EventTracker.reportEvent(this, EventTracker.mainContacts);
                startActivity(new Intent(this, GpveContactsActivity.class));
                break;
            case R.id.tv_whatsapp_gpve:
                EventTracker.reportEvent(this, EventTracker.mainPeople);
                // Unlike the other tiles, this one starts no activity and stays on this screen.
                DialogManager.getInstance().showMoreDialog(this, false);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent.onResume and onPause are paired with this activity's own lifecycle so that
        // Umeng can time each visit.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

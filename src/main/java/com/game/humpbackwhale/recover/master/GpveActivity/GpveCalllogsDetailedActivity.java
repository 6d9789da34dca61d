/*
 * Shows every recorded call for one contact section found by the call-log scan. onCreate reads a
 * "sectionId" extra and asks the scan view registered under type 5 for that section through its
 * scanHelper. It then fills the name and number headers and hands the section's call list to
 * CallLogsAdapter. The adapter turns each GpveCalllogsBean into a row with an icon, a label, a
 * formatted date and a duration. setContentView must run before ButterKnife.bind and
 * setupRecyclerView, because both look up views in the inflated layout.
 */
package com.game.humpbackwhale.recover.master.GpveActivity;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.CallLog;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.game.humpbackwhale.recover.master.GpveModel.GpveCalllogsBean;
import com.game.humpbackwhale.recover.master.GpveModel.GpveCalllogsSection;
import com.mobiwhale.gpve.R;

import com.blankj.utilcode.util.LogUtils;
import lib.recovery.scan.engine.core.ScanEngine;
import com.umeng.analytics.MobclickAgent;
import com.blankj.utilcode.util.BarUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class GpveCalllogsDetailedActivity extends AppCompatActivity {

    @BindView(R.id.phone_name_textGpve_gpve)
    public TextView name_text_gpve;

    @BindView(R.id.phone_num_text_gpve)
    public TextView num_text_gpve;

    @BindView(R.id.recove_gpve)
    public RelativeLayout reRecoveGpve;

    public GpveCalllogsSection section;

    public RecyclerView recyclerView;
    public CallLogsAdapter adapter;

    /**
     * Configures the list found by resId with a vertical LinearLayoutManager and the given
     * adapter, stores it in the recyclerView field and also returns it. setHasFixedSize lets
     * RecyclerView skip a full relayout when only the adapter contents change. viewCacheSize is
     * how many off-screen rows are kept before they are recycled, and nested scrolling is turned
     * off.
     */
    public RecyclerView setupRecyclerView(CallLogsAdapter adapter, int resId, int viewCacheSize) {
        recyclerView = findViewById(resId);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(viewCacheSize);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /**
     * Binds one call record per row of the gpve_item_detailed_calllogs layout; a single
     * SimpleDateFormat is shared by all rows of this adapter.
     */
    public class CallLogsAdapter extends BaseQuickAdapter<GpveCalllogsBean, BaseViewHolder> {
        public SimpleDateFormat dateFormat;

        public CallLogsAdapter(List<GpveCalllogsBean> list) {
            super(R.layout.gpve_item_detailed_calllogs, list);
            // Month, day and year, then a 12-hour time with an AM/PM marker, in the device's
            // default locale.
            dateFormat = new SimpleDateFormat("MM月 dd,yyyy,hh:mm a");
        }

        @Override
        public void convert(BaseViewHolder helper, GpveCalllogsBean item) {
            if (item.getTypeGpve() == CallLog.Calls.INCOMING_TYPE) {
                helper.setImageResource(R.id.phone_imageGpve, R.drawable.gpve_call_000);
                helper.setText(R.id.phone_numberGpve, R.string.incoming_call_gpve);
            } else if (item.getTypeGpve() == CallLog.Calls.OUTGOING_TYPE) {
                if (item.getDurationGpve() > 0) {
                    helper.setImageResource(R.id.phone_imageGpve, R.drawable.gpve_call_001);
                    helper.setText(R.id.phone_numberGpve, R.string.outgoing_call_gpve);
                }else {
                    // An outgoing call without duration was never connected
                    helper.setImageResource(R.id.phone_imageGpve, R.drawable.gpve_call_003);
                    helper.setText(R.id.phone_numberGpve, R.string.failed_call_gpve);
                }
            } else {
                helper.setImageResource(R.id.phone_imageGpve, R.drawable.gpve_call_002);
                helper.setText(R.id.phone_numberGpve, R.string.missed_call_gpve);
            }

            // SimpleDateFormat formats a Number as milliseconds since the epoch.
            helper.setText(R.id.phone_timeGpve, dateFormat.format(Long.valueOf(item.getDateGpve())));

            int duration = item.getDurationGpve();
            // Cleared first, so a reused row does not keep another call's duration.
            helper.setText(R.id.phone_duration_numGpve, "");
            if (duration > 0) {
                // Splits the seconds into hours, minutes and seconds and prints only the nonzero
                // parts. For 3725 seconds, hour becomes 1 leaving 125, then minute becomes 2
                // leaving 5, giving "1 hour 2 min 5 sec".
                int hour, minute, second;

                second = duration;
                hour = minute = 0;
                if (second >= 3600) {
                    hour = second / 3600;
                    second -= hour * 3600;
                }
                if (second >= 60) {
                    minute = second / 60;
                    second -= minute * 60;
                }

                StringBuffer buffer = new StringBuffer();
                if (hour > 0) {
                    buffer.append(hour);
                    buffer.append(" hour ");
                }
                if (minute > 0) {
                    buffer.append(minute);
                    buffer.append(" min ");
                }
                if (second > 0) {
                    buffer.append(second);
                    buffer.append(" sec");
                }
                // Missed calls keep the empty text set above even when a duration is recorded.
                if (item.getTypeGpve() != CallLog.Calls.MISSED_TYPE)
                    helper.setText(R.id.phone_duration_numGpve, buffer.toString());
            }

            LogUtils.d("typeGpve = " + item.getTypeGpve() + " duration=" + item.getDurationGpve());
        }
    }

    /**
     * Replaces the title with the custom layout resId and shows a back arrow tinted with the
     * call-log back color. If the activity has no support action bar, nothing is changed and null
     * is returned.
     */
    public ActionBar setupActionBar(int resId) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(resId);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0f);
            Drawable drawable = getResources().getDrawable(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
            drawable.setColorFilter(getResources().getColor(R.color.calllogdetailedbackGpve), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(drawable);
        }
        return actionBar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gpve_calllogs_item_detailed);
        setupActionBar(R.layout.gpve_constacts_actionbar_layout);
        ButterKnife.bind(this);

        // A missing extra gives 0, which is passed on to getSectionById unchanged.
        long id = getIntent().getLongExtra("sectionId", 0L);

        // The scan screen registered under type 5 must still exist and be a GpveCalllogsActivity,
        // since its scanHelper holds the sections; the cast fails otherwise.
        GpveCalllogsActivity activity = (GpveCalllogsActivity) ScanEngine.getInstance().getScanView(5);
        section =  activity.scanHelper.getSectionById(id);

        name_text_gpve.setText(section.nameGpve);
        // The header number is taken from the first call, so the section must hold at least one
        // call.
        num_text_gpve.setText(section.getCopyGpve().get(0).getNumberGpve());
        BarUtils.setStatusBarColor(this, getResources().getColor(R.color.barColorGpve));

        adapter = new CallLogsAdapter(section.getCopyGpve());
        recyclerView = setupRecyclerView(adapter, R.id.rc_list_gpve, 1);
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home button only finishes this screen; every other item goes to the default
        // handling.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


}

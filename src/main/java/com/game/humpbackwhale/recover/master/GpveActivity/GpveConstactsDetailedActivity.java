/*
 * Lists the phone numbers of one contact section found by the contacts scan. onCreate reads the
 * "sectionId" extra and looks the section up through the scanHelper of the scan view registered
 * under type 4. It shows the section name and feeds the section's numbers to ContactsAdapter,
 * which puts one number per row. The layout is set before ButterKnife.bind and setupRecyclerView
 * so that both can find their views.
 */
package com.game.humpbackwhale.recover.master.GpveActivity;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.game.humpbackwhale.recover.master.GpveModel.GpveContactsBean;
import com.game.humpbackwhale.recover.master.GpveModel.GpveContactsSection;
import com.mobiwhale.gpve.R;

import lib.recovery.scan.engine.core.ScanEngine;
import com.umeng.analytics.MobclickAgent;
import com.blankj.utilcode.util.BarUtils;

import java.util.List;

public class GpveConstactsDetailedActivity extends AppCompatActivity {

    @BindView(R.id.phone_name_textGpve_gpve)
    public TextView name_text_gpve;

    @BindView(R.id.recove_gpve)
    public RelativeLayout reRecoveGpve;

    public GpveContactsSection section;

    public RecyclerView recyclerView;
    public ContactsAdapter adapter;

    /**
     * Sets up the list found by resId as a vertical, fixed-size list that caches viewCacheSize
     * off-screen rows and has nested scrolling off. The configured view is stored in the
     * recyclerView field and also returned.
     */
    public RecyclerView setupRecyclerView(ContactsAdapter adapter, int resId, int viewCacheSize) {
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
     * Each row shows only the phone number string of one GpveContactsBean.
     */
    public class ContactsAdapter extends BaseQuickAdapter<GpveContactsBean, BaseViewHolder> {

        public ContactsAdapter(List<GpveContactsBean> list) {
            super(R.layout.gpve_item_detailed_constacts, list);
        }

        @Override
        public void convert(BaseViewHolder helper, GpveContactsBean item) {
            helper.setText(R.id.phone_numberGpve, item.getPhone_numberGpve());
        }
    }

    /**
     * Puts the custom layout resId in the action bar with a tinted back arrow. With no support
     * action bar it does nothing and returns null.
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
        setContentView(R.layout.gpve_constacts_item_detailed);
        setupActionBar(R.layout.gpve_constacts_actionbar_layout);
        ButterKnife.bind(this);

        // Without the extra, the id is 0 and is looked up as is.
        long id = getIntent().getLongExtra("sectionId", 0L);

        // Type 4 must map to a live GpveContactsActivity, whose scanHelper owns the sections; any
        // other view makes the cast fail.
        GpveContactsActivity activity = (GpveContactsActivity) ScanEngine.getInstance().getScanView(4);
        section = activity.scanHelper.getSectionById(id);

        name_text_gpve.setText(section.nameGpve);
        BarUtils.setStatusBarColor(this, getResources().getColor(R.color.barColorGpve));

        adapter = new ContactsAdapter(section.getCopyGpve());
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
        // Home finishes the screen; any other item falls through to the default handler.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


}

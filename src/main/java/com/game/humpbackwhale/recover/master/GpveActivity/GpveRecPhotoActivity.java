/*
 * Hosts a two-tab pager, photos first and videos second, under a custom action bar; start()
 * throttles repeated launches. onCreate sets the layout, installs the action bar and binds views,
 * builds the pager, and reads the scan type from the intent last. The home action closes the
 * screen, and clearDiskCache() empties Glide's disk cache on a background task.
 */
package com.game.humpbackwhale.recover.master.GpveActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.game.humpbackwhale.recover.master.GpveAdaper.GpveMyPagerAdapter;
import com.game.humpbackwhale.recover.master.GpveFragment.GpveRecPhotoFragment;
import com.game.humpbackwhale.recover.master.GpveFragment.GpveRecVideoFragment;
import com.google.android.material.tabs.TabLayout;
import com.mobiwhale.gpve.R;

import app.remote.EventTracker;
import com.gpve.recover.app.core.util.TaskRunner;
import com.umeng.analytics.MobclickAgent;

import jonathanfinerty.once.Once;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import async.task.Task;

public class GpveRecPhotoActivity extends GpveBaseActivity {

    @BindView(R.id.view_pager_gpve)
    public ViewPager viewpagerGpve;
    @BindView(R.id.tab_layout_gpve)
    public TabLayout tablayoutGpve;
    /**
     * Read from the "type" extra; start() always passes 1, and 0 is the default when the extra is
     * absent.
     */
    public int scanType;

    /**
     * 启动GpveRecPhotoActivity
     *
     * @param context
     */
    public static void start(Context context) {
        // beenDone with a 1000 ms window is true when the tag was marked within the last second. A
        // second tap inside that second shows a toast instead of opening a duplicate screen.
        if (Once.beenDone(TimeUnit.MILLISECONDS, 1000, "GpveRecPhotoActivity")) {
            ToastUtils.showLong("Please wait...");
            return;
        }
        // Marked only on the path that really launches, so the one-second window restarts at each
        // launch.
        Once.markDone("GpveRecPhotoActivity");
        EventTracker.reportEvent(context, "PV_view");
        Intent starter = new Intent(context, GpveRecPhotoActivity.class);
        starter.putExtra("type", 1);
        context.startActivity(starter);
    }

    private void setupViewPager() {
        // 将frags中的元素加入adapter当中

        ArrayList<Fragment> fragments = new ArrayList<>();
        Fragment photoFragment = new GpveRecPhotoFragment();
        Fragment videoFragment = new GpveRecVideoFragment();
        // List order is tab order: index 0 is photos, the page setCurrentItem(0) selects.
        fragments.add(photoFragment);
        fragments.add(videoFragment);
        GpveMyPagerAdapter pagerAdapter = new GpveMyPagerAdapter(getSupportFragmentManager(), 0);
        pagerAdapter.setFragments(fragments);
        viewpagerGpve.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's pages, so it must run after
        // setAdapter.
        tablayoutGpve.setupWithViewPager(viewpagerGpve);
        viewpagerGpve.setCurrentItem(0);
    }

    private void initViews() {
    }

    private void setupActionBar() {
        setupCustomActionBar(R.layout.gpve_actionbar_recover);
        // Binding must happen before setupViewPager, which uses the bound pager and tab layout
        // fields.
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gpve_activity_recphoto);
        initViews();
        setupActionBar();
        setupViewPager();
        scanType = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action bar's home/up button; here it simply closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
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
    public void onStop() {
        super.onStop();
    }

    public void clearDiskCache() {
        // Glide requires clearDiskCache to run off the main thread, hence the background task.
        TaskRunner.create().submit(new Task<String>() {
            @Override
            public void run() {
                Glide.get(GpveRecPhotoActivity.this).clearDiskCache();
            }
        });
    }
}

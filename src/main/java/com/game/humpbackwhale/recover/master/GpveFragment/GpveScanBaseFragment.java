/*
 * Found files arrive through onFileFound and are all kept in items. Each then passes through
 * showIfAccepted, which checks it against the saved settings and groups it under one header node
 * per calendar day in the adapter. Only the tab given a fragmentTag starts the ScanManager scan
 * and later stops it, and scan progress and completion go unchanged to onScanListener. Ticking a
 * box rechecks whether any tab under the parent FragmentManager has a checked file. reloadData
 * rebuilds the list from items without scanning again.
 */
package com.game.humpbackwhale.recover.master.GpveFragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.game.humpbackwhale.recover.master.GpveActivity.GpveAbstractPagerActivity;
import com.game.humpbackwhale.recover.master.GpveModel.GpveNode.GpveItemNode;
import com.game.humpbackwhale.recover.master.GpveModel.GpveNode.GpveRootNode;
import com.game.humpbackwhale.recover.master.GpveModel.GpveScanSectionAdapter;
import com.game.humpbackwhale.recover.master.GpveModel.GpveVideoPhotoSettingBean;
import com.gpve.recover.app.core.util.ScanManager;
import com.mobiwhale.gpve.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A tab of the scan screen: the files of its type that ScanManager finds, one GpveRootNode per
 * day, showing only what the saved scan settings accept. The fragment given a tag scans that
 * folder and passes the scan's progress and end to its OnScanListener.
 */
public abstract class GpveScanBaseFragment extends GpveAbstractFragment<GpveScanSectionAdapter>
        implements ScanManager.ScanCallback {

    /**
     * Used without a null check in the click handler and the scan callbacks, so it must be set
     * before the list is tapped or the scan reports.
     */
    public OnScanListener onScanListener;

    /**
     * The folder path handed to ScanManager.startScan; when it is null, this tab neither starts
     * nor stops the scan.
     */
    public String fragmentTag;

    /** Everything found of this fragment's type, shown or not. */
    public List<GpveItemNode> items = new ArrayList<>();

    /**
     * The key is the file's date formatted as yyyy-MM-dd, giving one header per calendar day.
     * reloadData clears it together with the adapter so the two stay in step.
     */
    public Map<String, GpveRootNode> rootsByDay = new HashMap<>();

    /**
     * Read once at construction; reloadData reads it again.
     */
    public GpveVideoPhotoSettingBean settings = GpveVideoPhotoSettingBean.load();

    public GpveScanBaseFragment() {
        adapter = new GpveScanSectionAdapter();
    }

    /** 0 for photos, 1 for videos. */
    public abstract int getFileType();

    public void setOnScanListener(OnScanListener onScanListener) {
        this.onScanListener = onScanListener;
    }

    public void setFragmentTag(String fragmentTag) {
        this.fragmentTag = fragmentTag;
    }

    /**
     * Pausing and resuming go to the shared ScanManager, so they affect the scan for every tab,
     * not only this one.
     */
    public void setPaused(boolean paused) {
        ScanManager.getInstance().setPaused(paused);
    }

    public boolean isPaused() {
        return ScanManager.getInstance().isPaused();
    }

    @Override
    public int getLayoutId() {
        return R.layout.gpve_fragment_recover;
    }

    @Override
    public int getSpanCount() {
        return 3;
    }

    @Override
    public void initViews(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.rc_list_gpve);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), getSpanCount()));
        adapter.addChildClickViewIds(R.id.item_select_box_gpve);
        // Flips the tapped file's state, then ORs the checked state of every file in every scan
        // tab of the parent FragmentManager. The listener therefore hears true while any tab still
        // has a selection. Header nodes fail the instanceof test and are skipped.
        adapter.setOnItemChildClickListener((a, box, position) -> {
            GpveItemNode node = (GpveItemNode) adapter.getItem(position);
            node.setCheckedGpve(!node.isCheckedGpve());
            boolean anyChecked = false;
            for (Fragment tab : getParentFragmentManager().getFragments()) {
                if (!(tab instanceof GpveScanBaseFragment)) continue;
                for (BaseNode item : ((GpveScanBaseFragment) tab).adapter.getData()) {
                    anyChecked |= item instanceof GpveItemNode && ((GpveItemNode) item).isCheckedGpve();
                }
            }
            onScanListener.onSelectionChanged(anyChecked);
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        // Only the tagged tab starts the scan, registering itself as the callback.
        if (fragmentTag != null) {
            ScanManager.getInstance().startScan(fragmentTag, this);
        }
    }

    @Override
    public void onDestroy() {
        // The callback is removed first so no result reaches this fragment after it is gone; the
        // tagged tab then also stops the shared scan.
        ScanManager.getInstance().removeScanCallback(this);
        if (fragmentTag != null) {
            ScanManager.getInstance().stop();
        }
        super.onDestroy();
    }

    /** Shows again what the settings, perhaps just saved, accept. */
    public void reloadData() {
        settings = GpveVideoPhotoSettingBean.load();
        // The map and the list are emptied together, because roots left in the map would make
        // showIfAccepted add files under headers that are no longer in the adapter.
        rootsByDay.clear();
        adapter.setList(new ArrayList<>());
        // Replays every found file in discovery order. The same node objects are reused, so their
        // checked state carries over.
        for (GpveItemNode node : items) {
            showIfAccepted(node);
        }
    }

    private void showIfAccepted(GpveItemNode node) {
        // A rejected file stays in items and can appear after a later reloadData.
        if (!GpveAbstractPagerActivity.shouldShowAlbum(settings, node)) return;
        String day = TimeUtils.millis2String(node.getDateGpve(), "yyyy-MM-dd");
        GpveRootNode root = rootsByDay.get(day);
        // The first accepted file of a day creates that day's root from itself and appends the
        // root at the end; later files of the same day go under it. For example, three files of
        // one day and one file of another day give two headers.
        if (root == null) {
            root = new GpveRootNode(node, node.getDateGpve());
            rootsByDay.put(day, root);
            adapter.addData(root);
        } else {
            adapter.nodeAddData(root, node);
        }
    }

    @Override
    public void onFileFound(File file, int type) {
        // Each tab builds nodes only for its own type, so the photo tab (0) ignores files reported
        // with type 1.
        if (type != getFileType()) return;
        GpveItemNode node = new GpveItemNode(type, file.getPath(), file.lastModified(), file.length(), file.getName());
        // Stored before filtering so that reloadData can show the file later if the settings
        // change.
        items.add(node);
        showIfAccepted(node);
    }

    @Override
    public void onScanProgress(int detailNum, int ignoreNum) {
        // Both counts pass through unchanged.
        onScanListener.onScanProgress(detailNum, ignoreNum);
    }

    @Override
    public void onScanFinished(int detailNum, int ignoreNum) {
        onScanListener.onScanFinished(detailNum, ignoreNum);
    }

    /** What the scan screen hears from its tabs. */
    public interface OnScanListener {
        void onScanFinished(int detailNum, int ignoreNum);

        void onSelectionChanged(boolean enabled);

        void onScanProgress(int detailNum, int ignoreNum);

        void onScanCountUpdated(int detailNum, int ignoreNum);
    }
}

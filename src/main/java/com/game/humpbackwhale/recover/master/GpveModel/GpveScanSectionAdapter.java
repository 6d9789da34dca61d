/*
 * BaseNodeAdapter flattens the node tree and asks getItemType for each row, then picks the
 * provider whose getItemViewType matches. The root provider is registered as full span, so in the
 * fragment's three-column grid each date header takes a whole row while files fill three per row.
 * Both providers only read node state; the check box's click is wired in the fragment.
 */
package com.game.humpbackwhale.recover.master.GpveModel;

import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.game.humpbackwhale.recover.master.GpveModel.GpveNode.GpveItemNode;
import com.game.humpbackwhale.recover.master.GpveModel.GpveNode.GpveRootNode;
import com.gpve.app.base.core.ImageOptions;
import com.mobiwhale.gpve.R;
import com.rey.material.widget.CheckBox;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * A scan tab's list: a full-width GpveRootNode header per day (view type 0) with its GpveItemNode
 * files under it (type 1), each with thumbnail, extension, size and a check box; a recovered
 * file's box is hidden.
 */
public class GpveScanSectionAdapter extends BaseNodeAdapter {

    public GpveScanSectionAdapter() {
        addFullSpanNodeProvider(new RootProvider());
        addNodeProvider(new ItemProvider());
    }

    @Override
    protected int getItemType(@NotNull List<? extends BaseNode> data, int position) {
        // Any node that is not a root is treated as a file, so only GpveRootNode and GpveItemNode
        // may be added; any other node would fail the file provider's cast.
        return data.get(position) instanceof GpveRootNode ? 0 : 1;
    }

    static class RootProvider extends BaseNodeProvider {
        @Override
        public int getItemViewType() {
            return 0;
        }

        @Override
        public int getLayoutId() {
            return R.layout.gpve_rec_header_text;
        }

        @Override
        public void convert(@NotNull BaseViewHolder helper, BaseNode item) {
            // Formats the root's last-modified time by day, using the same pattern the fragment
            // uses as its grouping key.
            helper.setText(R.id.revoce_file_path_gpve,
                    TimeUtils.millis2String(((GpveRootNode) item).getLastModifiedGpve(), "yyyy-MM-dd"));
        }
    }

    static class ItemProvider extends BaseNodeProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.gpve_section_ex6_item;
        }

        @Override
        public void convert(@NotNull BaseViewHolder helper, BaseNode item) {
            GpveItemNode node = (GpveItemNode) item;
            helper.setText(R.id.image_extension_gpve, node.getExtensionGpve().toUpperCase());
            // The size is cut to a whole number, so 1.9 MB shows as 1MB, with no space before the
            // unit.
            helper.setText(R.id.image_size_gpve, (int) node.getSizeGpve() + node.getUnitGpve());
            CheckBox box = helper.getView(R.id.item_select_box_gpve);
            box.setChecked(node.isCheckedGpve());
            // INVISIBLE, unlike GONE, keeps the cell layout the same for recovered and unrecovered
            // files.
            box.setVisibility(node.isRecovery() ? View.INVISIBLE : View.VISIBLE);
            ImageView thumbnail = helper.getView(R.id.iv_thumb_gpve);
            Glide.with(thumbnail).load(node.getPathGpve()).apply(ImageOptions.getInstance().getOptions()).into(thumbnail);
        }
    }
}

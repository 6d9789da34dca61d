/*
 * Shows a grid of recovered images, one card per GpveAlbumBean with its extension label, size and
 * a thumbnail loaded by Glide. Tapping a thumbnail turns the bean's path into a File, wraps it in
 * a content URI from FileProvider and asks the system for a viewer with an ACTION_VIEW intent. If
 * no installed app can take it, the ActivityNotFoundException is printed and reported through
 * MobclickAgent instead of crashing. The layout's selection checkbox is always hidden here.
 */
package com.game.humpbackwhale.recover.master.GpveAdaper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.game.humpbackwhale.recover.master.GpveApp;
import com.game.humpbackwhale.recover.master.GpveModel.GpveAlbumBean;
import com.gpve.app.base.core.ImageOptions;
import com.mobiwhale.gpve.R;
import com.rey.material.widget.CheckBox;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public class GpveRecAdapter extends BaseQuickAdapter<GpveAlbumBean, GpveRecAdapter.GpveRecoverItemHolder> {
    /**
     * Every file is opened with this type, so any app that accepts images can be offered, whatever
     * the file's real format.
     */
    public final String mimeType = "image/*";

    public GpveRecAdapter() {
        super(R.layout.gpve_section_ex6_item);
    }

    @Override
    @NotNull
    public GpveRecoverItemHolder onCreateDefViewHolder(@NotNull ViewGroup parent, int viewType) {
        // Inflates the same layout as the constructor so the custom holder is built. attachToRoot
        // is false because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.gpve_section_ex6_item, parent, false);
        return new GpveRecoverItemHolder(view);
    }

    @Override
    public void convert(@NotNull GpveRecoverItemHolder helper, GpveAlbumBean item) {

        // A null extension is shown as UNKNOWN once upper-cased.
        String extension = item.getExtensionGpve() == null ? "unknown" : item.getExtensionGpve();
        helper.extensionText.setText(extension.toUpperCase());
        helper.selectBox.setVisibility(View.INVISIBLE);
        // The int cast truncates any fraction (3.7 shows as 3), and the unit is appended with no
        // space between them.
        int size = (int) item.getSizeGpve();
        helper.sizeText.setText(size + item.getUnitGpve());

        DrawableCrossFadeFactory options = new DrawableCrossFadeFactory.Builder()
                .setCrossFadeEnabled(true)
                .build();
        // Asks for a bitmap, shows a copy at a tenth of the size while the full image loads, then
        // cross-fades to it; the shared ImageOptions are applied last.
        Glide.with(helper.thumbnail)
                .asBitmap()
                .load(item.getPathGpve())
                .thumbnail(0.1f)
                .transition(BitmapTransitionOptions.withCrossFade(options))
                .apply(ImageOptions.getInstance().getOptions())
                .into(helper.thumbnail);
        helper.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item is captured on each bind, so a recycled holder's listener always opens the
                // bean it currently shows.
                openAlbum(item);
            }
        });

    }

    private void openAlbum(GpveAlbumBean bean) {
        // String.valueOf turns a null path into the text "null" instead of throwing.
        String path = String.valueOf(bean.getPathGpve());
        File file = new File(path);

        openFile(file);
    }

    public void openFile(File file) {

        // Opens the file through the app's FileProvider in a viewer app
        Intent intent = new Intent();
        // Throws IllegalArgumentException when the file is outside the paths set up for this
        // authority; only ActivityNotFoundException is caught below.
        Uri uriForFile = FileProvider.getUriForFile(getContext(), "com.game.bluewhale.restore.app.fileProvider", file);
        intent.setDataAndType(uriForFile, mimeType);
        // Lets startActivity work when the adapter's context is not an Activity; a non-Activity
        // context throws without this flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // The grants let the viewer open the content URI without needing storage permission of its
        // own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);


        try {
            getContext().startActivity(intent);

        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
            MobclickAgent.reportError(GpveApp.getInstance(), ex);

        }

    }


    /**
     * Finds each card view once, when the holder is created, so convert does not repeat
     * findViewById on every bind.
     */
    public class GpveRecoverItemHolder extends BaseViewHolder {
        public View rootView;
        public ImageView thumbnail;
        public TextView sizeText, extensionText;
        public CheckBox selectBox;


        public GpveRecoverItemHolder(View view) {
            super(view);
            this.rootView = view;
            this.thumbnail = view.findViewById(R.id.iv_thumb_gpve);
            this.selectBox = view.findViewById(R.id.item_select_box_gpve);
            this.extensionText = view.findViewById(R.id.image_extension_gpve);
            this.sizeText = view.findViewById(R.id.image_size_gpve);
        }

    }


}

/*
 * Only the header is bound with content. Its name comes from the constructor and its number from
 * the first entry of copyGpve, so copyGpve must hold at least one call before the section is
 * drawn. Rows use the same header layout and holder but bind nothing. The click handler is set
 * again at each bind and reads the purchase flag at tap time.
 */
package com.game.humpbackwhale.recover.master.GpveModel;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.game.humpbackwhale.recover.master.GpveActivity.GpveAbstractSearchActivity;
import com.game.humpbackwhale.recover.master.GpveActivity.GpveCalllogsDetailedActivity;
import com.mobiwhale.gpve.R;

import app.holder.CallViewHolder;

import java.util.ArrayList;

/**
 * The calls of one number, shown as one header row (name and number). A tap opens the calls in
 * GpveCalllogsDetailedActivity when purchased, otherwise the screen's purchase prompt.
 */
public class GpveCalllogsSection extends GpveAbstractSection<GpveCalllogsBean> {
    public GpveAbstractSearchActivity activityGpve;
    public String nameGpve;

    public GpveCalllogsSection(GpveAbstractSearchActivity activityGpve, String nameGpve, long dateGpve) {
        super(R.layout.gpve_search_header, R.layout.gpve_search_header, dateGpve, new ArrayList<GpveCalllogsBean>());
        this.activityGpve = activityGpve;
        this.nameGpve = nameGpve;
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new CallViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        CallViewHolder callHolder = (CallViewHolder) holder;
        callHolder.nameText.setText(nameGpve);
        callHolder.phoneNumber.setText(copyGpve.get(0).getNumberGpve());
        callHolder.rootView.setOnClickListener(v -> {
            if (activityGpve.isInAppData()) {
                // Only the section id goes in the Intent, as a long under sectionId; the calls
                // themselves are not passed.
                activityGpve.startActivity(new Intent(activityGpve, GpveCalllogsDetailedActivity.class).putExtra("sectionId", idGpve));
            } else {
                activityGpve.showPurchaseDialog(3);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new CallViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}

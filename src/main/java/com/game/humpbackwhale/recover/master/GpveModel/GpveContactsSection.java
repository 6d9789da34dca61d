/*
 * A header-only section like the call log one. The name comes from the constructor, and the number
 * shown is the first entry of copyGpve, which must therefore be non-empty before binding. Its date
 * is always 0, so any ordering by dateGpve puts all contact sections together. Rows bind nothing,
 * and the tap handler is set again on each bind and reads the purchase flag at tap time.
 */
package com.game.humpbackwhale.recover.master.GpveModel;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.game.humpbackwhale.recover.master.GpveActivity.GpveAbstractSearchActivity;
import com.game.humpbackwhale.recover.master.GpveActivity.GpveConstactsDetailedActivity;
import com.mobiwhale.gpve.R;

import app.holder.CallViewHolder;

import java.util.ArrayList;

/**
 * The numbers of one contact, shown as one header row (name and first number). A tap opens the
 * numbers in GpveConstactsDetailedActivity when purchased, otherwise the screen's purchase prompt.
 */
public class GpveContactsSection extends GpveAbstractSection<GpveContactsBean> {
    public GpveAbstractSearchActivity activityGpve;
    public String nameGpve;

    public GpveContactsSection(GpveAbstractSearchActivity activityGpve, String nameGpve) {
        super(R.layout.gpve_search_header, R.layout.gpve_search_header, 0, new ArrayList<GpveContactsBean>());
        this.activityGpve = activityGpve;
        this.nameGpve = nameGpve;
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new CallViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        CallViewHolder contactHolder = (CallViewHolder) holder;
        contactHolder.nameText.setText(nameGpve);
        contactHolder.phoneNumber.setText(copyGpve.get(0).getPhone_numberGpve());
        contactHolder.rootView.setOnClickListener(v -> {
            if (activityGpve.isInAppData()) {
                // The detail screen receives only the section id, as a long under sectionId; the
                // numbers themselves are not put in the Intent.
                activityGpve.startActivity(new Intent(activityGpve, GpveConstactsDetailedActivity.class).putExtra("sectionId", idGpve));
            } else {
                activityGpve.showPurchaseDialog(2);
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

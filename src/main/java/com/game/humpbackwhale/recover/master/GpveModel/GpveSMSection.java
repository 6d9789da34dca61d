/*
 * Each section holds one address: the header shows that address, and every row is a message from
 * listGpve, bound by index. The list passed in becomes listGpve itself, so adding to it later
 * changes the rows once the adapter is notified.
 */
package com.game.humpbackwhale.recover.master.GpveModel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.game.humpbackwhale.recover.master.GpveActivity.GpveAbstractSearchActivity;
import com.mobiwhale.gpve.R;

import app.holder.CallViewHolder;
import app.holder.TextMessageViewHolder;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The messages of one address: the address as header, then one row per shown message.
 */
public class GpveSMSection extends GpveAbstractSection<GpveSMSBean> {
    public String addressGpve;

    public GpveSMSection(GpveAbstractSearchActivity activity, String addressGpve, long dateGpve, ArrayList<GpveSMSBean> listGpve) {
        super(R.layout.gpve_search_header, R.layout.gpve_sms_item, dateGpve, listGpve);
        this.addressGpve = addressGpve;
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new CallViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        ((CallViewHolder) holder).nameText.setText(addressGpve);
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new TextMessageViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextMessageViewHolder messageHolder = (TextMessageViewHolder) holder;
        // The position counts rows within this section, starting at 0 under the header, so it
        // indexes listGpve directly.
        GpveSMSBean sms = listGpve.get(position);
        messageHolder.messageText.setText(sms.getBodyGpve());
        // Uses the device locale's default date and time style.
        messageHolder.messageTime.setText(DateFormat.getDateTimeInstance().format(new Date(sms.getDateGpve())));
    }
}

/*
 * Loads SMS messages into per-address sections and filters them for a search screen. loadItems
 * reads the SMS provider newest first and groups by address, so sections follow each address's
 * latest message. Each section's copy list holds all its messages and its shown list only the
 * newest, and progress goes to the UI thread. filter rebuilds shown lists from the copy lists,
 * replaces the adapter's sections, and reports the item total to the activity.
 */
package sms.search;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.game.humpbackwhale.recover.master.GpveActivity.GpveAbstractSearchActivity;
import com.game.humpbackwhale.recover.master.GpveModel.GpveAbstractSection;
import com.game.humpbackwhale.recover.master.GpveModel.GpveBean;
import com.game.humpbackwhale.recover.master.GpveModel.GpveSMSBean;
import com.game.humpbackwhale.recover.master.GpveModel.GpveSMSection;
import com.game.humpbackwhale.recover.master.GpveModel.GpveSmsSettingBean;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class SmsSearchHelper extends AbstractSearchHelper<GpveAbstractSearchActivity, GpveSMSection, GpveSmsSettingBean> {

    public SmsSearchHelper(GpveAbstractSearchActivity activity) {
        super(activity);
        // isSwitchOff reads this bean's appSwitchGpve flag.
        settingBean = new GpveSmsSettingBean();
    }

    @Override
    public boolean isSwitchOff() {
        return !settingBean.appSwitchGpve;
    }

    @Override
    public boolean matches(GpveBean sms, String constraint) {
        // A null or empty constraint matches everything. Otherwise it is a case-sensitive
        // substring test on address, body and, when present, person.
        if (!TextUtils.isEmpty(constraint)) {
            GpveSMSBean smsModel = (GpveSMSBean) sms;
            return smsModel.getAddressGpve().contains(constraint)
                    || smsModel.getBodyGpve().contains(constraint)
                    || (smsModel.getPersonGpve() != null && smsModel.getPersonGpve().contains(constraint));
        }
        return true;
    }

    @Override
    public List<GpveSMSection> filter(SectionedRecyclerViewAdapter adapter, String constraint) {
        List<GpveSMSection> tempShowSections = new ArrayList<>();
        // constraint must not be null, since equals is called on it below.
        this.searchText = constraint;


        for (GpveSMSection section : sections) {
            if (constraint.equals("")) {
                // 关键字为空时每个分组只显示第一条
                List<GpveBean> copies = getFilteredItems(section);
                // Sections with nothing to show are left out and keep their current shown list.
                if (!copies.isEmpty()) {
                    tempShowSections.add(section);
                    section.clearGpve();
                    section.getListGpve().add((GpveSMSBean) copies.get(0));
                }
                continue;
            }
            // Clearing waits for the first hit, so a section with no match keeps its old shown
            // list but is not displayed.
            boolean hasInit = false;
            for (GpveSMSBean s : section.getCopyGpve()) {
                if (matches(s, constraint)) {
                    if (!matchesSetting(s)) continue;

                    if (!hasInit) {
                        section.clearGpve();
                        tempShowSections.add(section);
                        hasInit = true;
                    }
                    section.getListGpve().add(s);
                }
            }
        }
        adapter.removeAllSections();
        // This is a running total of numGpve over the shown sections. For example, sections
        // holding 3 and 5 give 8, which is passed to updateEmptyState.
        int shownItemCount = 0;
        for (int i = 0; i < tempShowSections.size(); i++) {
            GpveAbstractSection sec = tempShowSections.get(i);
            adapter.addSection(sec);
            shownItemCount += sec.numGpve.get();
        }
        activity.updateEmptyState(tempShowSections.isEmpty(), shownItemCount);
        adapter.notifyDataSetChanged();
        onFilterFinished();
        return tempShowSections;
    }

    @Override
    public void loadItems() {
        Uri uri = Uri.parse("content://sms/");
        ContentResolver contentResolver = activity.getContentResolver();
        String[] projection = new String[]{"_id", "address", "person", "body", "date", "type"};
        // Descending date order makes the first message seen for each address its newest.
        Cursor cursor = contentResolver.query(uri, projection, null, null, "date desc");
        if (cursor == null) {
            return;
        }
        totalCount = cursor.getCount();
        int currentIndex = 0;
        while (cursor.moveToNext()) {
            // Counted before the null-address skip, so progress still reaches totalCount, e.g. 200
            // rows end at (200, 200).
            currentIndex++;
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            // A null or non-numeric date throws NumberFormatException and aborts the load.
            long date = Long.parseLong(cursor.getString(cursor.getColumnIndex("date")));
            String address = cursor.getString(cursor.getColumnIndex("address"));
            String person = cursor.getString(cursor.getColumnIndex("person"));
            int type = cursor.getInt(cursor.getColumnIndex("type"));
            String body = cursor.getString(cursor.getColumnIndex("body"));

            GpveSMSBean sms = new GpveSMSBean(id, date, address, person, type, body);

            if (sms.getAddressGpve() == null) {
                continue;
            }
            GpveSMSection foundGpveSection = null;
            for (GpveSMSection section : sections) {
                if (section.addressGpve.equals(sms.getAddressGpve())) {
                    foundGpveSection = section;
                    break;
                }
            }
            if (foundGpveSection == null) {
                foundGpveSection = new GpveSMSection(activity, sms.getAddressGpve(), sms.getDateGpve(), new ArrayList());
                sections.add(foundGpveSection);
            }
            // Only the first message per address, its newest, enters the shown list; every message
            // enters the copy list.
            if (foundGpveSection.getListGpve().isEmpty()) {
                foundGpveSection.getListGpve().add(sms);
            }
            foundGpveSection.getCopyGpve().add(sms);
            // Copied into a final local because the lambda cannot capture the changing counter.
            final int progress = currentIndex;
            activity.runOnUiThread(() -> activity.onScanProgress(progress, totalCount));
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
    }
}

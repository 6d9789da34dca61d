/*
 * Reads every phone row of the contacts provider, sorted by display name, on the presenter's
 * background thread. Rows are grouped by contact id, so a contact with several numbers yields one
 * section holding one entry per number, and sections keep the order of each contact's first row.
 * Progress goes to the screen on the UI thread after every row.
 */
package lib.app.core.common.base.search.contacts;

import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.game.humpbackwhale.recover.master.GpveActivity.GpveContactsActivity;
import com.game.humpbackwhale.recover.master.GpveModel.GpveContactsBean;
import com.game.humpbackwhale.recover.master.GpveModel.GpveContactsSection;
import com.game.humpbackwhale.recover.master.GpveModel.GpveSettingBean;

import sms.search.AbstractSearchHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the contacts' phone numbers, by name, into one GpveContactsSection per contact.
 */
public class ContactsSearchPresenter extends AbstractSearchHelper<GpveContactsActivity, GpveContactsSection, GpveSettingBean> {

    public ContactsSearchPresenter(GpveContactsActivity activity) {
        super(activity);
    }

    @Override
    public void loadItems() {
        String[] projection = {Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER};
        Cursor cursor = activity.getContentResolver().query(Phone.CONTENT_URI, projection, null, null, Phone.DISPLAY_NAME + " ASC");
        // A null cursor leaves sections empty; prepare then shows the empty state.
        if (cursor == null) {
            return;
        }
        totalCount = cursor.getCount();
        Map<Long, GpveContactsSection> sectionByContact = new HashMap<>();
        int currentIndex = 0;
        while (cursor.moveToNext()) {
            currentIndex++;
            long contactId = cursor.getLong(cursor.getColumnIndex(Phone.CONTACT_ID));
            // A map, not the previous row, decides grouping, so a contact's numbers share one
            // section even when other rows come between them: contact 7 with two numbers gives one
            // section and progress 1/2, then 2/2.
            GpveContactsSection section = sectionByContact.get(contactId);
            if (section == null) {
                section = new GpveContactsSection(activity, cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME)));
                sectionByContact.put(contactId, section);
                sections.add(section);
            }
            section.getCopyGpve().add(new GpveContactsBean(cursor.getString(cursor.getColumnIndex(Phone.NUMBER))));
            final int progress = currentIndex;
            activity.runOnUiThread(() -> activity.onScanProgress(progress, totalCount));
        }
        cursor.close();
    }
}

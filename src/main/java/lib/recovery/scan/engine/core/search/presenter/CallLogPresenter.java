/*
 * Reads the whole call log, newest call first, on the presenter's background thread, building one
 * entry per call and grouping the entries by number. Because rows arrive newest first, each
 * section takes its title and date from its number's latest call, and its entries stay newest
 * first. Progress goes to the screen on the UI thread after every row.
 */
package lib.recovery.scan.engine.core.search.presenter;

import android.database.Cursor;
import android.provider.CallLog;

import com.game.humpbackwhale.recover.master.GpveActivity.GpveCalllogsActivity;
import com.game.humpbackwhale.recover.master.GpveModel.GpveCalllogsBean;
import com.game.humpbackwhale.recover.master.GpveModel.GpveCalllogsSection;
import com.game.humpbackwhale.recover.master.GpveModel.GpveSettingBean;

import sms.search.AbstractSearchHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the call log, newest first, into one GpveCalllogsSection per number.
 */
public class CallLogPresenter extends AbstractSearchHelper<GpveCalllogsActivity, GpveCalllogsSection, GpveSettingBean> {

    public CallLogPresenter(GpveCalllogsActivity activity) {
        super(activity);
    }

    @Override
    public void loadItems() {
        String[] projection = {CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME, CallLog.Calls.TYPE, CallLog.Calls.DATE, CallLog.Calls.DURATION};
        Cursor cursor = activity.getContentResolver().query(CallLog.Calls.CONTENT_URI, projection, null, null, CallLog.Calls.DATE + " DESC");
        // A null cursor leaves sections empty; prepare still reports progress and filters.
        if (cursor == null) {
            return;
        }
        totalCount = cursor.getCount();
        Map<String, GpveCalllogsSection> sectionByNumber = new HashMap<>();
        int currentIndex = 0;
        while (cursor.moveToNext()) {
            currentIndex++;
            GpveCalllogsBean call = new GpveCalllogsBean(cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER)),
                    cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE)),
                    cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE)),
                    cursor.getInt(cursor.getColumnIndex(CallLog.Calls.DURATION)));
            // Grouping compares the number string exactly, so the same number written in two ways
            // forms two sections.
            GpveCalllogsSection section = sectionByNumber.get(call.getNumberGpve());
            if (section == null) {
                // A number without a cached contact name is shown as the number.
                String name = cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME));
                // Example: calls from one number at times 200 and 100 give a section dated 200
                // that holds the 200 call, then the 100 call.
                section = new GpveCalllogsSection(activity, name != null ? name : call.getNumberGpve(), call.getDateGpve());
                sectionByNumber.put(call.getNumberGpve(), section);
                sections.add(section);
            }
            section.getCopyGpve().add(call);
            final int progress = currentIndex;
            activity.runOnUiThread(() -> activity.onScanProgress(progress, totalCount));
        }
        cursor.close();
    }
}

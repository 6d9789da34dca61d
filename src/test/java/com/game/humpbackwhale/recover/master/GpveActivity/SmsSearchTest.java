/*
 * Checks how the SMS search screen builds and filters its list. Each test registers cursor rows
 * for the sms authority through TestRowsProvider. It then starts the screen with loaded(), which
 * waits until the presenter has shown the rows and lays the list out so view holders exist.
 * Messages are grouped into one section per address, and a collapsed section shows only its newest
 * message. The tests also drive the screen helper's text filter, which returns the sections it now
 * shows.
 */
package com.game.humpbackwhale.recover.master.GpveActivity;

import android.view.View;

import com.game.humpbackwhale.recover.master.GpveModel.GpveSMSection;
import com.mobiwhale.gpve.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.holder.CallViewHolder;
import app.holder.TextMessageViewHolder;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SmsSearchTest {
    /**
     * The column order must match the value order in every registered row.
     */
    private static final String[] COLUMNS = {"_id", "address", "person", "body", "date", "type"};

    /**
     * Two of the three rows share address 555-1, so the first section holds two messages and the
     * second holds one.
     */
    private GpveSMSActivity threeMessages() throws InterruptedException {
        // Newest first, as "date desc" asks.
        TestRowsProvider.register("sms", COLUMNS,
                new Object[]{3, "555-1", null, "see you at noon", 3000L, 1},
                new Object[]{2, "555-2", "Bob", "lunch at noon?", 2000L, 1},
                new Object[]{1, "555-1", null, "hello", 1000L, 2});
        return TestRowsProvider.loaded(GpveSMSActivity.class);
    }

    @Test
    public void messagesFromTwoAddressesShowTwoSectionsWithTheNewestMessage() throws Exception {
        GpveSMSActivity activity = threeMessages();

        // Two sections, one for each distinct address.
        assertEquals(2, activity.adapter.getSectionCount());
        // The list alternates header and message: 0 is the 555-1 header, 1 is its newest message,
        // 2 is the 555-2 header, and 3 is its message, for 4 items in all.
        assertEquals("555-1", ((CallViewHolder) activity.rc_list_gpve.findViewHolderForAdapterPosition(0)).nameText.getText().toString());
        assertEquals("see you at noon", ((TextMessageViewHolder) activity.rc_list_gpve.findViewHolderForAdapterPosition(1)).messageText.getText().toString());
        assertEquals("555-2", ((CallViewHolder) activity.rc_list_gpve.findViewHolderForAdapterPosition(2)).nameText.getText().toString());
        assertEquals(4, activity.adapter.getItemCount());
        assertEquals(View.VISIBLE, activity.rc_list_gpve.getVisibility());
        assertEquals(activity.getString(R.string.scan_complete_gpve), activity.scanning_gpve.getText().toString());
        // The count shows all three messages, not the number of sections.
        assertEquals("Found 3 file", activity.scanningDetailedGpve.getText().toString());
    }

    @Test
    public void textFilterMatchesAddressBodyOrPersonAndEmptyTextShowsNewestAgain() throws Exception {
        GpveSMSActivity activity = threeMessages();

        // "hello" matches only the body of the older 555-1 message, so that section keeps just
        // that one message.
        List<GpveSMSection> shown = activity.scanHelper.filter(activity.adapter, "hello");
        assertEquals(1, shown.size());
        assertEquals("555-1", shown.get(0).addressGpve);
        assertEquals("hello", shown.get(0).getListGpve().get(0).getBodyGpve());
        assertEquals(1, shown.get(0).getListGpve().size());

        // "Bob" matches the person column, which only the 555-2 row has.
        shown = activity.scanHelper.filter(activity.adapter, "Bob");
        assertEquals(1, shown.size());
        assertEquals("555-2", shown.get(0).addressGpve);

        // Matching on the address keeps both messages of the 555-1 section.
        shown = activity.scanHelper.filter(activity.adapter, "555-1");
        assertEquals(2, shown.get(0).getListGpve().size());

        // Empty text brings back both sections, each showing only its newest message.
        shown = activity.scanHelper.filter(activity.adapter, "");
        assertEquals(2, activity.adapter.getSectionCount());
        assertEquals("see you at noon", shown.get(0).getListGpve().get(0).getBodyGpve());
        assertEquals(1, shown.get(0).getListGpve().size());

        activity.scanHelper.filter(activity.adapter, "nothing like this");
        // With no match, no section is left and the empty label is shown.
        assertEquals(0, activity.adapter.getSectionCount());
        assertEquals(View.VISIBLE, activity.tv_noting_gpve.getVisibility());
    }

    @Test
    public void noMessagesShowTheEmptyLabelAndCompleteScan() throws Exception {
        // With no rows, the cursor still has its columns but is empty.
        TestRowsProvider.register("sms", COLUMNS);
        GpveSMSActivity activity = TestRowsProvider.loaded(GpveSMSActivity.class);

        assertEquals(View.VISIBLE, activity.tv_noting_gpve.getVisibility());
        assertEquals(View.INVISIBLE, activity.rc_list_gpve.getVisibility());
        assertEquals(0, activity.adapter.getItemCount());
        assertEquals(activity.getString(R.string.scan_complete_gpve), activity.scanning_gpve.getText().toString());
    }
}

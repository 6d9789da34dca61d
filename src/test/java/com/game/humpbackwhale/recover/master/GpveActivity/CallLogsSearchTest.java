/*
 * Loads call-log rows through TestRowsProvider into GpveCalllogsActivity. With the in-app
 * purchase, calls must group into one section per number and a tap opens the details screen for
 * that number. Without it, a tap shows a purchase prompt instead. twoNumbers registers five rows
 * for two numbers and returns the activity once they are loaded, and text reads a bound row's
 * view.
 */
package com.game.humpbackwhale.recover.master.GpveActivity;

import android.content.Intent;
import android.provider.CallLog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.game.humpbackwhale.recover.master.GpveModel.GpveControllerModel;
import com.mobiwhale.gpve.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.holder.CallViewHolder;
import cn.pedant.SweetAlert.SweetAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CallLogsSearchTest {
    /**
     * Column order matches each row array in twoNumbers.
     */
    private static final String[] COLUMNS = {"number", "name", "type", "date", "duration"};

    private GpveCalllogsActivity twoNumbers() throws InterruptedException {
        // Dates run newest first: four calls for 111 and one missed call for 222 between them. 111
        // is expected as the first section, and 222's header at position 1.
        TestRowsProvider.register("call_log", COLUMNS,
                new Object[]{"111", "Ann", CallLog.Calls.INCOMING_TYPE, 5000L, 65},
                new Object[]{"222", null, CallLog.Calls.MISSED_TYPE, 4000L, 0},
                new Object[]{"111", "Ann", CallLog.Calls.OUTGOING_TYPE, 3000L, 3725},
                new Object[]{"111", "Ann", CallLog.Calls.OUTGOING_TYPE, 2000L, 0},
                new Object[]{"111", "Ann", CallLog.Calls.MISSED_TYPE, 1000L, 30});
        return TestRowsProvider.loaded(GpveCalllogsActivity.class);
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void twoNumbersGiveTwoSectionsAndTheDetailsListTypesAndDurations() throws Exception {
        // Lets the tap open the details instead of the purchase prompt.
        GpveControllerModel.setInAppDataGpve(true);
        GpveCalllogsActivity activity = twoNumbers();

        assertEquals(2, activity.adapter.getSectionCount());
        CallViewHolder header = (CallViewHolder) activity.rc_list_gpve.findViewHolderForAdapterPosition(1);
        assertEquals("222", header.nameText.getText().toString());
        activity.rc_list_gpve.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GpveCalllogsDetailedActivity.class.getName(), intent.getComponent().getClassName());
        GpveCalllogsDetailedActivity detail = Robolectric.buildActivity(GpveCalllogsDetailedActivity.class, intent).setup().get();
        // Lays out the details list so holders exist for the rows read below.
        TestRowsProvider.layout(detail.recyclerView);

        assertEquals("Ann", detail.name_text_gpve.getText().toString());
        assertEquals("111", detail.num_text_gpve.getText().toString());
        // The four calls for 111. Durations are in seconds: 65 gives 1 min 5 sec, and 3725 = 3600
        // + 120 + 5 gives 1 hour 2 min 5 sec.
        assertEquals(4, detail.adapter.getItemCount());
        RecyclerView list = detail.recyclerView;
        assertEquals(detail.getString(R.string.incoming_call_gpve), text(list, 0, R.id.phone_numberGpve));
        assertEquals("1 min 5 sec", text(list, 0, R.id.phone_duration_numGpve));
        assertEquals(detail.getString(R.string.outgoing_call_gpve), text(list, 1, R.id.phone_numberGpve));
        assertEquals("1 hour 2 min 5 sec", text(list, 1, R.id.phone_duration_numGpve));
        // An outgoing call with duration 0 shows as failed with no duration text. The missed call
        // shows none even though it has 30 seconds.
        assertEquals(detail.getString(R.string.failed_call_gpve), text(list, 2, R.id.phone_numberGpve));
        assertEquals("", text(list, 2, R.id.phone_duration_numGpve));
        assertEquals(detail.getString(R.string.missed_call_gpve), text(list, 3, R.id.phone_numberGpve));
        assertEquals("", text(list, 3, R.id.phone_duration_numGpve));
        // The row that showed a duration, bound again for the missed call, shows none.
        detail.adapter.onBindViewHolder((BaseViewHolder) list.findViewHolderForAdapterPosition(0), 3);
        assertEquals("", text(list, 0, R.id.phone_duration_numGpve));
    }

    @Test
    public void tapWithoutPurchaseShowsTheCallPurchasePrompt() throws Exception {
        GpveCalllogsActivity activity = twoNumbers();

        activity.rc_list_gpve.findViewHolderForAdapterPosition(0).itemView.performClick();

        // Without the purchase the tap starts no activity and shows a SweetAlertDialog with the
        // call-purchase text.
        assertNull(shadowOf(activity).getNextStartedActivity());
        SweetAlertDialog prompt = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.showPurCallDialog_gpve), prompt.getContentText());
    }
}

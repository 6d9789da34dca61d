/*
 * Registers three contacts rows, two numbers for contact 7 and one for contact 9, loads
 * GpveContactsActivity, and checks that rows group by contact id and that tapping Ann's section
 * opens details listing both of her numbers. The in-app flag is set first, so the tap opens the
 * details rather than a purchase prompt.
 */
package com.game.humpbackwhale.recover.master.GpveActivity;

import android.content.Intent;
import android.widget.TextView;

import com.game.humpbackwhale.recover.master.GpveModel.GpveControllerModel;
import com.mobiwhale.gpve.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactsSearchTest {

    @Test
    public void contactWithTwoNumbersShowsBothInItsDetails() throws Exception {
        GpveControllerModel.setInAppDataGpve(true);
        TestRowsProvider.register("com.android.contacts", new String[]{"contact_id", "display_name", "data1"},
                new Object[]{7L, "Ann", "111"},
                new Object[]{7L, "Ann", "222"},
                new Object[]{9L, "Bob", "333"});
        // Returns the activity once the registered rows are loaded into its adapter.
        GpveContactsActivity activity = TestRowsProvider.loaded(GpveContactsActivity.class);

        // Two contact ids give two sections, however many numbers each has.
        assertEquals(2, activity.adapter.getSectionCount());
        activity.rc_list_gpve.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        GpveConstactsDetailedActivity detail = Robolectric.buildActivity(GpveConstactsDetailedActivity.class, intent).setup().get();
        // Lays out the details list so holders exist for positions 0 and 1.
        TestRowsProvider.layout(detail.recyclerView);

        assertEquals("Ann", detail.name_text_gpve.getText().toString());
        assertEquals(2, detail.adapter.getItemCount());
        assertEquals("111", ((TextView) detail.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.phone_numberGpve)).getText().toString());
        assertEquals("222", ((TextView) detail.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.phone_numberGpve)).getText().toString());
    }
}

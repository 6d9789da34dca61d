/*
 * Robolectric test of the main screen: it builds GpveMainActivity through setup(), clicks five
 * views in turn and checks that each click starts the activity at the same index of a parallel
 * class array. It then clicks R.id.tv_whatsapp_gpve and checks that a dialog is showing whose
 * R.id.more_title text equals the string resource dialog_people_title.
 */
package com.game.humpbackwhale.recover.master;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.game.humpbackwhale.recover.master.GpveActivity.GpveCalllogsActivity;
import com.game.humpbackwhale.recover.master.GpveActivity.GpveContactsActivity;
import com.game.humpbackwhale.recover.master.GpveActivity.GpveSDcardActivity;
import com.game.humpbackwhale.recover.master.GpveActivity.GpveSMSActivity;
import com.game.humpbackwhale.recover.master.GpveActivity.GpveScanActivity;
import com.mobiwhale.gpve.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GpveMainActivityTest {

    @Test
    public void eachTileOpensItsScreenAndSupportOpensThePeoplePopup() {
        GpveMainActivity main = Robolectric.buildActivity(GpveMainActivity.class).setup().get();
        // tiles and screens are parallel arrays: tiles[i] must start screens[i], so both need the
        // same length and order.
        int[] tiles = {R.id.tv_file_Gpve, R.id.tv_sdcard_Gpve, R.id.tv_calllog_Gpve, R.id.tv_sms_Gpve,
                R.id.tv_contacts_Gpve};
        Class<?>[] screens = {GpveScanActivity.class, GpveSDcardActivity.class, GpveCalllogsActivity.class,
                GpveSMSActivity.class, GpveContactsActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            // Runs whatever the click posted to the main looper before the started intent is read.
            shadowOf(getMainLooper()).idle();
            // getNextStartedActivity takes the intent off Robolectric's recorded queue, so each
            // pass checks only the intent its own click produced.
            assertEquals(screens[i].getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        main.findViewById(R.id.tv_whatsapp_gpve).performClick();
        shadowOf(getMainLooper()).idle();
        // The most recent dialog Robolectric saw created; it is null if the click made none, which
        // assertNotNull catches.
        Dialog popup = ShadowDialog.getLatestDialog();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        TextView title = popup.findViewById(R.id.more_title);
        assertEquals(main.getString(R.string.dialog_people_title), title.getText().toString());
    }
}

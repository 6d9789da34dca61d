/*
 * Follows the upload dialog to its success dialog, and the success dialog's yes button to the
 * repair dialog. The main looper's clock is advanced in steps, and the test checks progress, the
 * values stored in Hawk and the showGuide broadcast at each stage. The media size set on
 * GpveControllerModel before the upload is stored when the upload ends and is then used in the
 * repair title.
 */
package com.game.humpbackwhale.recover.master.GpveDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.game.humpbackwhale.recover.master.GpveModel.GpveControllerModel;
import com.mobiwhale.gpve.R;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.remote.DialogManager;

@RunWith(RobolectricTestRunner.class)
public class GpveDialogChainTest {

    @Test
    public void uploadEndsInSuccessWhoseYesOpensRepair() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        final List<String> received = new ArrayList<>();
        // Collects every showGuide action, so the test can check that the broadcast is sent
        // exactly once.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getAction());
            }
        }, new IntentFilter("showGuide"));
        // 3 × 1048576 bytes; the same value must appear in Hawk after the upload.
        GpveControllerModel.mediaSize = 3 * 1048576L;

        DialogManager.getInstance().showUploadDialog(activity, activity);
        Dialog upload = ShadowDialog.getLatestDialog();
        // Advancing 14 s leaves the upload still showing at 94, and isUpload is not stored yet.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertTrue(upload.isShowing());
        assertEquals(94, ((NumberProgressBar) upload.findViewById(R.id.upload_progress)).getProgress());
        assertFalse(Hawk.get("isUpload", false));

        // Three more seconds (17 in total) close the upload and open success. isUpload and
        // mediaSize are now stored, and one showGuide broadcast has been sent.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(upload.isShowing());
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(success.isShowing());
        assertTrue(Hawk.get("isUpload", false));
        assertEquals(3 * 1048576L, (long) Hawk.get("mediaSize", 0L));
        assertEquals(1, received.size());

        // Yes closes the success dialog and opens the repair dialog, whose title is built from the
        // formatted size and whose yes button is visible.
        success.findViewById(R.id.dialog_fragment_yes).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(success.isShowing());
        Dialog repair = ShadowDialog.getLatestDialog();
        assertTrue(repair.isShowing());
        TextView title = repair.findViewById(R.id.dialog_fragment_repair);
        assertEquals(activity.getString(R.string.dialog_fragment_repair_title, "1027.00MB"),
                title.getText().toString());
        assertEquals(View.VISIBLE, repair.findViewById(R.id.dialog_fragment_repair_yes).getVisibility());
    }
}

/*
 * Drives the photo and video scan screen end to end under Robolectric. Each test writes
 * zero-filled files under external storage and starts the screen, which launches its background
 * walk. The test then sleeps and idles the main looper in turns until the walk ends, and only then
 * reads the fragments' adapters and the screen's views. setUp points both the scan root and the
 * recovery folder at that storage and empties the billing test double, so a test has no purchase
 * unless it owns one. tearDown drains posted work and destroys any controller the test left
 * behind.
 */
package com.game.humpbackwhale.recover.master.GpveActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.game.humpbackwhale.recover.master.GpveDialog.GpveTrialDialog;
import com.game.humpbackwhale.recover.master.GpveFragment.GpveScanBaseFragment;
import com.game.humpbackwhale.recover.master.GpveModel.GpveControllerModel;
import com.game.humpbackwhale.recover.master.GpveModel.GpveNode.GpveItemNode;
import com.game.humpbackwhale.recover.master.GpveSplashActivity;
import com.gpve.recover.app.core.util.ScanManager;
import com.mobiwhale.gpve.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.remote.purchase.PurchaseHelper;

/**
 * The photo/video scan screen over files made in external storage: what it finds, recovery with
 * and without the purchase, the settings filters, pause and leaving.
 */
@RunWith(RobolectricTestRunner.class)
public class GpveScanActivityTest {

    /**
     * Every path given to file() resolves against this directory, which is also where the scan
     * starts.
     */
    private File root;
    /**
     * Kept in a field so tearDown can destroy the screen; a test that destroys the screen itself
     * sets this to null so tearDown does not do it twice.
     */
    private ActivityController<GpveScanActivity> controller;

    @Before
    public void setUp() {
        root = Environment.getExternalStorageDirectory();
        GpveControllerModel.startScanFileGpve = root.getPath();
        // The recovery folder lies inside the scan root, so the walk also reaches it; the first
        // test writes a file there and expects it to stay out of the photo tab.
        GpveControllerModel.recoverPathGpve = root.getPath() + File.separator + "GpveRecover";
        // Billing state is static, so it is emptied here and again in tearDown; otherwise a
        // purchase owned by one test would change the outcome of the next.
        BillingClient.resetForTest();
        PurchaseHelper.setSkuIds(GpveSplashActivity.imageSkuIds, GpveSplashActivity.annualSkuIds);
        // The first test owns its purchase before the screen starts and relies on this setting to
        // have it counted.
        PurchaseHelper.setAutoRestore(true);
        // Robolectric's stand-in decoder takes any file for a picture unless told otherwise.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
    }

    @After
    public void tearDown() {
        // Runs whatever is still posted to the main looper before the lifecycle calls, so those
        // posts run while the activity still exists.
        shadowOf(getMainLooper()).idle();
        // Lifecycle calls go in order pause, stop, destroy, the same order a real exit follows.
        if (controller != null) controller.pause().stop().destroy();
        BillingClient.resetForTest();
    }

    @Test
    public void scanSortsFilesIntoTabsAndRecoversTickedOnesWithThePurchase() throws Exception {
        // Owning this in-app purchase before the screen starts makes recovery copy the files;
        // without it the second test shows that the trial opens instead.
        BillingClient.ownForTest(BillingClient.SkuType.INAPP,
                new Purchase("{\"productId\":\"recycle_image\",\"orderId\":\"GPA.1\"}", ""));
        // Sizes differ per file, so a recovered copy is recognised by its length while polling and
        // then compared byte for byte.
        File photo = file("DCIM/a.jpg", 3072, 0);
        file("DCIM/b.png", 2048, 0);
        File video = file("Movies/c.mp4", 5120, 0);
        // Neither a text file nor a file inside the recovery folder should become a row.
        file("notes.txt", 100, 0);
        file("GpveRecover/old.jpg", 100, 0);

        GpveScanActivity activity = startScan();

        // Two picture rows (a.jpg, b.png) and one video row (c.mp4).
        assertEquals(2, items(activity.photoFragment).size());
        assertEquals(1, items(activity.videoFragment).size());
        // Of the five files written, the counters read 4 and 1, and 3 files count as recoverable:
        // the two pictures and the video.
        assertEquals("4", activity.scanning_detailed_gpve.getText().toString());
        assertEquals("1", activity.tv_ignore_gpve.getText().toString());
        assertFalse(activity.progressDialog.isShowing());
        assertEquals(3, ScanManager.recoverableCount);

        tick(activity.photoFragment, photo);
        tick(activity.videoFragment, video);
        // The second tick on the same row clears it again; the button stays fully opaque because
        // the photo is still ticked.
        tick(activity.videoFragment, video);
        assertEquals(1f, activity.reRecoveGpve.getAlpha(), 0f);
        // A third tick selects the video again, so the photo and the video are recovered and b.png
        // is not.
        tick(activity.videoFragment, video);
        click(activity.reRecoveGpve);
        File recoveredPhoto = new File(GpveControllerModel.recoverPathGpve, "a.jpg");
        File recoveredVideo = new File(GpveControllerModel.recoverPathGpve, "c.mp4");
        // Copying runs off the main thread. The loop polls for at most 500 × 10 ms, until both
        // copies reach full length: 3072 and 5120 bytes. A half-written copy would fail the byte
        // comparison below.
        for (int i = 0; i < 500 && !(recoveredPhoto.length() == 3072 && recoveredVideo.length() == 5120); i++) {
            Thread.sleep(10);
        }
        // Delivers the main-thread posts queued when the copy finished, which update the counter
        // and the button.
        shadowOf(getMainLooper()).idle();

        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(recoveredPhoto.toPath()));
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(recoveredVideo.toPath()));
        assertFalse(new File(GpveControllerModel.recoverPathGpve, "b.png").exists());
        // Three recoverable files, minus the two recovered, leaves 1.
        assertEquals(1, ScanManager.recoverableCount);
        // The recovered list holds the source path, not the path of the copy.
        assertTrue(ScanManager.getInstance().getRecoveredPaths().contains(photo.getPath()));
        // After recovery the button dims to 0.1, against 1 while rows were ticked.
        assertEquals(0.1f, activity.reRecoveGpve.getAlpha(), 0f);
    }

    @Test
    public void recoveringAPhotoWithoutThePurchaseOpensTheTrialAndCopiesNothing() throws Exception {
        File photo = file("DCIM/a.jpg", 3072, 0);

        GpveScanActivity activity = startScan();
        tick(activity.photoFragment, photo);
        click(activity.reRecoveGpve);

        // The trial appears as a dialog whose content view's first child is a GpveTrialDialog.
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest.isShowing());
        assertTrue(((ViewGroup) latest.findViewById(android.R.id.content)).getChildAt(0) instanceof GpveTrialDialog);
        assertFalse(new File(GpveControllerModel.recoverPathGpve, "a.jpg").exists());
        // The count stays at 1 because nothing was copied.
        assertEquals(1, ScanManager.recoverableCount);
    }

    @Test
    public void savedSettingsFilterBothTabs() throws Exception {
        // Noon on the chosen day, so that a time-zone offset cannot move the file onto a
        // neighbouring day.
        long jan10 = date(2024, Calendar.JANUARY, 10);
        file("a.jpg", 3072, jan10);
        file("small.jpg", 1024, jan10);
        // Passing 0 keeps the current modification time, which puts this file outside the time
        // range saved below.
        file("new.png", 4096, 0);
        file("c.mp4", 5120, jan10);
        GpveScanActivity activity = startScan();
        // Before any filter is applied, all three pictures are rows.
        assertEquals(3, items(activity.photoFragment).size());

        click(activity.scanning_setting_gpve);
        // The settings screen is started for a result; the shadow records the request instead of
        // running it.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GpveScanSettingActivity.class.getName(), request.intent.getComponent().getClassName());
        // The settings screen is built from the recorded intent, so it runs as the scan screen
        // launched it.
        GpveScanSettingActivity settings = Robolectric.buildActivity(GpveScanSettingActivity.class, request.intent)
                .setup().get();
        ((EditText) settings.findViewById(R.id.setting_size_kb_gpve)).setText("3");
        ((EditText) settings.findViewById(R.id.setting_video_types_gpve)).setText("3gp");
        settings.findViewById(R.id.setting_only_display_gpve).performClick();
        ((EditText) settings.findViewById(R.id.setting_time_start_gpve)).setText("2024-01-01");
        ((EditText) settings.findViewById(R.id.setting_time_end_gpve)).setText("2024-01-10");
        settings.findViewById(R.id.setting_save_gpve).performClick();
        // Saving sets result code 200 and finishes the settings screen; the same code is then
        // handed back to the scan screen.
        assertEquals(200, shadowOf(settings).getResultCode());
        assertTrue(settings.isFinishing());

        // The data is null, so the filters must come from what the settings screen saved and not
        // from the result intent.
        shadowOf(activity).receiveResult(request.intent, 200, null);

        List<GpveItemNode> photos = items(activity.photoFragment);
        // Only a.jpg is left: 3072 bytes meets the 3 KB minimum, while small.jpg has 1024 bytes
        // and new.png falls outside the time range. The video tab is empty because only 3gp is
        // allowed.
        assertEquals(1, photos.size());
        assertEquals("a.jpg", new File(photos.get(0).getPathGpve()).getName());
        assertTrue(items(activity.videoFragment).isEmpty());
    }

    @Test
    public void pauseHoldsTheWalkAndRefusesSettingsUntilResumed() throws Exception {
        file("a.jpg", 3072, 0);
        file("c.mp4", 5120, 0);
        GpveScanActivity activity;
        // The walk waits on the manager's lock before each file: it cannot pass the pause made here.
        synchronized (ScanManager.getInstance()) {
            // Building the screen inside the lock starts the walk, but the walk blocks before its
            // first file, so the pause click below lands before any file is read.
            controller = Robolectric.buildActivity(GpveScanActivity.class).setup();
            activity = controller.get();
            shadowOf(getMainLooper()).idle();
            activity.scan_stop_gpve.performClick();
        }
        // While paused, the scan keeps reporting that it is running, so this loop uses all 30
        // polls (about 300 ms) without finding anything.
        idleWhileScanning(30);

        assertTrue(ScanManager.getInstance().isScanning());
        assertTrue(items(activity.photoFragment).isEmpty());
        assertEquals(activity.getString(R.string.scan_paused_gpve), activity.scanning_gpve.getText().toString());
        // During a scan, settings are refused with a toast, and no activity is started for a
        // result.
        click(activity.scanning_setting_gpve);
        View toast = ShadowToast.getLatestToast().getView();
        assertEquals(activity.getString(R.string.wait_for_scan_complete_gpve),
                ((TextView) toast.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // A second click on the same button resumes the walk, which then finishes within the 500
        // polls.
        click(activity.scan_stop_gpve);
        idleWhileScanning(500);

        assertFalse(ScanManager.getInstance().isScanning());
        // After resuming, the label returns from the paused text to the scanning text.
        assertEquals(activity.getString(R.string.scanning_gpve), activity.scanning_gpve.getText().toString());
        assertEquals(1, items(activity.photoFragment).size());
        assertEquals(1, items(activity.videoFragment).size());
    }

    @Test
    public void leavingAPausedScanStopsIt() throws Exception {
        file("a.jpg", 3072, 0);
        GpveScanActivity activity;
        // Same setup as the pause test, so the walk is held paused before its first file.
        synchronized (ScanManager.getInstance()) {
            controller = Robolectric.buildActivity(GpveScanActivity.class).setup();
            activity = controller.get();
            shadowOf(getMainLooper()).idle();
            activity.scan_stop_gpve.performClick();
        }
        assertTrue(ScanManager.getInstance().isScanning());

        // Going back while scanning shows a confirmation dialog; confirming it finishes the
        // screen.
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        // Cleared so tearDown does not run the lifecycle a second time.
        controller = null;

        // Destroying the screen ends a scan even while it is paused.
        assertFalse(ScanManager.getInstance().isScanning());
    }

    /** Clicks and lets the click's posts run (ButterKnife's debouncing waits for one). */
    private static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private GpveScanActivity startScan() throws InterruptedException {
        // setup() runs create, start and resume, and the scan begins during them.
        controller = Robolectric.buildActivity(GpveScanActivity.class).setup();
        // Waits at most 500 × 10 ms, about 5 s, then asserts that the walk ended, so tests never
        // read a half-filled list.
        idleWhileScanning(500);
        assertFalse(ScanManager.getInstance().isScanning());
        return controller.get();
    }

    /** Idles the main looper while the scan runs, for at most polls * 10 ms. */
    private void idleWhileScanning(int polls) throws InterruptedException {
        // Each poll sleeps first and then idles, so results posted from the background walk are
        // delivered to the views.
        for (int i = 0; i < polls && ScanManager.getInstance().isScanning(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
    }

    private File file(String path, int size, long lastModified) throws Exception {
        File file = new File(root, path);
        // Creates missing parent folders such as DCIM or Movies; it does nothing for files placed
        // directly in the root.
        file.getParentFile().mkdirs();
        // Files contain only zero bytes, so their content can be read back for comparison.
        Files.write(file.toPath(), new byte[size]);
        if (lastModified > 0) file.setLastModified(lastModified);
        return file;
    }

    private static long date(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // The month is a zero-based Calendar constant, as the callers pass it.
        calendar.set(year, month, day, 12, 0, 0);
        return calendar.getTimeInMillis();
    }

    private static List<GpveItemNode> items(GpveScanBaseFragment fragment) {
        List<GpveItemNode> items = new ArrayList<>();
        // The adapter data may hold nodes that are not GpveItemNode; only item rows are counted.
        for (BaseNode node : fragment.getAdapter().getData()) {
            if (node instanceof GpveItemNode) items.add((GpveItemNode) node);
        }
        return items;
    }

    /** Clicks the check box of the file's row. */
    private static void tick(GpveScanBaseFragment fragment, File file) {
        RecyclerView list = fragment.getView().findViewById(R.id.rc_list_gpve);
        // Measuring and laying out the list creates view holders; without this,
        // findViewHolderForAdapterPosition returns null. Only rows within this 1920-pixel height
        // get a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<BaseNode> data = fragment.getAdapter().getData();
        for (int i = 0; i < data.size(); i++) {
            // Rows are matched by their full path, so the same file name in two folders cannot be
            // confused.
            if (data.get(i) instanceof GpveItemNode && ((GpveItemNode) data.get(i)).getPathGpve().equals(file.getPath())) {
                list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_select_box_gpve).performClick();
                return;
            }
        }
        // Fails the test when the file has no row, instead of failing on a null later.
        throw new AssertionError("no row for " + file);
    }
}

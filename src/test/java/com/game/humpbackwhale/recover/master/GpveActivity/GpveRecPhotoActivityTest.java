/*
 * Fills the recovery folder on Robolectric's external storage with two images, one video and a
 * text file, opens GpveRecPhotoActivity, and checks its photo and video tabs, the row texts, and
 * the view intent a tapped video sends. The fragments fill their lists asynchronously, so the test
 * idles the main looper until three entries appear. row measures and lays out a fragment's list at
 * 1080×1920, so a holder exists for the position it reads.
 */
package com.game.humpbackwhale.recover.master.GpveActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.game.humpbackwhale.recover.master.GpveFragment.GpveRecBaseFragment;
import com.game.humpbackwhale.recover.master.GpveModel.GpveControllerModel;
import com.mobiwhale.gpve.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.File;
import java.nio.file.Files;

/**
 * The recovered-files screen lists what the recovery folder holds, photos and videos apart, and
 * opens a tapped file through the app's FileProvider.
 */
@RunWith(RobolectricTestRunner.class)
public class GpveRecPhotoActivityTest {

    @Test
    public void tabsListTheRecoveredPhotosAndVideosAndATapOpensTheFile() throws Exception {
        // Under this setting the zero-filled files decode to no bitmap; the lists must fill
        // anyway.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        GpveControllerModel.recoverPathGpve = Environment.getExternalStorageDirectory() + "/GpveRecover";
        File folder = new File(GpveControllerModel.recoverPathGpve);
        folder.mkdirs();
        // Each file is 2048 zero bytes. notes.txt must appear in neither tab.
        for (String name : new String[]{"a.jpg", "b.png", "c.mp4", "notes.txt"}) {
            Files.write(new File(folder, name).toPath(), new byte[2048]);
        }

        GpveRecPhotoActivity activity = Robolectric.buildActivity(GpveRecPhotoActivity.class).setup().get();
        assertEquals(2, activity.tablayoutGpve.getTabCount());
        assertEquals(activity.getString(R.string.photos_gpve), activity.tablayoutGpve.getTabAt(0).getText());
        assertEquals(activity.getString(R.string.videos_gpve), activity.tablayoutGpve.getTabAt(1).getText());
        GpveRecBaseFragment photos = (GpveRecBaseFragment) activity.getSupportFragmentManager().getFragments().get(0);
        GpveRecBaseFragment videos = (GpveRecBaseFragment) activity.getSupportFragmentManager().getFragments().get(1);
        // Polls up to 500 × 10 ms, about five seconds, for the three media files.
        for (int i = 0; i < 500 && photos.adapter.getData().size() + videos.adapter.getData().size() < 3; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }

        assertEquals(2, photos.adapter.getData().size());
        assertEquals(1, videos.adapter.getData().size());
        // Photos row 0 carries the folder label and path. Row 1 shows the 2048-byte size as 2KB.
        assertEquals(activity.getString(R.string.recover_file_gpve) + "\n" + GpveControllerModel.recoverPathGpve,
                ((TextView) row(photos, 0).findViewById(R.id.revoce_file_path_gpve)).getText().toString());
        assertEquals("2KB", ((TextView) row(photos, 1).findViewById(R.id.image_size_gpve)).getText().toString());

        // With a single video in the data, its row sits at position 1, after the row that carries
        // the folder.
        row(videos, 1).findViewById(R.id.iv_thumb_gpve).performClick();
        // The intent is started from the application context, so it is read from the application's
        // shadow.
        Intent open = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The content URI comes from the app's FileProvider authority, and its last segment is the
        // file name.
        assertEquals("com.game.bluewhale.restore.app.fileProvider", open.getData().getAuthority());
        assertEquals("c.mp4", open.getData().getLastPathSegment());
    }

    private static View row(GpveRecBaseFragment fragment, int position) {
        RecyclerView list = fragment.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}

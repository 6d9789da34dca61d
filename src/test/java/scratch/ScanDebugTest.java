package scratch;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.game.humpbackwhale.recover.master.GpveActivity.GpveScanActivity;
import com.game.humpbackwhale.recover.master.GpveModel.GpveAlbumBean;
import com.game.humpbackwhale.recover.master.GpveModel.GpveControllerModel;
import com.gpve.recover.app.core.util.ScanManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ScanDebugTest {
    @Test
    public void debug() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        GpveControllerModel.startScanFileGpve = root.getPath();
        new File(root, "DCIM").mkdirs();
        Files.write(new File(root, "DCIM/a.jpg").toPath(), new byte[3072]);
        Files.write(new File(root, "notes.txt").toPath(), new byte[3]);
        System.out.println("DBG root " + root + " " + java.util.Arrays.toString(root.list()));
        ActivityController<GpveScanActivity> c = Robolectric.buildActivity(GpveScanActivity.class);
        c.create(); System.out.println("DBG after create scanning=" + ScanManager.getInstance().isScanning());
        c.start().postCreate(null).resume(); System.out.println("DBG after resume scanning=" + ScanManager.getInstance().isScanning());
        c.visible(); System.out.println("DBG after visible scanning=" + ScanManager.getInstance().isScanning());
        for (int i = 0; i < 100; i++) { Thread.sleep(10); shadowOf(getMainLooper()).idle(); if (i % 20 == 0) System.out.println("DBG i=" + i + " scanning=" + ScanManager.getInstance().isScanning()); }
        for (BaseNode n : c.get().photoFragment.getAdapter().getData()) System.out.println("DBG node " + n + " " + (n instanceof GpveAlbumBean ? ((GpveAlbumBean) n).getPathGpve() : ""));
        System.out.println("DBG detail " + c.get().scanning_detailed_gpve.getText() + " ignore " + c.get().tv_ignore_gpve.getText());
    }
}

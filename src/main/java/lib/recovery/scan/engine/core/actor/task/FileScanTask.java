/*
 * Runs the FileScanActor walk with a pager screen as its activity, so that screen's albumsByType
 * fills and its onScanFinished runs afterwards.
 */
package lib.recovery.scan.engine.core.actor.task;

import com.game.humpbackwhale.recover.master.GpveActivity.GpveAbstractPagerActivity;
import com.game.humpbackwhale.recover.master.actor.file.FileScanActor;

import java.io.File;

/**
 * The pager screen's scan of its storage folder (see FileScanActor).
 */
public class FileScanTask extends FileScanActor {

    public FileScanTask(GpveAbstractPagerActivity<?> activity, File dir) {
        super(activity, dir);
    }
}

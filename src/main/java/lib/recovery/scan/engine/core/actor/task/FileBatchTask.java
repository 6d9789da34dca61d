/*
 * Builds and queues one actor per file through the pager screen, in the collection's iteration
 * order; the screen's createActor decides the work for each file, and an empty collection queues
 * nothing.
 */
package lib.recovery.scan.engine.core.actor.task;

import com.game.humpbackwhale.recover.master.GpveActivity.GpveAbstractPagerActivity;

import java.io.File;
import java.util.Collection;

/**
 * Queues a scan actor on the pager screen for each file already waiting.
 */
public class FileBatchTask implements Runnable {

    public GpveAbstractPagerActivity<?> activity;
    public Collection<File> files;

    public FileBatchTask(GpveAbstractPagerActivity<?> activity, Collection<File> files) {
        this.activity = activity;
        this.files = files;
    }

    @Override
    public void run() {
        for (File file : files) {
            activity.addActor(activity.createActor(file));
        }
    }
}

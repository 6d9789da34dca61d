/*
 * Accepts only the files that the scan reports with type 1.
 */
package com.game.humpbackwhale.recover.master.GpveFragment;

/**
 * The videos tab of the scan screen.
 */
public class GpveScanVideoFragment extends GpveScanBaseFragment {

    @Override
    public int getFileType() {
        return 1;
    }
}

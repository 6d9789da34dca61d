/*
 * Accepts only the files that the scan reports with type 0.
 */
package com.game.humpbackwhale.recover.master.GpveFragment;

/**
 * The photos tab of the scan screen.
 */
public class GpveScanPhotoFragment extends GpveScanBaseFragment {

    @Override
    public int getFileType() {
        return 0;
    }
}

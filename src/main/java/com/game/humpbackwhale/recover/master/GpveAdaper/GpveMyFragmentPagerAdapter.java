/*
 * Binds the shared pager adapter to a GpveAbstractPagerActivity; it adds nothing of its own, so
 * page behaviour comes from GpveAbstractFragmentPagerAdapter.
 */
package com.game.humpbackwhale.recover.master.GpveAdaper;

import androidx.fragment.app.FragmentManager;

import com.game.humpbackwhale.recover.master.GpveActivity.GpveAbstractPagerActivity;

/**
 * The photos and videos pages of a GpveAbstractPagerActivity.
 */
public class GpveMyFragmentPagerAdapter extends GpveAbstractFragmentPagerAdapter<GpveAbstractPagerActivity> {

    public GpveMyFragmentPagerAdapter(FragmentManager fragmentManager, GpveAbstractPagerActivity activity) {
        super(fragmentManager, activity);
    }
}

/*
 * Builds a two-page pager: each page's fragment comes from the owning activity's createFragment,
 * and the tabs get the photos and videos strings.
 */
package com.game.humpbackwhale.recover.master.GpveAdaper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.game.humpbackwhale.recover.master.GpveActivity.GpveAbstractActivity;
import com.mobiwhale.gpve.R;

/**
 * T fixes the activity type, so subclasses can use activity's own members without a cast.
 */
public abstract class GpveAbstractFragmentPagerAdapter<T extends GpveAbstractActivity> extends GpveSmartFragmentStatePagerAdapter {
    public T activity;

    public GpveAbstractFragmentPagerAdapter(FragmentManager fragmentManager, T activity) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.createFragment(position);
    }

    @Override
    public int getCount() {
        // Fixed at two, matching the two titled cases below, so createFragment is only asked for
        // positions 0 and 1.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return activity.getString(R.string.photos_gpve);
            case 1:
                return activity.getString(R.string.videos_gpve);
            default:
                return "";
        }
    }
}

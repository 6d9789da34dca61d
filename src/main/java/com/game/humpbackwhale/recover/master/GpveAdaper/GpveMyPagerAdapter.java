/*
 * Pages through a fragment list supplied by the caller. The page count and each page come straight
 * from that list, and the first two positions get photos and videos titles.
 */
package com.game.humpbackwhale.recover.master.GpveAdaper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.game.humpbackwhale.recover.master.GpveApp;
import com.mobiwhale.gpve.R;

import java.util.ArrayList;
import java.util.List;

public class GpveMyPagerAdapter extends FragmentStatePagerAdapter {
    public List<Fragment> fragments = new ArrayList<>();

    public GpveMyPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    public void setFragments(List<Fragment> fragments) {
        // Replaces the list reference without copying it; the pager only picks up the change after
        // notifyDataSetChanged is called.
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list, but getCount keeps the
        // pager inside it.
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return GpveApp.getInstance().getString(R.string.photos_gpve);
            case 1:
                return GpveApp.getInstance().getString(R.string.videos_gpve);
            default:
                // Positions after 1 get an empty title, so any extra fragments show blank tabs.
                return "";
        }
    }

}

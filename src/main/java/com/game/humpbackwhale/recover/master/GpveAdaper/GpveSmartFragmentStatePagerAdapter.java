/*
 * Mirrors the live pages in a SparseArray: instantiateItem records whatever fragment the base
 * class returns, new or restored, and destroyItem drops it, so getFragment sees only pages that
 * currently exist.
 */
package com.game.humpbackwhale.recover.master.GpveAdaper;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * FragmentStatePagerAdapter that keeps the fragments it has created, so a page's fragment can be
 * looked up by position while it exists.
 */
public abstract class GpveSmartFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Keyed by page position; it is public, so writes from outside bypass the instantiate and
     * destroy bookkeeping.
     */
    public SparseArray<Fragment> fragments = new SparseArray<>();

    public GpveSmartFragmentStatePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removed before the base class tears the fragment down, so lookups stop returning it from
        // this point.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * The fragment at position, or null when it is not created.
     */
    public Fragment getFragment(int position) {
        return fragments.get(position);
    }
}

/*
 * Supplies ViewPager2 pages from a caller-given list of fragments: the page count is the list's
 * size and page i returns the list's element i, so list order is page order.
 */
package com.garmefen.draft.ex.Adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * ViewPager2 pages from a fixed list of fragments; page i is the list's fragment i.
 */
public class MainFragmentPagerAdapter extends FragmentStateAdapter {
    /**
     * Holds the caller's list itself, so later changes to that list change what the pages report.
     */
    private final List<Fragment> list;

    public MainFragmentPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<Fragment> list) {
        super(fragmentManager, lifecycle);
        this.list = list;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}

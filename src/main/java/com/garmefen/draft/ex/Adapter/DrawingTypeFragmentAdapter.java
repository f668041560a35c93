package com.garmefen.draft.ex.Adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import java.util.List;

/**
 * ViewPager2 pages of a drawing or template dialog, one per fragment of the list in its order.
 */
public class DrawingTypeFragmentAdapter extends MainFragmentPagerAdapter {
    /**
     * The page order and count are exactly those of the list, which goes to
     * MainFragmentPagerAdapter as given.
     */
    public DrawingTypeFragmentAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<Fragment> list) {
        super(fragmentManager, lifecycle, list);
    }
}

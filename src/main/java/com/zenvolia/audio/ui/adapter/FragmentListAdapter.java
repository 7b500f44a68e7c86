/*
 * Feeds a ViewPager2 from a fixed list of fragments supplied by the caller, one page per entry.
 */
package com.zenvolia.audio.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * ViewPager2 的页面适配器，页面顺序即列表顺序
 */
public class FragmentListAdapter extends FragmentStateAdapter {

    private final List<Fragment> fragmentList;

    public FragmentListAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle,
                               List<Fragment> fragmentList) {
        super(fragmentManager, lifecycle);
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Hands back the caller's fragment instance at that index rather than building a new one.
        return fragmentList.get(position);
    }

    @Override
    public int getItemCount() {
        // The page count follows the list's current size.
        return fragmentList.size();
    }
}

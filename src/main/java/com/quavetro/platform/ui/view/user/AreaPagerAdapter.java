package com.quavetro.platform.ui.view.user;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Pages of the area-code picker; each page is one AreaFragment built by the host.
 */
public class AreaPagerAdapter extends FragmentStateAdapter {
    private final List<AreaFragment> fragmentList;

    public AreaPagerAdapter(@NonNull FragmentActivity activity, List<AreaFragment> fragmentList) {
        super(activity);
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getItemCount() {
        return fragmentList.size();
    }
}

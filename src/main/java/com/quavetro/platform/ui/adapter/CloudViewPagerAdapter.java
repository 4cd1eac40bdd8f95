/*
 * Feeds a ViewPager2 with one CloudFragment page per CloudPlatformType and passes the type's value
 * as the integer argument isAbroad. The same type value is the page's item id and the key
 * containsItem looks for, so the pager keeps and restores fragments by type rather than by
 * position.
 */
package com.quavetro.platform.ui.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.quavetro.platform.ui.model.CloudPlatformType;
import com.quavetro.platform.ui.view.game.fragment.CloudFragment;

import java.util.List;

public class CloudViewPagerAdapter extends FragmentStateAdapter {

    /**
     * Two entries with the same type would yield the same item id, which FragmentStateAdapter uses
     * to key its fragments, so types are expected to be distinct.
     */
    private List<CloudPlatformType> classicGameList;
    public CloudViewPagerAdapter(@NonNull FragmentActivity fragmentActivity,List<CloudPlatformType> info) {
        super(fragmentActivity);
        this.classicGameList = info;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        CloudFragment classicFragment = new CloudFragment();
        Bundle bundle = new Bundle();
        int cloudId = classicGameList.get(position).getType();
        bundle.putInt("isAbroad", cloudId);
        classicFragment.setArguments(bundle);
        return classicFragment;
    }

    @Override
    public int getItemCount() {
        return classicGameList.size();
    }

    @Override
    public long getItemId(int position) {
        return classicGameList.get(position).getType();
    }

    @Override
    public boolean containsItem(long itemId) {
        for (CloudPlatformType type : classicGameList) {
            if (type.getType() == itemId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Swaps the reference only; the pager picks up the new list after the adapter is notified.
     */
    public void setClassicGameList(List<CloudPlatformType> info) {
        this.classicGameList = info;
    }

}

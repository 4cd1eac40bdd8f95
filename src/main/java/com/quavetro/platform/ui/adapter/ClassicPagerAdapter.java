/*
 * Feeds a ViewPager2 with one ClassicFragment page per ClassicGame and hands each page its game's
 * id as the classicId argument. A page is identified by its game id, not by its position, so
 * getItemId and containsItem read the same list and pages are kept and restored by id.
 */
package com.quavetro.platform.ui.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.quavetro.platform.ui.model.ClassicGame;
import com.quavetro.platform.ui.view.game.fragment.ClassicFragment;

import java.util.List;

public class ClassicPagerAdapter extends FragmentStateAdapter {

    /**
     * Ids in this list are expected to be distinct, since FragmentStateAdapter keys its saved
     * fragments by the value getItemId returns.
     */
    private List<ClassicGame> classicGameList;
    public ClassicPagerAdapter(@NonNull FragmentActivity fragmentActivity,List<ClassicGame> info) {
        super(fragmentActivity);
        this.classicGameList = info;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        ClassicFragment classicFragment = new ClassicFragment();
        Bundle bundle = new Bundle();
        int classicId = classicGameList.get(position).getId();
        bundle.putInt("classicId", classicId);
        classicFragment.setArguments(bundle);
        return classicFragment;
    }

    @Override
    public int getItemCount() {
        return classicGameList.size();
    }

    @Override
    public long getItemId(int position) {
        return classicGameList.get(position).getId();
    }

    @Override
    public boolean containsItem(long itemId) {
        for (ClassicGame classicGame : classicGameList) {
            if (classicGame.getId() == itemId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only swaps the reference. The pager shows the new list once the adapter is notified, and
     * containsItem then decides which old fragments are dropped.
     */
    public void setClassicGameList(List<ClassicGame> info) {
        this.classicGameList = info;
    }

}

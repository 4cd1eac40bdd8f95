/*
 * Supplies a ViewPager2 with fragments from the caller's list and lets pages be removed by
 * position. Each page id is its fragment's hashCode, so ids follow the fragment instance instead
 * of its position. containsItem scans the list to tell the pager which ids still exist after a
 * removal.
 */
package com.quavetro.platform.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.quavetro.platform.ui.base.BaseFragment;

import java.util.List;

public class MacroPagerAdapter extends FragmentStateAdapter {
  private final List<BaseFragment> fragmentList;

  public MacroPagerAdapter(@NonNull FragmentActivity fragmentActivity, List<BaseFragment> list) {
    super(fragmentActivity);
    fragmentList = list;
  }

  @NonNull
  @Override
  public Fragment createFragment(int position) {
    // Returns the instance already held in the list; no new fragment is built.
    return fragmentList.get(position);
  }

  @Override
  public int getItemCount() {
    return fragmentList.size();
  }

  @Override
  public long getItemId(int position) {
    return fragmentList.get(position).hashCode();
  }

  @Override
  public boolean containsItem(long itemId) {
    for (BaseFragment fragment : fragmentList) {
      if (fragment.hashCode() == itemId) {
        return true;
      }
    }
    return false;
  }

  public void removeFragment(int position) {
    if (position < 0 || position >= fragmentList.size()) {
      return;
    }
    // The list is changed before the pager is notified, so getItemCount already matches the
    // removal. Out-of-range positions are ignored.
    fragmentList.remove(position);
    notifyItemRemoved(position);
  }
}

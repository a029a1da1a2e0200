/*
 * Feeds a ViewPager2 from a list of fragment instances held here, which callers fill through
 * addFragment or setFragments before the pager asks for the page count and each position's
 * fragment.
 */
package com.cyvenix.master.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class VP2SelectCarAdapter extends FragmentStateAdapter {
    private List<Fragment> fragments = new ArrayList<>();

    public VP2SelectCarAdapter(Fragment fragment) {
        super(fragment);
    }

    public VP2SelectCarAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    /**
     * Replaces the contents in place, and no change notification is sent here.
     */
    public void setFragments(List<Fragment> fg){
        fragments.clear();
        fragments.addAll(fg);
    }

    @Override
    public Fragment createFragment(int position) {
        // A position at or past the list size returns null instead of throwing.
        if (fragments != null && fragments.size() > position) {
            return fragments.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}

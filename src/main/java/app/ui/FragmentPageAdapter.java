/*
 * Pager adapter backed by a caller-supplied list of lazy fragments. It serves them by index and
 * uses each fragment's title as its page title. getItemPosition returns POSITION_NONE, so every
 * notifyDataSetChanged makes the pager treat all pages as changed and rebuild them.
 */
package app.ui;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentPageAdapter extends FragmentPagerAdapter {
    public List<BaseLazyFragment> fragments = new ArrayList<>();

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (getItem(position) instanceof BaseLazyFragment) {
            // The title is BaseLazyFragment.title, which stays an empty string unless the fragment
            // sets it.
            return ((BaseLazyFragment) getItem(position)).getTitle();
        }
        return super.getPageTitle(position);
    }

    public FragmentPageAdapter(FragmentManager fm, List<BaseLazyFragment> fragmentList) {
        super(fm);
        // The caller's list is kept by reference. Items the caller adds or removes later show up
        // after notifyDataSetChanged.
        this.fragments = fragmentList;
    }

    @Override
    public Fragment getItem(int i) {
        // Returns null for a null list or an index past the end, and getPageTitle then falls back to super.getPageTitle.
        if (fragments == null || i >= fragments.size())
            return null;
        return fragments.get(i);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}

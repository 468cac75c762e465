package app.ui;

import androidx.fragment.app.Fragment;

import c.k.a.g_2;
import c.k.a.j_2;

import java.util.ArrayList;
import java.util.List;

public class FragmentPageAdapter extends j_2 {
    public List<BaseLazyFragment> fragments = new ArrayList<>();

    @Override
    public int e() {
        return fragments.size();
    }

    @Override
    public CharSequence g(int position) {
        if (v(position) instanceof BaseLazyFragment) {
            return ((BaseLazyFragment) v(position)).getTitle2();
        }
        return super.g(position);
    }

    public FragmentPageAdapter(g_2 fm, List<BaseLazyFragment> fragmentList) {
        super(fm);
        // Replaces the default empty list; the caller's list is used as given.
        this.fragments = fragmentList;
    }

    @Override
    public Fragment v(int i) {
        // Returns null for a null list or an index past the end, and g then falls back to super.g.
        if (fragments == null || i >= fragments.size())
            return null;
        return fragments.get(i);
    }

    @Override
    public int f(Object object) {
        return -2;
    }

}

/*
 * Feeds fragments from an internal list to a FragmentPagerAdapter; setData appends to that list
 * and refreshes the pager, while getItem and getCount read it, and the list stays null until the
 * first setData call.
 */
package app.talnetec.com.talnetec.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public MainPageAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    public void setData(List<Fragment> list) {
        if (null == fragments) {
            fragments = new ArrayList<>();
        }
        // Appends rather than replaces, so repeated calls keep earlier fragments and duplicates.
        fragments.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments != null && fragments.size() > 0) {
            return fragments.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        if (fragments != null && fragments.size() > 0) {
            return fragments.size();
        }
        return 0;
    }
}

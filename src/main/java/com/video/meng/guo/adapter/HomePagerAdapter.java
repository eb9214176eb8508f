/*
 * Feeds fragments to a FragmentPagerAdapter from the list passed to the constructor, which the
 * adapter keeps and edits in place.
 */
package com.video.meng.guo.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class HomePagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragmentList;

    public HomePagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
        super(fm);
        fragmentList = list;
    }

    public void addFragmentList(ArrayList<Fragment> list) {
        // With a null starting list, both add methods do nothing and getCount stays zero.
        if (fragmentList != null) {
            fragmentList.clear();
            fragmentList.addAll(list);
        }
    }

    public void addFragment(Fragment fragment) {
        if (fragmentList != null) {
            fragmentList.add(fragment);
        }
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A null list yields a new empty Fragment instead of throwing.
        return fragmentList == null ? new Fragment() : fragmentList.get(position);
    }


}

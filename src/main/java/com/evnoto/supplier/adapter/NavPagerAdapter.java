/*
 * Supplies a ViewPager's pages from a list of fragments: the FragmentManager given to the
 * constructor hosts them, setData swaps in a new list and asks the pager to refresh, and the pager
 * reads each page and the count from that list.
 */
package com.evnoto.supplier.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a ViewPager, one fragment each, in the order given to setData.
 */
public class NavPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> data = new ArrayList<>();

    public NavPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * The list is kept by reference, not copied; a null list makes getCount throw.
     * FragmentPagerAdapter looks up fragments it has already created by position, so getItem runs
     * only for positions it has not built yet.
     */
    public void setData(List<Fragment> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getCount() {
        return data.size();
    }
}

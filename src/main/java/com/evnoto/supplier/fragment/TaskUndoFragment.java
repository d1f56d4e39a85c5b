/*
 * Shows eight task-status pages in a ViewPager under a matching row of TabLayout tabs, and opens
 * on the page given by the type constructor argument. initViews builds the tabs and the pages from
 * one label array, so tab i and page i always share the label passed to that page's
 * TaskUndoAllFragment. Two listeners keep the tabs and the pager in step in both directions.
 */
package com.evnoto.supplier.fragment;

import android.annotation.SuppressLint;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.evnoto.supplier.R;
import com.evnoto.supplier.adapter.NavPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TaskUndoFragment extends BaseFragment {
    @BindView(R.id.tab_task)
    TabLayout tabTask;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    public TaskUndoFragment() {
    }
    /**
     * Index of the page to open first; the no-argument constructor leaves it at 0. initViews needs
     * it in 0..7, because getTabAt returns null outside that range.
     */
    private int type;
    @SuppressLint("ValidFragment")
    public TaskUndoFragment(int type) {
        this.type = type;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_bill_type;
    }

    @Override
    protected void initViews() {
        List<Fragment> list = new ArrayList<>();
        String[] arr = new String[]{"全部","未受理", "已受理","提货出发","提货到达","送货出发", "送货到达", "签收"};
        // The bound 8 must match the length of arr; a label added to the array without changing
        // this bound is never shown.
        for (int i = 0; i < 8; i++) {
            tabTask.addTab(tabTask.newTab().setText(arr[i]));
            list.add(new TaskUndoAllFragment(arr[i]));
        }
        NavPagerAdapter adapter = new NavPagerAdapter(getChildFragmentManager());
        adapter.setData(list);
        vpContent.setAdapter(adapter);
        // A limit of 10 exceeds the eight pages, so every page stays created once built instead of
        // being torn down when swiped away.
        vpContent.setOffscreenPageLimit(10);
        // The start page and tab are set before the listeners are attached, so this first
        // selection goes through neither callback.
        vpContent.setCurrentItem(type);
        tabTask.getTabAt(type).select();
        tabTask.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                vpContent.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // After a tab tap this tab is already selected, so select() goes to
                // onTabReselected rather than onTabSelected, and the pager and tabs do not call
                // each other in a loop.
                tabTask.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initDatas() {

    }
}

/*
 * Shows five pages of WDItemFragment in a ViewPager under matching tabs, and opens on the page
 * given by type. Each tab or page change also sends a "report" broadcast through the host activity
 * with the position as a string extra "sh", so receivers elsewhere learn which page is shown. Two
 * listeners keep the tabs and the pager in step.
 */
package com.evnoto.supplier.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.evnoto.supplier.R;
import com.evnoto.supplier.adapter.NavPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class WDFragment extends BaseFragment {
    @BindView(R.id.tab_task)
    TabLayout tabTask;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    public WDFragment() {
    }
    /**
     * Must be within 0..4, because getTabAt returns null outside that range; the default
     * constructor leaves it at 0.
     */
    private int type;
    @SuppressLint("ValidFragment")
    public WDFragment(int type) {
        this.type = type;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_wd;
    }

    @Override
    protected void initViews() {
        List<Fragment> list = new ArrayList<>();
        String[] arr = new String[]{"计划","进行中", "已改派","已完成","驳回"};
        for (int i = 0; i < 5; i++) {
            tabTask.addTab(tabTask.newTab().setText(arr[i]));
            list.add(new WDItemFragment(arr[i]));
        }
        NavPagerAdapter adapter = new NavPagerAdapter(getChildFragmentManager());
        adapter.setData(list);
        vpContent.setAdapter(adapter);
        // A limit of 5 with five pages keeps every page alive once it has been created.
        vpContent.setOffscreenPageLimit(5);
        // These calls run before the listeners exist, so the opening page sends no broadcast.
        vpContent.setCurrentItem(type);
        tabTask.getTabAt(type).select();
        tabTask.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                vpContent.setCurrentItem(position);

                // A tab tap calls setCurrentItem, which fires onPageSelected and its broadcast
                // first; only then does this one run. A swipe fires onPageSelected, whose select()
                // reaches here. Either way, one change sends two broadcasts with the same
                // position.
                Intent intent = new Intent("report");
                intent.putExtra("sh", position+"");
                getActivity().sendBroadcast(intent);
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
                // onTabReselected and does not loop back into setCurrentItem.
                tabTask.getTabAt(position).select();

                Intent intent = new Intent("report");
                intent.putExtra("sh", position+"");
                getActivity().sendBroadcast(intent);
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

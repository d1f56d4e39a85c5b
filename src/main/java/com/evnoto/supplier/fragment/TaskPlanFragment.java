/*
 * Hosts two tabs inside a ViewPager, each backed by a TaskPlanSlFragment given the tab's title.
 * The constructor argument picks the tab and page shown first. Two listeners keep tab selection
 * and current page in step, whichever one the user changes.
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

public class TaskPlanFragment extends BaseFragment {
    @BindView(R.id.tab_task)
    TabLayout tabTask;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    private int type;

    public TaskPlanFragment() {

    }

    /**
     * The framework re-creates fragments through the empty constructor, which leaves type at 0.
     */
    @SuppressLint("ValidFragment")
    public TaskPlanFragment(int type) {
        this.type = type;
    }

    @Override
    protected void initViews() {
        List<Fragment> list = new ArrayList<>();
        String[] mTitles = {"未受理", "已受理"};
        // Tabs and pages are added in the same order, so tab index i always matches page index i.
        for (int i = 0; i < mTitles.length; i++) {
            tabTask.addTab(tabTask.newTab().setText(mTitles[i]));
            list.add(new TaskPlanSlFragment(mTitles[i]));
        }
        // Uses the child fragment manager so the pages belong to this fragment rather than the
        // activity.
        NavPagerAdapter adapter = new NavPagerAdapter(getChildFragmentManager());
        adapter.setData(list);
        vpContent.setAdapter(adapter);
        // A limit of 3 with only two pages keeps both pages alive instead of destroying the hidden
        // one.
        vpContent.setOffscreenPageLimit(3);
        // type must be 0 or 1, since getTabAt returns null for any other index. This initial
        // selection runs before the listeners are added, so it fires neither of them.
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
            public void onPageSelected(int position) {
                // Selecting the tab calls onTabSelected, which asks for the page already shown.
                // Setting the current item to the one already selected doesn't fire onPageSelected
                // again, so the two listeners don't loop.
                tabTask.getTabAt(position).select();
            }


            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_bill_type;
    }

    @Override
    protected void initDatas() {

    }
}

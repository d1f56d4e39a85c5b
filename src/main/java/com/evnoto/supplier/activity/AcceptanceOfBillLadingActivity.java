/*
 * Builds the bill-acceptance screen: after the base class binds the layout, initViews puts two
 * page fragments into a ViewPager and hands that pager to the tab bar with one title per page.
 * Nothing is loaded by the activity itself, so initDatas stays empty.
 */
package com.evnoto.supplier.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.evnoto.supplier.R;
import com.evnoto.supplier.adapter.NavPagerAdapter;
import com.evnoto.supplier.fragment.GrabbingOrderFragment;
import com.evnoto.supplier.fragment.OperaFragment;
import com.evnoto.supplier.tools.TitleManger;
import com.evnoto.supplier.view.NavitationLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 提单受理: the bills open for grabbing (抢单) and the user's operation bills (运营) as two pages
 * under a tab bar.
 */
public class AcceptanceOfBillLadingActivity extends BaseActivity {

    @BindView(R.id.nav_tab)
    NavitationLayout navTab;
    @BindView(R.id.vp_fragment)
    ViewPager vpFragment;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, AcceptanceOfBillLadingActivity.class));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_acceptance_of_bill_lading;
    }

    @Override
    protected void initTitle() {
        // The shared title helper is pointed at this activity first, so the title text and back
        // button set next belong to it.
        TitleManger.getInsetance().setContext(this);
        TitleManger.getInsetance().setTitle("提单受理");
        TitleManger.getInsetance().setBack();
    }

    @Override
    protected void initViews() {
        // Page order must match the tab titles below: index 0 is shown under 抢单 and index 1 under
        // 运营.
        List<Fragment> list = new ArrayList<>();
        list.add(new GrabbingOrderFragment());
        list.add(new OperaFragment());
        NavPagerAdapter adapter = new NavPagerAdapter(getSupportFragmentManager());
        adapter.setData(list);
        vpFragment.setAdapter(adapter);
        navTab.setViewPager(new String[]{"抢单", "运营"}, vpFragment);
    }

    @Override
    protected void initDatas() {

    }
}

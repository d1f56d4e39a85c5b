/*
 * Hosts two OperaBillFragment pages, type "1" and type "2", in a pager driven by a radio group.
 * This fragment loads nothing itself, so initDatas is empty; each page fetches its own list when
 * its view is created.
 */
package com.evnoto.supplier.fragment;

import android.support.v4.app.Fragment;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.evnoto.supplier.R;
import com.evnoto.supplier.adapter.NavPagerAdapter;
import com.evnoto.supplier.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The operation bills in two types, 分拨单 (rb_f) and 提货单 (rb_t); the radio buttons, not swipes,
 * turn the pager.
 */
public class OperaFragment extends BaseFragment {

    @BindView(R.id.rb_f)
    RadioButton rbF;
    @BindView(R.id.rb_t)
    RadioButton rbT;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.vp_bill_type)
    CustomViewPager vpBillType;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_opera;
    }

    @Override
    protected void initViews() {
        // Page order matters: index 0 is type "1" and index 1 is type "2", matching the mapping in
        // onCheckedChanged.
        List<Fragment> list = new ArrayList<>();
        list.add(new OperaBillFragment("1"));
        list.add(new OperaBillFragment("2"));
        // The child fragment manager makes the pages children of this fragment, so they live and
        // are restored with it.
        NavPagerAdapter adapter = new NavPagerAdapter(getChildFragmentManager());
        adapter.setData(list);
        vpBillType.setAdapter(adapter);
        vpBillType.setScroll(false);
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rb_f selects page 1. The false argument switches pages
                // without a scroll animation.
                vpBillType.setCurrentItem(checkedId == R.id.rb_f ? 0 : 1, false);
            }
        });
    }

    @Override
    protected void initDatas() {

    }
}

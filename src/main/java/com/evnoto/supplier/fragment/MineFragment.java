package com.evnoto.supplier.fragment;

import com.evnoto.supplier.R;

/**
 * 我的: entries to the screens of the company, the user and the contracts.
 */
public class MineFragment extends BaseFragment {

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initDatas() {

    }
}

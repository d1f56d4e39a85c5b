/*
 * Shows a menu screen whose only logic is click routing. Each of eight text items opens one
 * activity through that activity's actionStart. Nothing is loaded, so initViews and initDatas do
 * nothing. The clicks are wired by MineFragment_ViewBinding, which calls onViewClicked with the
 * tapped view.
 */
package com.evnoto.supplier.fragment;

import android.view.View;

import butterknife.OnClick;

import com.evnoto.supplier.R;
import com.evnoto.supplier.activity.AcceptanceOfBillLadingActivity;
import com.evnoto.supplier.activity.CertificationActivity;
import com.evnoto.supplier.activity.CompanyInfoActivity;
import com.evnoto.supplier.activity.ContractModelActivity;
import com.evnoto.supplier.activity.OperatingManualActivity;
import com.evnoto.supplier.activity.OrderManagementActivity;
import com.evnoto.supplier.activity.StaffListActivity;
import com.evnoto.supplier.activity.SupplierManagementActivity;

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

    /**
     * One method serves all eight ids, and the switch on view.getId() picks the target. An id
     * added to the annotation without a matching case does nothing when tapped.
     */
    @OnClick({R.id.tv_certification, R.id.tv_company, R.id.tv_staff, R.id.tv_manual, R.id.tv_supplier, R.id.tv_bill_lading,
            R.id.tv_order_management, R.id.tv_contract_model})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_certification:
                CertificationActivity.actionStart(getActivity());
                break;
            case R.id.tv_company:
                CompanyInfoActivity.actionStart(getActivity());
                break;
            case R.id.tv_staff:
                StaffListActivity.actionStart(getActivity());
                break;
            case R.id.tv_manual:
                OperatingManualActivity.actionStart(getActivity());
                break;
            case R.id.tv_supplier:
                SupplierManagementActivity.actionStart(getActivity());
                break;
            case R.id.tv_bill_lading:
                AcceptanceOfBillLadingActivity.actionStart(getActivity());
                break;
            case R.id.tv_order_management:
                // The only entry that passes extra arguments: two zeros, whose meaning belongs to
                // OrderManagementActivity.
                OrderManagementActivity.actionStart(getActivity(), 0, 0);
                break;
            case R.id.tv_contract_model:
                ContractModelActivity.actionStart(getActivity());
                break;
        }
    }
}

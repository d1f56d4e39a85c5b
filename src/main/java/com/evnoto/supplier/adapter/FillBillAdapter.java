package com.evnoto.supplier.adapter;

import android.view.View;

import com.evnoto.supplier.entity.Contract;

import java.util.List;

/**
 * 报价: 费用明细, one fee per row, folded and unfolded like the rules.
 */
public class FillBillAdapter extends RuleAdapter {

    public FillBillAdapter(List<Contract.Item> data, View header) {
        super(data, header);
    }
}

/*
 * Binds Supplier rows: the name, the contact joined with the phone, and a cb_chose check box. The
 * box is shown only when the adapter was built in edit mode, which is fixed in the constructor.
 */
package com.evnoto.supplier.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnoto.supplier.R;
import com.evnoto.supplier.entity.Supplier;

import java.util.List;

/**
 * One supplier per row; in edit mode with a check box that shows whether it is chosen.
 */
public class SupplierAdapter extends BaseQuickAdapter<Supplier, BaseViewHolder> {

    private boolean edit;

    public SupplierAdapter(int layoutResId, @Nullable List<Supplier> data, boolean edit) {
        super(layoutResId, data);
        this.edit = edit;
    }

    @Override
    protected void convert(BaseViewHolder helper, Supplier item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_phone, item.getContacts() + " " + item.getPhone());
        helper.getView(R.id.cb_chose).setVisibility(edit ? View.VISIBLE : View.GONE);
        // The box is checked only when is_chose equals "1". This runs in both modes, so a hidden
        // box still holds the right state when it is shown.
        helper.setChecked(R.id.cb_chose, "1".equals(item.getIs_chose()));
    }
}

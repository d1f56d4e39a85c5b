package com.evnoto.supplier.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnoto.supplier.R;
import com.evnoto.supplier.entity.Contract;

import java.util.List;

/**
 * 报价: 计费规则, one rule per row; the section title's iv_show folds and unfolds the rows.
 */
public class RuleAdapter extends BaseQuickAdapter<Contract.Item, BaseViewHolder> {

    private boolean show = true;

    /**
     * @param header the section title holding iv_show
     */
    public RuleAdapter(List<Contract.Item> data, View header) {
        super(R.layout.item_rule, data);
        ButterKnife.bind(this, header);
    }

    @Override
    public int getItemCount() {
        return show ? super.getItemCount() : 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, Contract.Item item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_content, item.getContent());
    }

    @OnClick(R.id.iv_show)
    public void onViewClicked() {
        show = !show;
        notifyDataSetChanged();
    }
}

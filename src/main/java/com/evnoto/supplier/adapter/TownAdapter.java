/*
 * Lists town entries by name, each with an iv_select image whose selected state mirrors
 * item.isSelect(). Taps on that image are registered as child clicks, so the adapter's owner
 * handles selection changes.
 */
package com.evnoto.supplier.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnoto.supplier.R;
import com.evnoto.supplier.entity.Area;

import java.util.List;

public class TownAdapter extends BaseQuickAdapter<Area.DataBean.ChildrenBeanX.ChildrenBean, BaseViewHolder> {
    public TownAdapter(int layoutResId, @Nullable List<Area.DataBean.ChildrenBeanX.ChildrenBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Area.DataBean.ChildrenBeanX.ChildrenBean item) {
        helper.setText(R.id.tv_name,item.getName());
        ImageView ivSelect=(ImageView)helper.getView(R.id.iv_select);
        // Both branches set the state explicitly because a recycled holder would otherwise keep
        // the previous row's selection.
        if(item.isSelect()){
            ivSelect.setSelected(true);
        }else {
            ivSelect.setSelected(false);
        }
        // This routes iv_select taps to BaseQuickAdapter's item-child click listener instead of
        // the row click.
        helper.addOnClickListener(R.id.iv_select);
    }
}

/*
 * Shows area rows with a name, a selected-state icon and a background. The icon's selected state
 * follows isSelect, and the row background follows isClick. A tap on the icon is passed on as a
 * child click.
 */
package com.evnoto.supplier.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnoto.supplier.R;
import com.evnoto.supplier.entity.Area;

import java.util.List;

public class ProvinceAdapter extends BaseQuickAdapter<Area.DataBean,BaseViewHolder> {
    public ProvinceAdapter(int layoutResId, List<Area.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Area.DataBean dataBean) {
        baseViewHolder.setText(R.id.tv_name,dataBean.getName());
        ImageView iv_select = (ImageView) baseViewHolder.getView(R.id.iv_select);
        // Both branches set the state explicitly, so a recycled row does not keep the previous
        // item's selection or highlight.
        if (dataBean.isSelect()){
            iv_select.setSelected(true);
        }else {
            iv_select.setSelected(false);
        }

        LinearLayout layout_item = (LinearLayout) baseViewHolder.getView(R.id.layout_item);
        if (dataBean.isClick()){
            layout_item.setBackgroundResource(R.color.colorEditTextLine);
        }else {
            layout_item.setBackgroundResource(R.color.colorWhite);
        }
        // A tap on iv_select reaches the adapter's child-click listener along with the row
        // position.
        baseViewHolder.addOnClickListener(R.id.iv_select);


    }
}

/*
 * Binds a city row: its name, a selection icon whose selected state follows the item's select
 * flag, and a row background that changes to the line color when the item's click flag is set.
 * Both flags are applied on each bind, so reused rows take the new item's state. Only the icon's
 * click is sent to the child-click listener.
 */
package com.evnoto.supplier.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnoto.supplier.R;
import com.evnoto.supplier.entity.Area;

import java.util.List;

public class CityAdapter extends BaseQuickAdapter<Area.DataBean.ChildrenBeanX, BaseViewHolder> {

    public CityAdapter(int layoutResId, @Nullable List<Area.DataBean.ChildrenBeanX> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Area.DataBean.ChildrenBeanX item) {
        helper.setText(R.id.tv_name, item.getName());
        ImageView imageView = helper.getView(R.id.iv_select);
        boolean select = item.isSelect();
        if (select) {
            imageView.setSelected(true);
        } else {
            imageView.setSelected(false);
        }
        LinearLayout layoutItem = helper.getView(R.id.layout_item);
        if (item.isClick()) {
            layoutItem.setBackgroundResource(R.color.colorEditTextLine);
        } else {
            layoutItem.setBackgroundResource(R.color.colorWhite);
        }

        helper.addOnClickListener(R.id.iv_select);
    }
}

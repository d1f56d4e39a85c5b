/*
 * Binds each NoticeBean to one row of the given layout: it fills the title and date texts and
 * loads the item's image through Glide into the row's image view.
 */
package com.evnoto.supplier.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnoto.supplier.R;
import com.evnoto.supplier.entity.NoticeBean;

import java.util.List;

/**
 * One news row: picture, title and date.
 */
public class NewHomeNewsAdapter extends BaseQuickAdapter<NoticeBean, BaseViewHolder> {

    public NewHomeNewsAdapter(int layoutResId, List<NoticeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_date, item.getCreate_time());
        // When a row is reused, Glide's into() replaces the earlier request on the same ImageView,
        // so a late picture does not land on the wrong row.
        Glide.with(mContext).load(item.getImage()).into((ImageView) helper.getView(R.id.iv_image));
    }
}

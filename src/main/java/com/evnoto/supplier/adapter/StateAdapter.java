/*
 * Binds each StateInfo to a row showing its creation time and remarks, plus a GridView of its
 * files. Each bind builds a fresh GridStateImgAdapter from a copy of the item's file list.
 */
package com.evnoto.supplier.adapter;

import android.support.annotation.Nullable;
import android.widget.GridView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnoto.supplier.R;
import com.evnoto.supplier.entity.StateInfo;

import java.util.ArrayList;
import java.util.List;

public class StateAdapter extends BaseQuickAdapter<StateInfo, BaseViewHolder> {

    public StateAdapter(int layoutResId, @Nullable List<StateInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StateInfo item) {
        helper.setText(R.id.tv_date, item.getCreate_time());
        helper.setText(R.id.tv_reason, item.getRemarks());
        ArrayList<String> list = new ArrayList<>();
        // getFile() must not return null, since ArrayList.addAll throws on a null collection.
        list.addAll(item.getFile());
        GridView gridView = helper.getView(R.id.gridView);
        // A new adapter on every bind means a recycled row never keeps the previous item's images.
        GridStateImgAdapter imgAdapter = new GridStateImgAdapter(mContext);
        imgAdapter.setData(list);
        gridView.setAdapter(imgAdapter);
    }
}

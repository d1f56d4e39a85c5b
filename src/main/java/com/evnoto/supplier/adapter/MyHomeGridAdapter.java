/*
 * Shows one page of a paged grid over a shared item list: position p on page n reads list item n ×
 * pageSize + p and shows its value and name in an item_home_grid cell.
 */
package com.evnoto.supplier.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnoto.supplier.R;
import com.evnoto.supplier.entity.GridItem;

import java.util.List;

/**
 * 首页待办格子: the items of one page (page index × page size onwards) of the whole list.
 */
public class MyHomeGridAdapter extends BaseAdapter {
    private Context context;
    private List<GridItem> list;
    private int page;
    private int pageSize;

    public MyHomeGridAdapter(Context context, List<GridItem> list, int page, int pageSize) {
        this.context = context;
        this.list = list;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public int getCount() {
        // The last page may be short. Example: 10 items, pageSize 4 and page 2 give min(4, 10 − 8)
        // = 2 cells.
        return Math.min(pageSize, list.size() - page * pageSize);
    }

    @Override
    public GridItem getItem(int position) {
        // Example: page 2, pageSize 4 and position 1 read list item 9.
        return list.get(page * pageSize + position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's index in the whole list, so it is unique across pages.
        return page * pageSize + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) view = LayoutInflater.from(context).inflate(R.layout.item_home_grid, parent, false);
        TextView tvVal = view.findViewById(R.id.tv_val);
        TextView tvName = view.findViewById(R.id.tv_name);
        tvVal.setText(getItem(position).getVal());
        tvName.setText(getItem(position).getName());
        return view;
    }
}

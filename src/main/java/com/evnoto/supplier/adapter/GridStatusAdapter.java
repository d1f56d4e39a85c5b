/*
 * Fills one item_grid_status cell per task step with the step's name, coloured by whether its
 * status is "1".
 */
package com.evnoto.supplier.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnoto.supplier.R;
import com.evnoto.supplier.entity.TaskItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The steps of a task, one cell each: a step whose status is "1" is done and shown in the main
 * colour, the others in grey.
 */
public class GridStatusAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty, so getCount is 0 before setData is called.
     */
    private List<TaskItemInfo.ListBean.StatusArr> list = new ArrayList<>();

    public GridStatusAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<TaskItemInfo.ListBean.StatusArr> list) {
        // Keeps the caller's list itself, not a copy, and redraws.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Reuses a recycled cell when one is given and inflates a new one only otherwise.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_grid_status, viewGroup, false);
        }
        TextView tvName = view.findViewById(R.id.tv_name);
        tvName.setText(list.get(i).getName());
        // Any status other than "1", null included, is drawn in colorGray.
        tvName.setTextColor(context.getResources().getColor(
                "1".equals(list.get(i).getStatus()) ? R.color.colorMain : R.color.colorGray));
        return view;
    }
}

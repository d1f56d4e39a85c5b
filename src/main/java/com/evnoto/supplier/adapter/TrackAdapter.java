/*
 * Shows tracking statuses in a RecyclerView, one row per status with its name and time, in list
 * order. setDatas replaces the list and refreshes the view.
 */
package com.evnoto.supplier.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnoto.supplier.R;
import com.evnoto.supplier.entity.CatchGoTrack;

import java.util.ArrayList;
import java.util.List;

/**
 * The status history of one order: a row per state with its time, in the order given.
 */
public class TrackAdapter extends RecyclerView.Adapter<TrackAdapter.ViewHolder> {
    private Context context;
    /**
     * Starts empty so the adapter can be attached before any data arrives.
     */
    private List<CatchGoTrack.ListBean.Status> datas = new ArrayList<>();

    public TrackAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stored by reference; passing null makes getItemCount throw NullPointerException on the next
     * layout.
     */
    public void setDatas(List<CatchGoTrack.ListBean.Status> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_track, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvName.setText(datas.get(position).getName());
        holder.tvTime.setText(datas.get(position).getTime());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Looks up the two text views once per holder with findViewById, so each bind only sets text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvTime;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}

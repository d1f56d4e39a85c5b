/*
 * Shows a staff list in a RecyclerView. setDatas replaces the rows with the list inside a
 * StaffList and refreshes. onBindViewHolder draws each person with their admin mark and, in select
 * mode, a check box on non-admin rows. The checked state is read from each ListBean, so the
 * adapter keeps none of its own. A tap on a row goes to the registered OnItemClickLitener with the
 * row's current adapter position.
 */
package com.evnoto.supplier.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnoto.supplier.R;
import com.evnoto.supplier.entity.StaffList;

import java.util.ArrayList;
import java.util.List;

/**
 * 员工列表 rows: name, phone, 管理员 mark. In select mode the rows other than the admin's show their
 * checked flag. A row tap goes to the listener with its position.
 */
public class StaffListAdapter extends RecyclerView.Adapter<StaffListAdapter.ViewHolder> {
    private Context context;
    /**
     * Starts empty so getItemCount works before setDatas is called; setDatas replaces the whole
     * list and never appends to it.
     */
    private List<StaffList.ListBean> datas = new ArrayList<>();
    private boolean selectMode;
    private OnItemClickLitener mOnItemClickLitener;

    public StaffListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the StaffList's own list by reference; a null list makes getItemCount throw on the
     * next layout.
     */
    public void setDatas(StaffList staffList) {
        this.datas = staffList.getList();
        notifyDataSetChanged();
    }

    /**
     * Only stores the flag. Rows already on screen keep their old check-box visibility until they
     * are bound again, so the adapter has to be notified after a change.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_staff, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        StaffList.ListBean bean = datas.get(position);
        holder.tvName.setText(bean.getName());
        holder.tvPhone.setText(bean.getPhone());
        // A row counts as admin only when isadmin is exactly "1"; any other value, including null,
        // counts as not admin.
        boolean admin = "1".equals(bean.getIsadmin());
        holder.tvAdmin.setVisibility(admin ? View.VISIBLE : View.GONE);
        // In select mode, an admin row shows tv_admin and no check box, while a staff row shows
        // the check box. Outside select mode the box is hidden on every row.
        holder.cbSelect.setVisibility(selectMode && !admin ? View.VISIBLE : View.GONE);
        // Set on every bind, even when the box is hidden, because a recycled holder still carries
        // the previous row's checked state.
        holder.cbSelect.setChecked(bean.isChecked());
        // A fresh listener replaces the old one on each bind, so a recycled row never reports the
        // person it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    // The position is read at tap time instead of using the bound position, so it
                    // stays correct after inserts or removals. It can be RecyclerView.NO_POSITION
                    // (-1) while the row is being removed.
                    mOnItemClickLitener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_admin)
        TextView tvAdmin;
        @BindView(R.id.cb_select)
        CheckBox cbSelect;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

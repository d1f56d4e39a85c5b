/*
 * Shows owner rows with company name, user name and phone in a RecyclerView. Each row reports two
 * kinds of taps through listener interfaces, passing the row's id. A tap on the whole row goes to
 * OnItemClickListener, and a tap on the button goes to OnBtnClickListener. The list is supplied
 * through setDatas, which redraws all rows.
 */
package com.evnoto.supplier.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnoto.supplier.R;
import com.evnoto.supplier.entity.OwnerItem;

import java.util.ArrayList;
import java.util.List;

public class OwnerAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<OwnerItem.ListBean> datas = new ArrayList<>();
    private OnBtnClickListener mOnBtnClickListener;
    private OnItemClickListener mOnItemClickListener;

    public OwnerAdapter(Context context) {
        this.context = context;
    }
    /**
     * Stores the given list itself rather than a copy and redraws every row. The list must not be
     * null, because getItemCount reads its size.
     */
    public void setDatas(List<OwnerItem.ListBean> datas){
        this.datas = datas;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_owner,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
      // The id and position are captured when the row is bound, and the click handlers below
      // report those values.
      final String id = datas.get(position).getId();
      // The row click handler is attached only if a listener is already set when the row is bound.
      // Setting a listener later affects only rows bound after that.
      if (mOnItemClickListener != null){
          holder.itemView.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  mOnItemClickListener.onItemClick(id);
              }
          });
      }



        String name = datas.get(position).getName();
        String username = datas.get(position).getUsername();
        String phone = datas.get(position).getPhone();
        viewHolder.tvCompany.setText(name);
        viewHolder.tvName.setText(username);
        viewHolder.tvPhone.setText(phone);
        // The button handler calls mOnBtnClickListener directly, so setOnBtnClickListener must be
        // called before any button can be tapped.
        viewHolder.btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnBtnClickListener.onBtnClick(v,position,id);
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
     @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.btn_sure)
        Button btnSure;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface OnBtnClickListener{
        void onBtnClick(View view, int postion,String id);

    }
    public void setOnBtnClickListener(OnBtnClickListener mOnBtnClickListener){
        this.mOnBtnClickListener = mOnBtnClickListener;
    }
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener = mOnItemClickListener;
    }
    public interface OnItemClickListener{
        void onItemClick(String id);
    }
}

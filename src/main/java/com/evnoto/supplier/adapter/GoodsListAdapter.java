/*
 * Lists goods with name, type, packaging, accepted count, weight, volume, pieces and quantity
 * sent, inflating item_goods_list for each row. setDatas replaces the list reference and redraws
 * all rows. getItemCount reads that same list, so it must never be null.
 */
package com.evnoto.supplier.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnoto.supplier.R;
import com.evnoto.supplier.entity.GoodsList;

import java.util.ArrayList;
import java.util.List;

public class GoodsListAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Starts empty so the adapter shows no rows before setDatas is called.
     */
    private List<GoodsList> datas = new ArrayList<>();

    public void setDatas(List<GoodsList> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public GoodsListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_list, parent, false);

        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder)holder;
        viewHolder.tvGoodsName.setText(datas.get(position).getName());
        viewHolder.tvGoodsType.setText(datas.get(position).getGood_type());
        viewHolder.tvGoodsPack.setText(datas.get(position).getPk_name());
        viewHolder.tvAdmissions.setText(datas.get(position).getAccept_num());
        String weight = datas.get(position).getWeight();
        String volume = datas.get(position).getVolume();
        // The unit style is chosen from weight alone. If weight already ends with "KG", both
        // values are taken to carry units and are shown as is, e.g. "3.20KG" and "1.50m³".
        // Otherwise the bare numbers get units appended, e.g. "3.20" becomes "3.20KG".
        if (weight.endsWith("KG")){
            // In the unit form, zero is the exact text "0.00KG" or "0.00m³", shown as "--KG" or
            // "--m³".
            if (weight.equals("0.00KG")){
                viewHolder.tvQuality.setText("--KG");
            }else {
                viewHolder.tvQuality.setText(weight);
            }

            if (volume.equals("0.00m³")){
                viewHolder.tvVolume.setText("--m³");
            }else {
                viewHolder.tvVolume.setText(volume);
            }
        }else {
            // In the bare form, zero is the exact text "0.00". Weight and volume must not be null,
            // since endsWith and equals are called on them.
            if (weight.equals("0.00")){
                viewHolder.tvQuality.setText("--KG");
            }else {
                viewHolder.tvQuality.setText(weight+"KG");
            }

            if (volume.equals("0.00")){
                viewHolder.tvVolume.setText("--m³");
            }else {
                viewHolder.tvVolume.setText(volume+"m³");
            }
        }
        viewHolder.tvSendPiece.setText(datas.get(position).getJnum());
        viewHolder.tvSendNum.setText(datas.get(position).getNum());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_goods_type)
        TextView tvGoodsType;
        @BindView(R.id.tv_goods_pack)
        TextView tvGoodsPack;
        @BindView(R.id.tv_admissions)
        TextView tvAdmissions;
        @BindView(R.id.tv_quality)
        TextView tvQuality;
        @BindView(R.id.tv_volume)
        TextView tvVolume;
        @BindView(R.id.tv_send_piece)
        TextView tvSendPiece;
        @BindView(R.id.tv_send_num)
        TextView tvSendNum;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

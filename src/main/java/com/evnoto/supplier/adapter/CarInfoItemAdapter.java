/*
 * Shows car-info entries as a single-choice list of check boxes in a RecyclerView. Each entry's
 * select flag in mList decides what is drawn. A click sets the flag on the clicked entry, clears
 * it on all others and tells the registered listener. It then refreshes the whole list, so
 * onBindViewHolder redraws every box from those flags.
 */
package com.evnoto.supplier.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnoto.supplier.R;
import com.evnoto.supplier.entity.CarInfo;

import java.util.ArrayList;
import java.util.List;

public class CarInfoItemAdapter extends RecyclerView.Adapter {

    private List<CarInfo.CInfo> mList = new ArrayList<>();
    private OnItemClickLitener mOnItemClickLitener;
    private Context context;
    /**
     * Kept so a click can ask whether the RecyclerView is in the middle of a layout and defer the
     * refresh.
     */
    private RecyclerView rv;

    public CarInfoItemAdapter(Context context, RecyclerView rv) {
        this.context = context;
        this.rv = rv;
    }

    /**
     * The given list is kept as is, not copied, and every row is redrawn; passing the current
     * mList back in is how a click refreshes after changing flags.
     */
    public void setData(List<CarInfo.CInfo> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_rv_check_box, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ViewHolder mHolder = (ViewHolder) holder;

        final int id = mList.get(position).getId();
        final String name = mList.get(position).getName();

        mHolder.checkBox.setText(name);
        // position, id and name are captured when the row is bound, so the click acts on the entry
        // that held this position at bind time.
        mHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RecyclerView第一次layout还未完成，该帧不接收adapter.notifyData刷新
                // 添加监听，等该帧刷新完毕再回调adapter.notifyData
                if (rv.isComputingLayout()) {
                    rv.post(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < mList.size(); i++) {
                                if (i == position) {
                                    mList.get(i).setSelect(true);
                                    // The listener is called once, for the clicked entry, and must
                                    // be set through setOnItemClickLitener before any click.
                                    mOnItemClickLitener.onItemClick(position,id,name);
                                } else {
                                    mList.get(i).setSelect(false);
                                }
                            }
                            setData(mList);
                        }
                    });
                } else {
                    for (int i = 0; i < mList.size(); i++) {
                        if (i == position) {
                            mList.get(i).setSelect(true);
                            mOnItemClickLitener.onItemClick(position,id,name);
                        } else {
                            mList.get(i).setSelect(false);
                        }
                    }
                    setData(mList);
                }
            }
        });

        // setChecked does not fire the OnClickListener, so restoring the box here starts no
        // selection. Tapping a box that is already selected unchecks it briefly, until the refresh
        // checks it again from its flag.
        if (mList.get(position).isSelect()) {
            mHolder.checkBox.setChecked(true);
        } else {
            mHolder.checkBox.setChecked(false);
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(int position,int id,String filter);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb)
        CheckBox checkBox;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

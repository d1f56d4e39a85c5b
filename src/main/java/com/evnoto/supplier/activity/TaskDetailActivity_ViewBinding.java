/*
 * Binds TaskDetailActivity's task summary, goods figures, three price and goods layouts, and the
 * SpringView with its RecyclerView into the activity's fields. Three views answer taps.
 * tv_ok_arrive is also stored as tvOkArrive, while layout_sure and tv_goods_detail get listeners
 * only. All three call onViewClicked with the tapped view, so the activity tells them apart by
 * that argument. A missing id under the source root makes a lookup throw, and binding stops
 * partway with later fields unset. unbind, allowed once, nulls every bound field and detaches the
 * three listeners kept in this class.
 */
package com.evnoto.supplier.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.supplier.R;

public class TaskDetailActivity_ViewBinding implements Unbinder {
    private TaskDetailActivity target;

    private View view2131231751;
    private View view2131231217;
    private View view2131231693;

    @UiThread
    public TaskDetailActivity_ViewBinding(TaskDetailActivity target) {
        // Relies on the window's decor view already holding the inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskDetailActivity_ViewBinding(final TaskDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tvTaskNum = Utils.findRequiredViewAsType(source, R.id.tv_task_num, "field 'tvTaskNum'", TextView.class);
        target.tvTaskFrom = Utils.findRequiredViewAsType(source, R.id.tv_task_from, "field 'tvTaskFrom'", TextView.class);
        target.tvOffPrice = Utils.findRequiredViewAsType(source, R.id.tv_off_price, "field 'tvOffPrice'", TextView.class);
        // One lookup serves both the field and the click handler, and the description names both
        // for the error message.
        view = Utils.findRequiredView(source, R.id.tv_ok_arrive, "field 'tvOkArrive' and method 'onViewClicked'");
        target.tvOkArrive = Utils.castView(view, R.id.tv_ok_arrive, "field 'tvOkArrive'", TextView.class);
        view2131231751 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", TextView.class);
        target.tvPiece = Utils.findRequiredViewAsType(source, R.id.tv_piece, "field 'tvPiece'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
        target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tvVolume'", TextView.class);
        target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", RelativeLayout.class);
        target.layoutGoodsList = Utils.findRequiredViewAsType(source, R.id.layout_goods_list, "field 'layoutGoodsList'", RelativeLayout.class);
        target.layoutGoodsInfo = Utils.findRequiredViewAsType(source, R.id.layout_goods_info, "field 'layoutGoodsInfo'", RelativeLayout.class);
        // The SpringView and RecyclerView ids carry a _task_detail suffix, while the fields are
        // svTask and rvTask.
        target.svTask = Utils.findRequiredViewAsType(source, R.id.sv_task_detail, "field 'svTask'", SpringView.class);
        target.rvTask = Utils.findRequiredViewAsType(source, R.id.rv_task_detail, "field 'rvTask'", RecyclerView.class);
        // layout_sure is a layout rather than a text view, yet it becomes clickable through this
        // listener.
        view = Utils.findRequiredView(source, R.id.layout_sure, "method 'onViewClicked'");
        view2131231217 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_goods_detail, "method 'onViewClicked'");
        view2131231693 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskDetailActivity target = this.target;
        // Throws on a repeated call instead of unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these means the activity no longer holds its views after unbind.
        target.tvTaskNum = null;
        target.tvTaskFrom = null;
        target.tvOffPrice = null;
        target.tvOkArrive = null;
        target.tvGoodsType = null;
        target.tvPiece = null;
        target.tvNum = null;
        target.tvWeight = null;
        target.tvVolume = null;
        target.layoutPrice = null;
        target.layoutGoodsList = null;
        target.layoutGoodsInfo = null;
        target.svTask = null;
        target.rvTask = null;

        // Only the three clickable views need their listeners removed, since the others never got
        // one.
        view2131231751.setOnClickListener(null);
        view2131231751 = null;
        view2131231217.setOnClickListener(null);
        view2131231217 = null;
        view2131231693.setOnClickListener(null);
        view2131231693 = null;
    }
}

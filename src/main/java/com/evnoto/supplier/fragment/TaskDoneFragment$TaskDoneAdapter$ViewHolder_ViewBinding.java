/*
 * Connects a task row's view fields to the child views of its inflated row layout, and later
 * releases them. The constructor looks up each view by id in the row view and stores it on the
 * holder. unbind clears the same fields and forgets the holder, and it may run only once per
 * binding instance.
 */
package com.evnoto.supplier.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;

public class TaskDoneFragment$TaskDoneAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskDoneFragment.TaskDoneAdapter.ViewHolder target;

  /**
   * Each lookup uses ButterKnife's required-view helper, which throws if the id is absent from the
   * row layout or the view isn't of the requested class; the quoted field text only appears in
   * that error message. The row layout must therefore contain all fourteen ids listed below.
   */
  @UiThread
  public TaskDoneFragment$TaskDoneAdapter$ViewHolder_ViewBinding(
      TaskDoneFragment.TaskDoneAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTaskNum = Utils.findRequiredViewAsType(source, R.id.tv_task_num, "field 'tvTaskNum'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvCatch = Utils.findRequiredViewAsType(source, R.id.tv_catch, "field 'tvCatch'", TextView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvNum'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_goods_weight, "field 'tvWeight'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_goods_volume, "field 'tvVolume'", TextView.class);
    target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTransLine = Utils.findRequiredViewAsType(source, R.id.tv_trans_line, "field 'tvTransLine'", TextView.class);
    target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", LinearLayout.class);
    target.layoutOption = Utils.findRequiredViewAsType(source, R.id.layout_option, "field 'layoutOption'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and nulling the target first makes a second unbind call fail with
    // IllegalStateException instead of silently clearing nothing.
    TaskDoneFragment.TaskDoneAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the row views be collected even if the holder itself
    // stays reachable.
    target.tvTaskNum = null;
    target.tvCode = null;
    target.tvCatch = null;
    target.tvSend = null;
    target.tvFrom = null;
    target.tvCar = null;
    target.tvNum = null;
    target.tvWeight = null;
    target.tvVolume = null;
    target.tvPublishTime = null;
    target.tvPrice = null;
    target.tvTransLine = null;
    target.layoutPrice = null;
    target.layoutOption = null;
  }
}

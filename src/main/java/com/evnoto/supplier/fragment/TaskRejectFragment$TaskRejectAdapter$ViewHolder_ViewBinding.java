/*
 * Finds the fifteen views of one rejected-task row by id in the row view and stores each in the
 * matching field of the adapter's ViewHolder; unbind sets those fields back to null. The
 * constructor does every lookup. unbind may run only once after it, and a second call throws.
 */
package com.evnoto.supplier.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;

public class TaskRejectFragment$TaskRejectAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private TaskRejectFragment.TaskRejectAdapter.ViewHolder target;

  @UiThread
  public TaskRejectFragment$TaskRejectAdapter$ViewHolder_ViewBinding(TaskRejectFragment.TaskRejectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from the row view or the
    // view is not a TextView. A layout change that drops or retypes one of these views makes row
    // creation fail rather than leaving a null field.
    target.tvTaskNum = Utils.findRequiredViewAsType(source, R.id.tv_task_num, "field 'tvTaskNum'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvCatch = Utils.findRequiredViewAsType(source, R.id.tv_catch, "field 'tvCatch'", TextView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvNum'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_goods_weight, "field 'tvWeight'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_goods_volume, "field 'tvVolume'", TextView.class);
    target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The price row is the only LinearLayout bound here; the adapter shows or hides it as a whole.
    target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", LinearLayout.class);
    target.tvRejectReason = Utils.findRequiredViewAsType(source, R.id.tv_reject_reason, "field 'tvRejectReason'", TextView.class);
    target.tvDispatchAgain = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_again, "field 'tvDispatchAgain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskRejectFragment.TaskRejectAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind fails the check above instead
    // of touching the holder again.
    this.target = null;

    target.tvTaskNum = null;
    target.tvCode = null;
    target.tvOrderStatus = null;
    target.tvCatch = null;
    target.tvSend = null;
    target.tvFrom = null;
    target.tvCar = null;
    target.tvNum = null;
    target.tvWeight = null;
    target.tvVolume = null;
    target.tvPublishTime = null;
    target.tvPrice = null;
    target.layoutPrice = null;
    target.tvRejectReason = null;
    target.tvDispatchAgain = null;
  }
}

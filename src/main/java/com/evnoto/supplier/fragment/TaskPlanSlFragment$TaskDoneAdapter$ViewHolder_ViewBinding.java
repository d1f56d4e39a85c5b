/*
 * Binds the 27 view fields of a task-row holder to views found in that row's layout, and clears
 * them again later. The constructor looks up each id in the source view, casts it to the field's
 * declared type and stores it on the target. unbind nulls every one of those fields and drops the
 * stored target, so each binding can be cleared only once.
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

public class TaskPlanSlFragment$TaskDoneAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. Set to null by unbind, which is how a second unbind
   * call is detected.
   */
  private TaskPlanSlFragment.TaskDoneAdapter.ViewHolder target;

  /**
   * Each lookup passes the field name as a description for the error raised when the id is absent
   * from the source view or its view has a different class. So every id listed here must exist in
   * the row layout with a matching view type.
   */
  @UiThread
  public TaskPlanSlFragment$TaskDoneAdapter$ViewHolder_ViewBinding(
      TaskPlanSlFragment.TaskDoneAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTaskNum = Utils.findRequiredViewAsType(source, R.id.tv_task_num, "field 'tvTaskNum'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvCatch = Utils.findRequiredViewAsType(source, R.id.tv_catch, "field 'tvCatch'", TextView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
    // The id and field names differ here: tvNum reads tv_goods_num. The same holds for tvWeight
    // and tvVolume on the next two lines, so renaming an id means editing this mapping.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvNum'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_goods_weight, "field 'tvWeight'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_goods_volume, "field 'tvVolume'", TextView.class);
    target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvReject = Utils.findRequiredViewAsType(source, R.id.tv_reject, "field 'tvReject'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.tvDispatch = Utils.findRequiredViewAsType(source, R.id.tv_dispatch, "field 'tvDispatch'", TextView.class);
    target.tvReceive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'tvReceive'", TextView.class);
    target.tvGo = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'tvGo'", TextView.class);
    target.tvReceiveSure = Utils.findRequiredViewAsType(source, R.id.tv_receive_sure, "field 'tvReceiveSure'", TextView.class);
    target.tvTransLine = Utils.findRequiredViewAsType(source, R.id.tv_trans_line, "field 'tvTransLine'", TextView.class);
    target.tvAbnormalReport = Utils.findRequiredViewAsType(source, R.id.tv_abnormal_report, "field 'tvAbnormalReport'", TextView.class);
    target.tvLoaded = Utils.findRequiredViewAsType(source, R.id.tv_loaded, "field 'tvLoaded'", TextView.class);
    target.tvSendGo = Utils.findRequiredViewAsType(source, R.id.tv_send_go, "field 'tvSendGo'", TextView.class);
    target.tvArrive = Utils.findRequiredViewAsType(source, R.id.tv_arrive, "field 'tvArrive'", TextView.class);
    target.tvQrCode = Utils.findRequiredViewAsType(source, R.id.tv_qr_code, "field 'tvQrCode'", TextView.class);
    target.tvReceiptBack = Utils.findRequiredViewAsType(source, R.id.tv_receipt_back, "field 'tvReceiptBack'", TextView.class);
    // The two containers are cast to LinearLayout and RelativeLayout. Changing either view's class
    // in the layout without changing the field type makes this lookup fail.
    target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", LinearLayout.class);
    target.layoutOption = Utils.findRequiredViewAsType(source, R.id.layout_option, "field 'layoutOption'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and nulled before the views are cleared. A repeated call then
    // finds null and throws IllegalStateException instead of clearing again.
    TaskPlanSlFragment.TaskDoneAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views. Any later access to
    // these fields on the same holder gets null.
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
    target.tvReject = null;
    target.tvSure = null;
    target.tvDispatch = null;
    target.tvReceive = null;
    target.tvGo = null;
    target.tvReceiveSure = null;
    target.tvTransLine = null;
    target.tvAbnormalReport = null;
    target.tvLoaded = null;
    target.tvSendGo = null;
    target.tvArrive = null;
    target.tvQrCode = null;
    target.tvReceiptBack = null;
    target.layoutPrice = null;
    target.layoutOption = null;
  }
}

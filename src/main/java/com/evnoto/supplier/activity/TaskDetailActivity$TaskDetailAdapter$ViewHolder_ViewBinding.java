/*
 * Binds the 35 view fields of one task row's view holder to the widgets inside that row, and
 * releases them again. ButterKnife.bind in the holder's constructor reaches this class, whose
 * constructor looks each field up by resource id under the row view and casts it to the field's
 * declared widget class. unbind drops every one of those references and can run only once per
 * binding.
 */
package com.evnoto.supplier.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;

public class TaskDetailActivity$TaskDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. unbind sets it to null, and that null is how a second unbind
   * is detected.
   */
  private TaskDetailActivity.TaskDetailAdapter.ViewHolder target;

  @UiThread
  public TaskDetailActivity$TaskDetailAdapter$ViewHolder_ViewBinding(TaskDetailActivity.TaskDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNo'", TextView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.ivNavT = Utils.findRequiredViewAsType(source, R.id.iv_nav_t, "field 'ivNavT'", ImageView.class);
    target.ivNavY = Utils.findRequiredViewAsType(source, R.id.iv_nav_y, "field 'ivNavY'", ImageView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", ImageView.class);
    target.tvOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_order_detail, "field 'tvOrderDetail'", TextView.class);
    target.tvSendPlace = Utils.findRequiredViewAsType(source, R.id.tv_send_place, "field 'tvSendPlace'", TextView.class);
    target.tvReceivePlace = Utils.findRequiredViewAsType(source, R.id.tv_receive_place, "field 'tvReceivePlace'", TextView.class);
    target.tvNormalAddress = Utils.findRequiredViewAsType(source, R.id.tv_normal_address, "field 'tvNormalAddress'", TextView.class);
    target.tvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'tvDetailAddress'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvNormalAddressReceive = Utils.findRequiredViewAsType(source, R.id.tv_normal_address_receive, "field 'tvNormalAddressReceive'", TextView.class);
    target.tvDetailAddressReceive = Utils.findRequiredViewAsType(source, R.id.tv_detail_address_receive, "field 'tvDetailAddressReceive'", TextView.class);
    target.tvNameReceive = Utils.findRequiredViewAsType(source, R.id.tv_name_receive, "field 'tvNameReceive'", TextView.class);
    target.tvPhoneReceive = Utils.findRequiredViewAsType(source, R.id.tv_phone_receive, "field 'tvPhoneReceive'", TextView.class);
    target.tvRName = Utils.findRequiredViewAsType(source, R.id.tv_r_name, "field 'tvRName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvNum'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_goods_weight, "field 'tvWeight'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_goods_volume, "field 'tvVolume'", TextView.class);
    target.tvArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'tvArriveTime'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // tvOverTime is bound to the id text_2, not to an id that follows its name. Changing that id
    // in the layout means changing this line and the holder's @BindView together.
    target.tvOverTime = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'tvOverTime'", TextView.class);
    target.tvQrCode = Utils.findRequiredViewAsType(source, R.id.tv_qr_code, "field 'tvQrCode'", TextView.class);
    target.tvSureArrive = Utils.findRequiredViewAsType(source, R.id.tv_sure_arrive, "field 'tvSureArrive'", TextView.class);
    target.tvNotIn = Utils.findRequiredViewAsType(source, R.id.tv_not_in, "field 'tvNotIn'", TextView.class);
    target.tvTallyLoaded = Utils.findRequiredViewAsType(source, R.id.tv_tally_loaded, "field 'tvTallyLoaded'", TextView.class);
    target.tvOneKeyLoaded = Utils.findRequiredViewAsType(source, R.id.tv_one_key_loaded, "field 'tvOneKeyLoaded'", TextView.class);
    target.tvWaitCommit = Utils.findRequiredViewAsType(source, R.id.tv_wait_commit, "field 'tvWaitCommit'", TextView.class);
    target.tvAbnormalReport = Utils.findRequiredViewAsType(source, R.id.tv_abnormal_report, "field 'tvAbnormalReport'", TextView.class);
    target.tvRejectReason = Utils.findRequiredViewAsType(source, R.id.tv_reject_reason, "field 'tvRejectReason'", TextView.class);
    // The three containers are layout classes rather than text views. The class given here must
    // match the widget in the layout, or the cast check fails at bind time.
    target.layoutOrange = Utils.findRequiredViewAsType(source, R.id.layout_orange, "field 'layoutOrange'", LinearLayout.class);
    target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layoutTime'", RelativeLayout.class);
    target.layoutOption = Utils.findRequiredViewAsType(source, R.id.layout_option, "field 'layoutOption'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDetailActivity.TaskDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderType = null;
    target.tvOrderNo = null;
    target.ivCode = null;
    target.ivNavT = null;
    target.ivNavY = null;
    target.ivCall = null;
    target.tvOrderDetail = null;
    target.tvSendPlace = null;
    target.tvReceivePlace = null;
    target.tvNormalAddress = null;
    target.tvDetailAddress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvNormalAddressReceive = null;
    target.tvDetailAddressReceive = null;
    target.tvNameReceive = null;
    target.tvPhoneReceive = null;
    target.tvRName = null;
    target.tvNum = null;
    target.tvWeight = null;
    target.tvVolume = null;
    target.tvArriveTime = null;
    target.tvTime = null;
    target.tvOverTime = null;
    target.tvQrCode = null;
    target.tvSureArrive = null;
    target.tvNotIn = null;
    target.tvTallyLoaded = null;
    target.tvOneKeyLoaded = null;
    target.tvWaitCommit = null;
    target.tvAbnormalReport = null;
    target.tvRejectReason = null;
    target.layoutOrange = null;
    target.layoutTime = null;
    target.layoutOption = null;
  }
}

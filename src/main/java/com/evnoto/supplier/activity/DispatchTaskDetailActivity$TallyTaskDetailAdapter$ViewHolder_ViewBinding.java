/*
 * Looks up each row view of the task detail list by its id inside the item view and stores it in
 * the matching field of the row holder, so the adapter can fill the row without further lookups.
 * The constructor fills all nineteen fields at once and unbind clears them again. The two are
 * meant to run once each, in that order, because unbind refuses to run a second time.
 */
package com.evnoto.supplier.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;

public class DispatchTaskDetailActivity$TallyTaskDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. Setting it to null in unbind is how a repeated unbind is
   * detected.
   */
  private DispatchTaskDetailActivity.TallyTaskDetailAdapter.ViewHolder target;

  @UiThread
  public DispatchTaskDetailActivity$TallyTaskDetailAdapter$ViewHolder_ViewBinding(DispatchTaskDetailActivity.TallyTaskDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws at once if the id is missing from the inflated row or the view has
    // another type. The quoted text names the field in that error, so a broken layout shows up
    // when the row is created rather than when it is filled.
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
    // The only lookup that is not a TextView: the goods summary block, whose click the adapter
    // uses to open the goods detail screen.
    target.layoutDetail = Utils.findRequiredViewAsType(source, R.id.layout_goods_detail, "field 'layoutDetail'", LinearLayout.class);
    target.tvPiece = Utils.findRequiredViewAsType(source, R.id.tv_goods_piece, "field 'tvPiece'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvNum'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_goods_weight, "field 'tvWeight'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_goods_volume, "field 'tvVolume'", TextView.class);
    target.tvLoadedPiece = Utils.findRequiredViewAsType(source, R.id.tv_loaded_piece, "field 'tvLoadedPiece'", TextView.class);
    target.tvLoadedNum = Utils.findRequiredViewAsType(source, R.id.tv_loaded_num, "field 'tvLoadedNum'", TextView.class);
    target.tvLoadedWeight = Utils.findRequiredViewAsType(source, R.id.tv_loaded_weight, "field 'tvLoadedWeight'", TextView.class);
    target.tvLoadedVolume = Utils.findRequiredViewAsType(source, R.id.tv_loaded_volume, "field 'tvLoadedVolume'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DispatchTaskDetailActivity.TallyTaskDetailAdapter.ViewHolder target = this.target;
    // A second unbind on the same binding throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding itself no longer refers to the holder.
    this.target = null;

    // Releases every view reference the holder was given in the constructor.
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
    target.layoutDetail = null;
    target.tvPiece = null;
    target.tvNum = null;
    target.tvWeight = null;
    target.tvVolume = null;
    target.tvLoadedPiece = null;
    target.tvLoadedNum = null;
    target.tvLoadedWeight = null;
    target.tvLoadedVolume = null;
  }
}

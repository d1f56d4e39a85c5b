/*
 * Looks up the seven text views of one tracked-order card inside the item view and assigns them to
 * the holder's fields. unbind nulls them all and marks the binding as spent. Each lookup is
 * required, so an item layout lacking any of these ids fails when the holder is bound.
 */
package com.evnoto.supplier.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;

/**
 * Fills the order card's text fields on creation and clears them on unbind.
 */
public class OperationTrackActivity$TrackOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OperationTrackActivity.TrackOrderAdapter.ViewHolder target;

  @UiThread
  public OperationTrackActivity$TrackOrderAdapter$ViewHolder_ViewBinding(OperationTrackActivity.TrackOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvSendPlace = Utils.findRequiredViewAsType(source, R.id.tv_send_place, "field 'tvSendPlace'", TextView.class);
    target.tvReceivePlace = Utils.findRequiredViewAsType(source, R.id.tv_receive_place, "field 'tvReceivePlace'", TextView.class);
    // Field names and ids differ here: the send address uses tv_normal_address and the receive
    // address tv_normal_address_receive, so keep both in step when editing the item layout.
    target.tvSendAddress = Utils.findRequiredViewAsType(source, R.id.tv_normal_address, "field 'tvSendAddress'", TextView.class);
    target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_normal_address_receive, "field 'tvReceiveAddress'", TextView.class);
    target.tvPiece = Utils.findRequiredViewAsType(source, R.id.tv_goods_piece, "field 'tvPiece'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_goods_weight, "field 'tvWeight'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_goods_volume, "field 'tvVolume'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperationTrackActivity.TrackOrderAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSendPlace = null;
    target.tvReceivePlace = null;
    target.tvSendAddress = null;
    target.tvReceiveAddress = null;
    target.tvPiece = null;
    target.tvWeight = null;
    target.tvVolume = null;
  }
}

/*
 * Connects a GoodsListAdapter.ViewHolder to its row by finding eight text views by id and storing
 * each one in the matching holder field; unbind sets those same fields to null. The holder must be
 * bound before onBindViewHolder reads any of its fields.
 */
package com.evnoto.supplier.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;

public class GoodsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsListAdapter.ViewHolder target;

  @UiThread
  public GoodsListAdapter$ViewHolder_ViewBinding(GoodsListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if its id is missing from the row
    // layout, so the layout must contain all eight views.
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", TextView.class);
    target.tvGoodsPack = Utils.findRequiredViewAsType(source, R.id.tv_goods_pack, "field 'tvGoodsPack'", TextView.class);
    target.tvAdmissions = Utils.findRequiredViewAsType(source, R.id.tv_admissions, "field 'tvAdmissions'", TextView.class);
    target.tvQuality = Utils.findRequiredViewAsType(source, R.id.tv_quality, "field 'tvQuality'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tvVolume'", TextView.class);
    target.tvSendPiece = Utils.findRequiredViewAsType(source, R.id.tv_send_piece, "field 'tvSendPiece'", TextView.class);
    target.tvSendNum = Utils.findRequiredViewAsType(source, R.id.tv_send_num, "field 'tvSendNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is set to null; a second unbind
    // finds null and throws.
    GoodsListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoodsName = null;
    target.tvGoodsType = null;
    target.tvGoodsPack = null;
    target.tvAdmissions = null;
    target.tvQuality = null;
    target.tvVolume = null;
    target.tvSendPiece = null;
    target.tvSendNum = null;
  }
}

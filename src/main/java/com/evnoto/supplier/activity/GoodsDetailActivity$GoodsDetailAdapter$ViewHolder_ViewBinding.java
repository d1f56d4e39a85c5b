/*
 * Fills one goods row holder with eleven views: seven text views and four edit fields for loaded
 * amounts. Each is found by id in the row view with a required lookup, which throws if the id is
 * missing or the view has another type. unbind nulls the same fields and may run once. No
 * listeners are attached here, so there is nothing else to detach.
 */
package com.evnoto.supplier.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;

public class GoodsDetailActivity$GoodsDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsDetailActivity.GoodsDetailAdapter.ViewHolder target;

  /**
   * Takes only a source view, the inflated row handed to the holder's constructor, rather than a
   * window's decor view.
   */
  @UiThread
  public GoodsDetailActivity$GoodsDetailAdapter$ViewHolder_ViewBinding(GoodsDetailActivity.GoodsDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", TextView.class);
    target.tvGoodsPack = Utils.findRequiredViewAsType(source, R.id.tv_goods_pack, "field 'tvGoodsPack'", TextView.class);
    target.tvGoodsPiece = Utils.findRequiredViewAsType(source, R.id.tv_goods_piece, "field 'tvGoodsPiece'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvGoodsWeight = Utils.findRequiredViewAsType(source, R.id.tv_goods_weight, "field 'tvGoodsWeight'", TextView.class);
    target.tvGoodsVolume = Utils.findRequiredViewAsType(source, R.id.tv_goods_volume, "field 'tvGoodsVolume'", TextView.class);
    target.etLoadedPiece = Utils.findRequiredViewAsType(source, R.id.et_loaded_piece, "field 'etLoadedPiece'", EditText.class);
    target.etLoadedNum = Utils.findRequiredViewAsType(source, R.id.et_loaded_num, "field 'etLoadedNum'", EditText.class);
    target.etLoadedWeight = Utils.findRequiredViewAsType(source, R.id.et_loaded_weight, "field 'etLoadedWeight'", EditText.class);
    target.etLoadedVolume = Utils.findRequiredViewAsType(source, R.id.et_loaded_volume, "field 'etLoadedVolume'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity.GoodsDetailAdapter.ViewHolder target = this.target;
    // Clearing target first makes a repeated unbind fail at once instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's fields are null, so nothing may touch them until a new binding is
    // made.
    target.tvGoodsName = null;
    target.tvGoodsType = null;
    target.tvGoodsPack = null;
    target.tvGoodsPiece = null;
    target.tvGoodsNum = null;
    target.tvGoodsWeight = null;
    target.tvGoodsVolume = null;
    target.etLoadedPiece = null;
    target.etLoadedNum = null;
    target.etLoadedWeight = null;
    target.etLoadedVolume = null;
  }
}

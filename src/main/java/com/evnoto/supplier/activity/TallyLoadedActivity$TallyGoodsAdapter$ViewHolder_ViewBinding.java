/*
 * Looks up each of the thirteen views of a goods row in source by id and stores it in the matching
 * field of the row holder, and unbind later sets all of those fields back to null. The holder's
 * constructor starts this through ButterKnife.bind. The binding keeps the holder in target until
 * unbind runs, and unbind may run only once.
 */
package com.evnoto.supplier.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;

public class TallyLoadedActivity$TallyGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in the constructor; unbind sets it to null to mark the bindings
   * as cleared.
   */
  private TallyLoadedActivity.TallyGoodsAdapter.ViewHolder target;

  @UiThread
  public TallyLoadedActivity$TallyGoodsAdapter$ViewHolder_ViewBinding(
      TallyLoadedActivity.TallyGoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type. The quoted field text names the field in that error, so a mismatched layout fails when
    // the row is bound rather than later.
    target.ivOpen = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'ivOpen'", ImageView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvNo'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvName'", TextView.class);
    target.tvPack = Utils.findRequiredViewAsType(source, R.id.tv_pack_name, "field 'tvPack'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_goods_weight, "field 'tvWeight'", TextView.class);
    target.tvTakeIn = Utils.findRequiredViewAsType(source, R.id.tv_take_in, "field 'tvTakeIn'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_goods_volume, "field 'tvVolume'", TextView.class);
    target.tvAllNum = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'tvAllNum'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvAllPiece = Utils.findRequiredViewAsType(source, R.id.tv_all_piece, "field 'tvAllPiece'", TextView.class);
    target.tvPiece = Utils.findRequiredViewAsType(source, R.id.tv_piece, "field 'tvPiece'", TextView.class);
    target.layoutOne = Utils.findRequiredViewAsType(source, R.id.layout_one, "field 'layoutOne'", LinearLayout.class);
    target.layoutTwo = Utils.findRequiredViewAsType(source, R.id.layout_two, "field 'layoutTwo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TallyLoadedActivity.TallyGoodsAdapter.ViewHolder target = this.target;
    // Unbinding twice fails here because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOpen = null;
    target.tvNo = null;
    target.tvName = null;
    target.tvPack = null;
    target.tvWeight = null;
    target.tvTakeIn = null;
    target.tvVolume = null;
    target.tvAllNum = null;
    target.tvNum = null;
    target.tvAllPiece = null;
    target.tvPiece = null;
    target.layoutOne = null;
    target.layoutTwo = null;
  }
}

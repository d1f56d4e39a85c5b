/*
 * Connects a HandTallyActivity to its layout. The constructor finds the required views under
 * source, assigns seven fields, and attaches debouncing click listeners to tv_goods_name,
 * iv_goods_num and tv_confirm, which all call onViewClicked. unbind clears the fields and
 * listeners and marks the binding as used, so it can run only once.
 */
package com.evnoto.supplier.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;

public class HandTallyActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call throws.
   */
  private HandTallyActivity target;

  /**
   * These three views are kept only so unbind can detach their listeners.
   */
  private View view2131231696;

  private View view2131231038;

  private View view2131231650;

  @UiThread
  public HandTallyActivity_ViewBinding(HandTallyActivity target) {
    // Uses the window's decor view as the root, so ids are searched in the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandTallyActivity_ViewBinding(final HandTallyActivity target, View source) {
    this.target = target;

    View view;
    // tv_goods_name is both a field and a click target, so it is found as a plain View and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName' and method 'onViewClicked'");
    target.tvGoodsName = Utils.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    view2131231696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Throws if the id is missing or the view has the wrong type; the string names the field in
    // the error.
    target.etGoodsNum = Utils.findRequiredViewAsType(source, R.id.et_goods_num, "field 'etGoodsNum'", EditText.class);
    target.etGoodsPiece = Utils.findRequiredViewAsType(source, R.id.et_goods_piece, "field 'etGoodsPiece'", EditText.class);
    target.etBoxNum = Utils.findRequiredViewAsType(source, R.id.et_box_num, "field 'etBoxNum'", EditText.class);
    target.rgItem = Utils.findRequiredViewAsType(source, R.id.rg_item, "field 'rgItem'", RadioGroup.class);
    target.rbNo = Utils.findRequiredViewAsType(source, R.id.rb_no, "field 'rbNo'", RadioButton.class);
    target.rbYes = Utils.findRequiredViewAsType(source, R.id.rb_yes, "field 'rbYes'", RadioButton.class);
    // iv_goods_num and tv_confirm have listeners but no fields, so they are only found, not cast;
    // a missing id still throws at bind time.
    view = Utils.findRequiredView(source, R.id.iv_goods_num, "method 'onViewClicked'");
    view2131231038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    view2131231650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HandTallyActivity target = this.target;
    // Fails on repeated calls because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoodsName = null;
    target.etGoodsNum = null;
    target.etGoodsPiece = null;
    target.etBoxNum = null;
    target.rgItem = null;
    target.rbNo = null;
    target.rbYes = null;

    // Each listener captured target, so leaving it attached would keep the activity reachable from
    // these views.
    view2131231696.setOnClickListener(null);
    view2131231696 = null;
    view2131231038.setOnClickListener(null);
    view2131231038 = null;
    view2131231650.setOnClickListener(null);
    view2131231650 = null;
  }
}

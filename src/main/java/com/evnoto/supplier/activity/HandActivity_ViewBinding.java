/*
 * Connects a HandActivity to its layout. The constructor looks up seven views under a source view,
 * assigns them to the activity's fields, and sends clicks on tv_done through a debouncing listener
 * to onViewClicked. unbind undoes all of this and can run only once.
 */
package com.evnoto.supplier.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.supplier.R;

public class HandActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind call is detected.
   */
  private HandActivity target;

  /**
   * Kept only so unbind can remove the click listener set on tv_done.
   */
  private View view2131231668;

  @UiThread
  public HandActivity_ViewBinding(HandActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandActivity_ViewBinding(final HandActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the string names the field in that
    // error.
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    // tv_done is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'tvDone' and method 'onViewClicked'");
    target.tvDone = Utils.castView(view, R.id.tv_done, "field 'tvDone'", TextView.class);
    view2131231668 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    target.svOrder = Utils.findRequiredViewAsType(source, R.id.sv_order, "field 'svOrder'", SpringView.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    target.layoutCheck = Utils.findRequiredViewAsType(source, R.id.layout_check, "field 'layoutCheck'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNum = null;
    target.tvGoodsNum = null;
    target.tvDone = null;
    target.cbAll = null;
    target.svOrder = null;
    target.rvOrder = null;
    target.layoutCheck = null;

    // The listener captures target, so leaving it attached would keep the activity reachable from
    // the view.
    view2131231668.setOnClickListener(null);
    view2131231668 = null;
  }
}

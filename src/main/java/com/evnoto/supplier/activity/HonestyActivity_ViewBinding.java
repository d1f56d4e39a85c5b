/*
 * Connects HonestyActivity's annotated fields to the views found by id under a root view, and
 * sends taps on the done button to onViewClicked. unbind clears those references and the listener
 * and may run only once.
 */
package com.evnoto.supplier.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.supplier.R;

public class HonestyActivity_ViewBinding implements Unbinder {
  private HonestyActivity target;

  private View viewDone;

  @UiThread
  public HonestyActivity_ViewBinding(HonestyActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HonestyActivity_ViewBinding(final HonestyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    target.svOrder = Utils.findRequiredViewAsType(source, R.id.sv_order, "field 'svOrder'", SpringView.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_done, "method 'onViewClicked'");
    viewDone = view;
    // The debouncing listener ignores rapid repeated clicks, so a quick double tap does not open
    // the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HonestyActivity target = this.target;
    // The target is nulled first, so a second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNum = null;
    target.tvGoodsNum = null;
    target.cbAll = null;
    target.svOrder = null;
    target.rvOrder = null;

    // Removing the listener drops the button's hold on the activity through the inner class.
    viewDone.setOnClickListener(null);
    viewDone = null;
  }
}

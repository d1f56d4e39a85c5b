/*
 * Binds DispatchActivity's five TextView fields by id and sends clicks on layout_driver,
 * layout_goods and btn_commit to its onViewClicked. unbind sets the fields to null and removes the
 * listeners. The three clicked views are kept in fields only so that unbind can detach the
 * listener from them.
 */
package com.evnoto.supplier.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;

public class DispatchActivity_ViewBinding implements Unbinder {
  private DispatchActivity target;

  private View viewDriver;

  private View viewGoods;

  private View viewCommit;

  @UiThread
  public DispatchActivity_ViewBinding(DispatchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DispatchActivity_ViewBinding(final DispatchActivity target, View source) {
    this.target = target;

    target.tvAllPnum = Utils.findRequiredViewAsType(source, R.id.tv_all_pnum, "field 'tvAllPnum'", TextView.class);
    target.tvAllNum = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'tvAllNum'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvDriver = Utils.findRequiredViewAsType(source, R.id.tv_driver, "field 'tvDriver'", TextView.class);
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tvGoods'", TextView.class);
    // One debouncing listener serves all three views, and onViewClicked tells them apart by view
    // id. The debouncing drops clicks that follow one another too closely.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    viewDriver = Utils.findRequiredView(source, R.id.layout_driver, "method 'onViewClicked'");
    viewDriver.setOnClickListener(click);
    viewGoods = Utils.findRequiredView(source, R.id.layout_goods, "method 'onViewClicked'");
    viewGoods.setOnClickListener(click);
    viewCommit = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    viewCommit.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    DispatchActivity target = this.target;
    // target also works as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAllPnum = null;
    target.tvAllNum = null;
    target.tvCity = null;
    target.tvDriver = null;
    target.tvGoods = null;

    // The listeners are removed before the view references are dropped, so the views no longer
    // hold the listener, which captures target.
    viewDriver.setOnClickListener(null);
    viewDriver = null;
    viewGoods.setOnClickListener(null);
    viewGoods = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}

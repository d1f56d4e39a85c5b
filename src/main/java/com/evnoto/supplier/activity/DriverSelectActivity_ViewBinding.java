/*
 * Binds the single RecyclerView of a DriverSelectActivity into its rvDriver field, searching the
 * given root or, by default, the window's decor view, and clears that field on unbind.
 */
package com.evnoto.supplier.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;

public class DriverSelectActivity_ViewBinding implements Unbinder {
  private DriverSelectActivity target;

  @UiThread
  public DriverSelectActivity_ViewBinding(DriverSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverSelectActivity_ViewBinding(DriverSelectActivity target, View source) {
    this.target = target;

    target.rvDriver = Utils.findRequiredViewAsType(source, R.id.rv_driver, "field 'rvDriver'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverSelectActivity target = this.target;
    // A second unbind throws here, because the first one set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDriver = null;
  }
}

/*
 * Binds SplActivity2's rvTask field to the R.id.rv_task view and sets it back to null on unbind.
 */
package com.evnoto.supplier.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;

public class SplActivity2_ViewBinding implements Unbinder {
  private SplActivity2 target;

  @UiThread
  public SplActivity2_ViewBinding(SplActivity2 target) {
    // With no root given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplActivity2_ViewBinding(SplActivity2 target, View source) {
    this.target = target;

    target.rvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rvTask'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a second unbind fails the null check above.
    this.target = null;

    target.rvTask = null;
  }
}

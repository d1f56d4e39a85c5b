/*
 * Fills WDItemFragment's RecyclerView and SpringView fields from its inflated view and clears them
 * again on unbind. The constructor throws if either id is missing or has the wrong type. A second
 * unbind throws IllegalStateException, because the first one cleared target.
 */
package com.evnoto.supplier.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.supplier.R;

public class WDItemFragment_ViewBinding implements Unbinder {
  private WDItemFragment target;

  @UiThread
  public WDItemFragment_ViewBinding(WDItemFragment target, View source) {
    this.target = target;

    target.rvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rvTask'", RecyclerView.class);
    target.svTask = Utils.findRequiredViewAsType(source, R.id.sv_task, "field 'svTask'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WDItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTask = null;
    target.svTask = null;
  }
}

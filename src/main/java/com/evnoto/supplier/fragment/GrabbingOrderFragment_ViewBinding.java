/*
 * Links GrabbingOrderFragment's RecyclerView, SpringView and empty-state layout fields to the
 * views with ids rv_order, sv_order and layout_empty under the given root. A lookup throws if its
 * view is missing or has the wrong type. unbind sets all three fields to null.
 */
package com.evnoto.supplier.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.supplier.R;

public class GrabbingOrderFragment_ViewBinding implements Unbinder {
  private GrabbingOrderFragment target;

  @UiThread
  public GrabbingOrderFragment_ViewBinding(GrabbingOrderFragment target, View source) {
    this.target = target;

    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    target.svOrder = Utils.findRequiredViewAsType(source, R.id.sv_order, "field 'svOrder'", SpringView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrabbingOrderFragment target = this.target;
    // target being null means unbind has already run, so a second call throws instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrder = null;
    target.svOrder = null;
    target.layoutEmpty = null;
  }
}

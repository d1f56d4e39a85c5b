/*
 * Links DJFragment's list and spring-view fields to the views with ids rv_task and sv_task under
 * the given root, and clears them again. A lookup throws if its view is missing or of the wrong
 * type.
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

public class DJFragment_ViewBinding implements Unbinder {
  private DJFragment target;

  @UiThread
  public DJFragment_ViewBinding(DJFragment target, View source) {
    this.target = target;

    target.rvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rvTask'", RecyclerView.class);
    target.svTask = Utils.findRequiredViewAsType(source, R.id.sv_task, "field 'svTask'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DJFragment target = this.target;
    // Calling unbind a second time throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTask = null;
    target.svTask = null;
  }
}

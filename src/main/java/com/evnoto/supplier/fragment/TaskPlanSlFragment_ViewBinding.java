/*
 * Binds TaskPlanSlFragment's RecyclerView and SpringView fields to the rv_task and sv_task views
 * of its layout, and clears them on unbind, which may run only once.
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

public class TaskPlanSlFragment_ViewBinding implements Unbinder {
  private TaskPlanSlFragment target;

  /**
   * Each lookup throws if its id is missing from the layout or names a view of another class.
   */
  @UiThread
  public TaskPlanSlFragment_ViewBinding(TaskPlanSlFragment target, View source) {
    this.target = target;

    target.rvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rvTask'", RecyclerView.class);
    target.svTask = Utils.findRequiredViewAsType(source, R.id.sv_task, "field 'svTask'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling the target first makes a repeated unbind fail with IllegalStateException rather than
    // clearing the fields a second time.
    TaskPlanSlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTask = null;
    target.svTask = null;
  }
}

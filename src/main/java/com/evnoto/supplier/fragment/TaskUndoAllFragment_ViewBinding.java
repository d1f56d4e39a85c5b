/*
 * Finds the RecyclerView and SpringView by the ids rv_task and sv_task in the view and assigns
 * them to rvTask and svTask on a TaskUndoAllFragment. unbind clears both fields, and a second
 * unbind throws.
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

public class TaskUndoAllFragment_ViewBinding implements Unbinder {
  private TaskUndoAllFragment target;

  @UiThread
  public TaskUndoAllFragment_ViewBinding(TaskUndoAllFragment target, View source) {
    this.target = target;

    target.rvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rvTask'", RecyclerView.class);
    target.svTask = Utils.findRequiredViewAsType(source, R.id.sv_task, "field 'svTask'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskUndoAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call fails the check above instead of clearing the
    // fields again.
    this.target = null;

    target.rvTask = null;
    target.svTask = null;
  }
}

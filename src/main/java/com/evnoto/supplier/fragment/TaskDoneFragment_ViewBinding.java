/*
 * Connects the fragment's list and pull-to-refresh container to views of its inflated layout by
 * id, and clears them on unbind, which can be called once.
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

public class TaskDoneFragment_ViewBinding implements Unbinder {
  private TaskDoneFragment target;

  /**
   * Both lookups throw if the layout lacks the id or the view is of another class, so the layout
   * must contain rv_task and sv_task.
   */
  @UiThread
  public TaskDoneFragment_ViewBinding(TaskDoneFragment target, View source) {
    this.target = target;

    target.rvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rvTask'", RecyclerView.class);
    target.svTask = Utils.findRequiredViewAsType(source, R.id.sv_task, "field 'svTask'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDoneFragment target = this.target;
    // A second unbind throws because the target was already cleared. Afterwards the fragment's
    // svTask is null, which getData's callback checks for.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTask = null;
    target.svTask = null;
  }
}

/*
 * Connects the activity to its layout: it finds the task list view and wires the confirm button to
 * onViewClicked. unbind undoes both and may run only once.
 */
package com.evnoto.supplier.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;

public class DispatchTaskDetailActivity_ViewBinding implements Unbinder {
  private DispatchTaskDetailActivity target;

  private View tvSureView;

  @UiThread
  public DispatchTaskDetailActivity_ViewBinding(DispatchTaskDetailActivity target) {
    // Uses the window's whole view tree as the root when searching for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DispatchTaskDetailActivity_ViewBinding(final DispatchTaskDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvTask = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'rvTask'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    tvSureView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap does not confirm twice.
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
    DispatchTaskDetailActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTask = null;

    // Detaches the listener so the button no longer calls into the activity.
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}

/*
 * Connects StaffListActivity to its layout. It looks up rvStaff and sets click listeners on the
 * add and edit views that forward to onViewClicked. It keeps those views so unbind can later
 * remove the listeners and clear every reference.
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

public class StaffListActivity_ViewBinding implements Unbinder {
  private StaffListActivity target;

  private View tvAddStaffView;

  private View tvEditView;

  @UiThread
  public StaffListActivity_ViewBinding(StaffListActivity target) {
    // With no root given, views are searched from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffListActivity_ViewBinding(final StaffListActivity target, View source) {
    this.target = target;

    View view;
    target.rvStaff = Utils.findRequiredViewAsType(source, R.id.rv_staff, "field 'rvStaff'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_staff, "method 'onViewClicked'");
    tvAddStaffView = view;
    // ButterKnife's debouncing listener drops a second click that arrives right after the first,
    // so a double tap opens the next screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onViewClicked'");
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffListActivity target = this.target;
    // A second unbind throws instead of running on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStaff = null;

    tvAddStaffView.setOnClickListener(null);
    tvAddStaffView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
  }
}

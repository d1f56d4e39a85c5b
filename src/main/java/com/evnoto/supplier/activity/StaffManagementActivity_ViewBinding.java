/*
 * Connects StaffManagementActivity to its layout. It finds the staff list, the select-all check
 * box and the bottom bar, and sends clicks on the delete and cancel buttons to onViewClicked. Both
 * buttons are kept in fields so unbind can remove their listeners. unbind then drops every view
 * reference and the target, and may run only once.
 */
package com.evnoto.supplier.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;

public class StaffManagementActivity_ViewBinding implements Unbinder {
  private StaffManagementActivity target;

  private View btnDeleteView;

  private View btnCancelView;

  @UiThread
  public StaffManagementActivity_ViewBinding(StaffManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffManagementActivity_ViewBinding(final StaffManagementActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has a different
    // type, naming the field in the message.
    target.rvStaff = Utils.findRequiredViewAsType(source, R.id.rv_staff, "field 'rvStaff'", RecyclerView.class);
    target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Delete and cancel call the same onViewClicked method, passing the clicked view.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    btnCancelView = view;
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
    StaffManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStaff = null;
    target.cbSelectAll = null;
    target.layoutBottom = null;

    // Listeners are removed before the fields are nulled, since after that the views can no longer
    // be reached.
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}

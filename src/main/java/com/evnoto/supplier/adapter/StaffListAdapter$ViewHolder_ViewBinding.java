/*
 * Connects a StaffListAdapter.ViewHolder to its row layout. The constructor looks up four child
 * views by id and stores them in the holder's fields. unbind clears those fields and drops this
 * object's reference to the holder.
 */
package com.evnoto.supplier.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;

public class StaffListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StaffListAdapter.ViewHolder target;

  @UiThread
  public StaffListAdapter$ViewHolder_ViewBinding(final StaffListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing from the
    // row or the view is of another type. A layout change therefore fails when the row is created,
    // not later with a null.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAdmin = Utils.findRequiredViewAsType(source, R.id.tv_admin, "field 'tvAdmin'", TextView.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffListAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.tvAdmin = null;
    target.cbSelect = null;
  }
}

/*
 * Looks up the four views of an owner row by id and stores them in the holder's fields. unbind
 * sets those fields back to null, and calling unbind a second time throws because target is
 * already cleared.
 */
package com.evnoto.supplier.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;

public class OwnerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OwnerAdapter.ViewHolder target;

  @UiThread
  public OwnerAdapter$ViewHolder_ViewBinding(OwnerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the inflated
    // view or the view has another type.
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OwnerAdapter.ViewHolder target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompany = null;
    target.tvName = null;
    target.tvPhone = null;
    target.btnSure = null;
  }
}

/*
 * Looks up the row's check box in the item view and stores it on the view holder, and unbind
 * clears that field again. The target reference is cleared first, so a second unbind finds it null
 * and throws.
 */
package com.evnoto.supplier.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;

public class AbnormalReportActivity$AbnormalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AbnormalReportActivity.AbnormalAdapter.ViewHolder target;

  @UiThread
  public AbnormalReportActivity$AbnormalAdapter$ViewHolder_ViewBinding(
      AbnormalReportActivity.AbnormalAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the item layout lacks this view or it is not a CheckBox.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbnormalReportActivity.AbnormalAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
  }
}

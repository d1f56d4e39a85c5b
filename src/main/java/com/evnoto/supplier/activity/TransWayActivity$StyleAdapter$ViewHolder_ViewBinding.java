/*
 * Binds and releases the check box of one style row holder: the constructor looks up the view with
 * id cb inside the row and stores it in the holder's field, and unbind clears that field again.
 */
package com.evnoto.supplier.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;

public class TransWayActivity$StyleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TransWayActivity.StyleAdapter.ViewHolder target;

  @UiThread
  public TransWayActivity$StyleAdapter$ViewHolder_ViewBinding(
      TransWayActivity.StyleAdapter.ViewHolder target, View source) {
    this.target = target;

    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransWayActivity.StyleAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
  }
}

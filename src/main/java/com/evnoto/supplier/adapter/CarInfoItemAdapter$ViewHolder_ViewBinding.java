/*
 * Connects a CarInfoItemAdapter.ViewHolder to its row view by finding the cb view and storing it
 * as the holder's checkBox field; unbind later clears that field.
 */
package com.evnoto.supplier.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;

public class CarInfoItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarInfoItemAdapter.ViewHolder target;

  @UiThread
  public CarInfoItemAdapter$ViewHolder_ViewBinding(CarInfoItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarInfoItemAdapter.ViewHolder target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
  }
}

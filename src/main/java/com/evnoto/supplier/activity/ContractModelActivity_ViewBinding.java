/*
 * Finds the single RelativeLayout rl_layout under a root view and stores it in
 * ContractModelActivity.rlLayout, where initDatas later adds the reader view; unbind sets the
 * field back to null. The lookup throws if the id is missing or the view is not a RelativeLayout.
 */
package com.evnoto.supplier.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;

public class ContractModelActivity_ViewBinding implements Unbinder {
  private ContractModelActivity target;

  @UiThread
  public ContractModelActivity_ViewBinding(ContractModelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractModelActivity_ViewBinding(ContractModelActivity target, View source) {
    this.target = target;

    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractModelActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlLayout = null;
  }
}

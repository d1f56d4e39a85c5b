/*
 * Wires the iv_show view inside a FillBillAdapter's source view to target.onViewClicked. It goes
 * through ButterKnife's debouncing listener, which drops repeat clicks that arrive before the main
 * thread enables clicks again.
 */
package com.evnoto.supplier.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;

public class FillBillAdapter_ViewBinding implements Unbinder {
  private FillBillAdapter target;

  private View ivShowView;

  @UiThread
  public FillBillAdapter_ViewBinding(final FillBillAdapter target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_show, "method 'onViewClicked'");
    ivShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the view's reference to the target; a second unbind throws
    // because target is already null.
    ivShowView.setOnClickListener(null);
    ivShowView = null;
  }
}

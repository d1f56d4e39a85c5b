/*
 * Connects a RuleAdapter to the iv_show view found under the given source view and forwards its
 * clicks to target.onViewClicked(). The constructor sets up the listener, and unbind() removes it
 * and drops both references, so unbind() may be called only once per binding.
 */
package com.evnoto.supplier.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;

public class RuleAdapter_ViewBinding implements Unbinder {
  private RuleAdapter target;

  private View ivShow;

  @UiThread
  public RuleAdapter_ViewBinding(final RuleAdapter target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if iv_show is absent from source, and the quoted method name appears
    // in that error.
    view = Utils.findRequiredView(source, R.id.iv_show, "method 'onViewClicked'");
    ivShow = view;
    // The debouncing listener collapses rapid repeated taps into a single onViewClicked() call.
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
    // A second unbind() fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener stops the view from keeping the adapter alive through the anonymous
    // listener.
    ivShow.setOnClickListener(null);
    ivShow = null;
  }
}

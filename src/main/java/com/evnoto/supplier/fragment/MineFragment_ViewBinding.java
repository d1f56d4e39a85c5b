package com.evnoto.supplier.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;

/**
 * Routes the entry rows of the 我的 page to onViewClicked.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View viewSupplier;
  private View viewBillLading;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_supplier, "method 'onViewClicked'");
    viewSupplier = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bill_lading, "method 'onViewClicked'");
    viewBillLading = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewSupplier.setOnClickListener(null);
    viewSupplier = null;
    viewBillLading.setOnClickListener(null);
    viewBillLading = null;
  }
}

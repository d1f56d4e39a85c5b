/*
 * Wires MineFragment's eight menu views to its onViewClicked method and later detaches them. The
 * constructor finds each view in the inflated source by id, stores it in a field and gives it a
 * debouncing click listener that forwards the tapped view to the fragment. unbind undoes this: it
 * clears the fragment reference and each listener so the views stop pointing back at the fragment.
 * It must run at most once, because a second call throws.
 */
package com.evnoto.supplier.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value marks the bindings as already
   * released.
   */
  private MineFragment target;

  /**
   * Each view is kept only so unbind can remove its listener. The fragment itself never reads
   * these fields.
   */
  private View tvCertificationView;

  private View tvCompanyView;

  private View tvStaffView;

  private View tvManualView;

  private View tvSupplierView;

  private View tvBillLadingView;

  private View tvOrderManagementView;

  private View tvContractModelView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The text names the method
    // being bound so the error message shows what failed.
    view = Utils.findRequiredView(source, R.id.tv_certification, "method 'onViewClicked'");
    tvCertificationView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread handles the next
    // frame, so a quick double tap opens the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company, "method 'onViewClicked'");
    tvCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_staff, "method 'onViewClicked'");
    tvStaffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manual, "method 'onViewClicked'");
    tvManualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_supplier, "method 'onViewClicked'");
    tvSupplierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bill_lading, "method 'onViewClicked'");
    tvBillLadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_management, "method 'onViewClicked'");
    tvOrderManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contract_model, "method 'onViewClicked'");
    tvContractModelView = view;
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
    MineFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must keep to one unbind per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the listeners are removed. Even if a later line failed, the binding
    // would already count as released.
    this.target = null;


    // Removing the listener drops the anonymous class, which holds the fragment, so the view no
    // longer keeps the fragment reachable.
    tvCertificationView.setOnClickListener(null);
    tvCertificationView = null;
    tvCompanyView.setOnClickListener(null);
    tvCompanyView = null;
    tvStaffView.setOnClickListener(null);
    tvStaffView = null;
    tvManualView.setOnClickListener(null);
    tvManualView = null;
    tvSupplierView.setOnClickListener(null);
    tvSupplierView = null;
    tvBillLadingView.setOnClickListener(null);
    tvBillLadingView = null;
    tvOrderManagementView.setOnClickListener(null);
    tvOrderManagementView = null;
    tvContractModelView.setOnClickListener(null);
    tvContractModelView = null;
  }
}

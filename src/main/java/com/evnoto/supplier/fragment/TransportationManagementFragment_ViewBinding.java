/*
 * Connects TransportationManagementFragment to its inflated view. It fills the two layout fields
 * and gives seven clickable views a listener that forwards to onViewClicked. Each clickable view
 * is kept in its own field so unbind can later detach exactly those listeners. The constructor
 * binds and unbind reverses it; unbind may run only once per binding.
 */
package com.evnoto.supplier.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;

public class TransportationManagementFragment_ViewBinding implements Unbinder {
  private TransportationManagementFragment target;

  /**
   * Each of these seven fields holds one clicked view, in the same order as the ids are looked up
   * in the constructor.
   */
  private View view2131231169;

  private View view2131231131;

  private View view2131231109;

  private View view2131231124;

  private View view2131231170;

  private View view2131231110;

  private View view2131231125;

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is missing from source, so the
   * layout must contain all nine ids. The typed variant also requires the view to be a
   * LinearLayout.
   */
  @UiThread
  public TransportationManagementFragment_ViewBinding(final TransportationManagementFragment target,
      View source) {
    this.target = target;

    View view;
    target.layoutSingle = Utils.findRequiredViewAsType(source, R.id.layout_single, "field 'layoutSingle'", LinearLayout.class);
    target.layoutMore = Utils.findRequiredViewAsType(source, R.id.layout_more, "field 'layoutMore'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_my_task, "method 'onViewClicked'");
    view2131231169 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive too soon after one it has handled,
    // so a quick double tap opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_driver_management, "method 'onViewClicked'");
    view2131231131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_car_management, "method 'onViewClicked'");
    view2131231109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_contract_management, "method 'onViewClicked'");
    view2131231124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_task_driver, "method 'onViewClicked'");
    view2131231170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_car_management_driver, "method 'onViewClicked'");
    view2131231110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_contract_management_driver, "method 'onViewClicked'");
    view2131231125 = view;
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
    TransportationManagementFragment target = this.target;
    // target is cleared right after this check, so a second unbind call fails here instead of
    // touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutSingle = null;
    target.layoutMore = null;

    // Removing each listener releases the anonymous class that captured target, so views that
    // outlive the binding no longer keep the fragment reachable.
    view2131231169.setOnClickListener(null);
    view2131231169 = null;
    view2131231131.setOnClickListener(null);
    view2131231131 = null;
    view2131231109.setOnClickListener(null);
    view2131231109 = null;
    view2131231124.setOnClickListener(null);
    view2131231124 = null;
    view2131231170.setOnClickListener(null);
    view2131231170 = null;
    view2131231110.setOnClickListener(null);
    view2131231110 = null;
    view2131231125.setOnClickListener(null);
    view2131231125 = null;
  }
}

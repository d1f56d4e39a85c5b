/*
 * Binds the eight view fields of OrderManagementActivity to their layout views by id and sends
 * clicks on seven views to onViewClicked. unbind undoes both. Each lookup fails at once if its id
 * is not in the layout. The debouncing listeners drop extra clicks that arrive before the first
 * one has been handled.
 */
package com.evnoto.supplier.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;
import com.evnoto.supplier.view.CustomViewPager;
import com.evnoto.supplier.view.DragView;

public class OrderManagementActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which also marks the binding as already cleared.
   */
  private OrderManagementActivity target;

  /**
   * Kept only so unbind can remove the click listeners again.
   */
  private View etSearchView;
  private View tvDjView;
  private View tvWdView;
  private View tvWatcherView;
  private View layoutScanView;
  private View tvSearchView;
  private View tvReportView;

  @UiThread
  public OrderManagementActivity_ViewBinding(OrderManagementActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderManagementActivity_ViewBinding(final OrderManagementActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable field is looked up once, cast to its declared type and given a listener that
    // calls onViewClicked with the clicked view.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dj, "field 'tvDj' and method 'onViewClicked'");
    target.tvDj = Utils.castView(view, R.id.tv_dj, "field 'tvDj'", TextView.class);
    tvDjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wd, "field 'tvWd' and method 'onViewClicked'");
    target.tvWd = Utils.castView(view, R.id.tv_wd, "field 'tvWd'", TextView.class);
    tvWdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_watcher, "field 'tvWatcher' and method 'onViewClicked'");
    target.tvWatcher = Utils.castView(view, R.id.tv_watcher, "field 'tvWatcher'", TextView.class);
    tvWatcherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a click listener, so taps on the report layout itself do nothing here.
    target.layoutReport = Utils.findRequiredViewAsType(source, R.id.layout_report, "field 'layoutReport'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_scan, "field 'layoutScan' and method 'onViewClicked'");
    target.layoutScan = Utils.castView(view, R.id.layout_scan, "field 'layoutScan'", LinearLayout.class);
    layoutScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPager'", CustomViewPager.class);
    target.dragView = Utils.findRequiredViewAsType(source, R.id.view_drag, "field 'dragView'", DragView.class);
    // tv_search and tv_report have no fields in the activity; only their clicks are wired.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'onViewClicked'");
    tvReportView = view;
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
    OrderManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvDj = null;
    target.tvWd = null;
    target.tvWatcher = null;
    target.layoutReport = null;
    target.layoutScan = null;
    target.viewPager = null;
    target.dragView = null;

    etSearchView.setOnClickListener(null);
    etSearchView = null;
    tvDjView.setOnClickListener(null);
    tvDjView = null;
    tvWdView.setOnClickListener(null);
    tvWdView = null;
    tvWatcherView.setOnClickListener(null);
    tvWatcherView = null;
    layoutScanView.setOnClickListener(null);
    layoutScanView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvReportView.setOnClickListener(null);
    tvReportView = null;
  }
}

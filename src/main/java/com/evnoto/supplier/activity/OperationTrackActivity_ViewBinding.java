/*
 * Connects OperationTrackActivity's fields to views under its window and routes six click targets
 * to its onViewClicked(View). The constructor finds each required view. The four that are also
 * activity fields are stored through castView. Each clickable view is kept in its own field here
 * so unbind can detach its listener. unbind nulls the activity's fields, removes the listeners and
 * drops the held views, and it may run only once.
 */
package com.evnoto.supplier.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.evnoto.supplier.R;

/**
 * Binds the map, the order strip, the status list and the option buttons of OperationTrackActivity;
 * the six click targets share onViewClicked.
 */
public class OperationTrackActivity_ViewBinding implements Unbinder {
  private OperationTrackActivity target;

  /**
   * Kept only so unbind can remove the listener; layout_back and layout_show have no field on the
   * activity.
   */
  private View layoutBackView;

  private View layoutShowView;

  private View layoutStateView;

  private View layoutLocationView;

  private View layoutLocationDeviceView;

  private View layoutLocationBoxView;

  @UiThread
  public OperationTrackActivity_ViewBinding(OperationTrackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperationTrackActivity_ViewBinding(final OperationTrackActivity target, View source) {
    this.target = target;

    // Holder reused for each clickable view in turn before it is copied into its own field.
    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain all these ids.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.rvStatus = Utils.findRequiredViewAsType(source, R.id.rv_status, "field 'rvStatus'", RecyclerView.class);
    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'rvDetail'", RecyclerView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.layoutOptions = Utils.findRequiredViewAsType(source, R.id.layout_options, "field 'layoutOptions'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'onViewClicked'");
    layoutBackView = view;
    // Debounced, so a fast double tap on back does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_show, "method 'onViewClicked'");
    layoutShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description names both the field and the method, so a failed lookup reports both uses of
    // layout_state.
    view = Utils.findRequiredView(source, R.id.layout_state, "field 'rlState' and method 'onViewClicked'");
    // castView checks that the view already found is a RelativeLayout; the same view then serves
    // as both the field and the click target.
    target.rlState = Utils.castView(view, R.id.layout_state, "field 'rlState'", RelativeLayout.class);
    layoutStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_location, "field 'driverLocation' and method 'onViewClicked'");
    target.driverLocation = Utils.castView(view, R.id.layout_location, "field 'driverLocation'", RelativeLayout.class);
    layoutLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_location_device, "field 'deviceLocation' and method 'onViewClicked'");
    target.deviceLocation = Utils.castView(view, R.id.layout_location_device, "field 'deviceLocation'", RelativeLayout.class);
    layoutLocationDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_location_box, "field 'boxLocation' and method 'onViewClicked'");
    target.boxLocation = Utils.castView(view, R.id.layout_location_box, "field 'boxLocation'", RelativeLayout.class);
    layoutLocationBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OperationTrackActivity target = this.target;
    // A second call throws instead of running on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.tvNum = null;
    target.rvStatus = null;
    target.rvDetail = null;
    target.rlState = null;
    target.tvText = null;
    target.driverLocation = null;
    target.boxLocation = null;
    target.deviceLocation = null;
    target.layoutOptions = null;

    // Listeners are removed through the views held here, because back and show have no activity
    // field; this drops the inner listeners that still reference the activity.
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
    layoutShowView.setOnClickListener(null);
    layoutShowView = null;
    layoutStateView.setOnClickListener(null);
    layoutStateView = null;
    layoutLocationView.setOnClickListener(null);
    layoutLocationView = null;
    layoutLocationDeviceView.setOnClickListener(null);
    layoutLocationDeviceView = null;
    layoutLocationBoxView.setOnClickListener(null);
    layoutLocationBoxView = null;
  }
}

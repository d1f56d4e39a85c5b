/*
 * Binds CustomMarkerActivity's mvMap field to the mv_map view and sets it back to null on unbind.
 */
package com.evnoto.supplier.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.evnoto.supplier.R;

public class CustomMarkerActivity_ViewBinding implements Unbinder {
  private CustomMarkerActivity target;

  @UiThread
  public CustomMarkerActivity_ViewBinding(CustomMarkerActivity target) {
    // When no source view is given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomMarkerActivity_ViewBinding(CustomMarkerActivity target, View source) {
    this.target = target;

    target.mvMap = Utils.findRequiredViewAsType(source, R.id.mv_map, "field 'mvMap'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomMarkerActivity target = this.target;
    // target is set to null by the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mvMap = null;
  }
}

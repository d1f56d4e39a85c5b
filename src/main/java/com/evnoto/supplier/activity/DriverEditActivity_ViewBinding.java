/*
 * Wires views in a DriverEditActivity layout to that activity's fields and sends clicks on three
 * buttons to its onViewClicked. The two-argument constructor searches a given root view. The
 * one-argument form uses the window's decor view as that root. Each clickable view is also kept in
 * a private field, so unbind can later detach its listener and then null every bound field. unbind
 * may run only once.
 */
package com.evnoto.supplier.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.supplier.R;

public class DriverEditActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the bound views. unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private DriverEditActivity target;

  /**
   * Kept only so unbind can reach this button again and remove its listener; the two fields below
   * serve the same purpose.
   */
  private View view7f080051;

  private View view7f08005c;

  private View view7f080057;

  @UiThread
  public DriverEditActivity_ViewBinding(DriverEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverEditActivity_ViewBinding(final DriverEditActivity target, View source) {
    this.target = target;

    View view;
    target.rvDriver = Utils.findRequiredViewAsType(source, R.id.rv_driver, "field 'rvDriver'", RecyclerView.class);
    target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
    // If the id is absent, this lookup throws with a message that includes this description.
    // castView then checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    view7f080051 = view;
    // The listener captures target, so the button keeps the activity reachable until unbind clears
    // the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qy, "field 'btnQy' and method 'onViewClicked'");
    target.btnQy = Utils.castView(view, R.id.btn_qy, "field 'btnQy'", Button.class);
    view7f08005c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jy, "field 'btnJy' and method 'onViewClicked'");
    target.btnJy = Utils.castView(view, R.id.btn_jy, "field 'btnJy'", Button.class);
    view7f080057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", RelativeLayout.class);
    target.svDriver = Utils.findRequiredViewAsType(source, R.id.sv_driver, "field 'svDriver'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverEditActivity target = this.target;
    // Because this.target is nulled right after this check, every later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDriver = null;
    target.cbSelectAll = null;
    target.btnCancel = null;
    target.btnQy = null;
    target.btnJy = null;
    target.layoutBottom = null;
    target.svDriver = null;

    view7f080051.setOnClickListener(null);
    view7f080051 = null;
    view7f08005c.setOnClickListener(null);
    view7f08005c = null;
    view7f080057.setOnClickListener(null);
    view7f080057 = null;
  }
}

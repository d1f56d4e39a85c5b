/*
 * Connects views in a DriverManagementActivity layout to its fields. There are two text views and
 * a button whose clicks all go to the activity's onViewClicked, plus a RecyclerView and a
 * SpringView container. The views are found under the given root view, or under the window's decor
 * view when only the activity is passed. unbind reverses the work: it drops the target, nulls each
 * bound field and detaches the three click listeners, and it throws if called a second time.
 */
package com.evnoto.supplier.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.supplier.R;

public class DriverManagementActivity_ViewBinding implements Unbinder {
  private DriverManagementActivity target;

  private View view7f0803bc;

  private View view7f0803e2;

  private View view7f08004f;

  @UiThread
  public DriverManagementActivity_ViewBinding(DriverManagementActivity target) {
    // The activity's content must already be set, since every required view is looked up in the
    // whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverManagementActivity_ViewBinding(final DriverManagementActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    view7f0803bc = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved past the
    // first one, so onViewClicked gets one call per rapid burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The field tvInvite is bound by the id tv_invite_driver, not by its own name. The description
    // string names the field in any not-found error.
    view = Utils.findRequiredView(source, R.id.tv_invite_driver, "field 'tvInvite' and method 'onViewClicked'");
    target.tvInvite = Utils.castView(view, R.id.tv_invite_driver, "field 'tvInvite'", TextView.class);
    view7f0803e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_driver, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add_driver, "field 'btnAdd'", Button.class);
    view7f08004f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvDriver = Utils.findRequiredViewAsType(source, R.id.rv_driver, "field 'rvDriver'", RecyclerView.class);
    target.svDriver = Utils.findRequiredViewAsType(source, R.id.sv_driver, "field 'svDriver'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEdit = null;
    target.tvInvite = null;
    target.btnAdd = null;
    target.rvDriver = null;
    target.svDriver = null;

    // The listeners are removed through the kept view references, which still hold the views after
    // the target's fields have been nulled.
    view7f0803bc.setOnClickListener(null);
    view7f0803bc = null;
    view7f0803e2.setOnClickListener(null);
    view7f0803e2 = null;
    view7f08004f.setOnClickListener(null);
    view7f08004f = null;
  }
}

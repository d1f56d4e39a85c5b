/*
 * Binds InviteOwnerActivity's RecyclerView into rvOwner, from the decor view or a given root, and
 * fails at once if the view is missing. unbind nulls the field again, and a second unbind throws
 * because target is cleared on the first.
 */
package com.evnoto.supplier.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;

public class InviteOwnerActivity_ViewBinding implements Unbinder {
  private InviteOwnerActivity target;

  @UiThread
  public InviteOwnerActivity_ViewBinding(InviteOwnerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteOwnerActivity_ViewBinding(InviteOwnerActivity target, View source) {
    this.target = target;

    target.rvOwner = Utils.findRequiredViewAsType(source, R.id.rv_owner, "field 'rvOwner'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteOwnerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOwner = null;
  }
}

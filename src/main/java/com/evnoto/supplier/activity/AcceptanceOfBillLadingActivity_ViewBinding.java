/*
 * Binds the navigation tab layout and the fragment ViewPager of AcceptanceOfBillLadingActivity
 * into its fields, and nulls them again on unbind.
 */
package com.evnoto.supplier.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;
import com.evnoto.supplier.view.NavitationLayout;

public class AcceptanceOfBillLadingActivity_ViewBinding implements Unbinder {
  private AcceptanceOfBillLadingActivity target;

  @UiThread
  public AcceptanceOfBillLadingActivity_ViewBinding(AcceptanceOfBillLadingActivity target) {
    // Uses the window's decor view as the root, so both views must already be in the content view
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcceptanceOfBillLadingActivity_ViewBinding(AcceptanceOfBillLadingActivity target,
      View source) {
    this.target = target;

    target.navTab = Utils.findRequiredViewAsType(source, R.id.nav_tab, "field 'navTab'", NavitationLayout.class);
    target.vpFragment = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'vpFragment'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcceptanceOfBillLadingActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws here rather than clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTab = null;
    target.vpFragment = null;
  }
}

/*
 * Looks up the fragment's two radio buttons, radio group and CustomViewPager by id, stores them in
 * its fields, and nulls them again in unbind.
 */
package com.evnoto.supplier.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;
import com.evnoto.supplier.view.CustomViewPager;

public class OperaFragment_ViewBinding implements Unbinder {
  private OperaFragment target;

  /**
   * No listeners are attached here, so unbind only has to null the four fields. A missing id or
   * wrong view type throws during lookup.
   */
  @UiThread
  public OperaFragment_ViewBinding(OperaFragment target, View source) {
    this.target = target;

    target.rbF = Utils.findRequiredViewAsType(source, R.id.rb_f, "field 'rbF'", RadioButton.class);
    target.rbT = Utils.findRequiredViewAsType(source, R.id.rb_t, "field 'rbT'", RadioButton.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    target.vpBillType = Utils.findRequiredViewAsType(source, R.id.vp_bill_type, "field 'vpBillType'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperaFragment target = this.target;
    // Because target is nulled right after this check, a second unbind throws instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbF = null;
    target.rbT = null;
    target.rgType = null;
    target.vpBillType = null;
  }
}

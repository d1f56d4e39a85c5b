/*
 * Looks up the activity's four radio buttons, their radio group and the view pager under a root
 * view, and stores them in the fields of ContractManagementAvtivity; unbind sets those fields to
 * null again. No click listeners are attached, so unbind only has fields to clear. A missing id or
 * a view of the wrong type makes the constructor throw, and the message names the field.
 */
package com.evnoto.supplier.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;

public class ContractManagementAvtivity_ViewBinding implements Unbinder {
  private ContractManagementAvtivity target;

  @UiThread
  public ContractManagementAvtivity_ViewBinding(ContractManagementAvtivity target) {
    // The decor view makes the lookup cover the whole window, so the content view must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractManagementAvtivity_ViewBinding(ContractManagementAvtivity target, View source) {
    this.target = target;

    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    target.rbToBeConfirmed = Utils.findRequiredViewAsType(source, R.id.rb_to_be_confirmed, "field 'rbToBeConfirmed'", RadioButton.class);
    target.rbHaveInHand = Utils.findRequiredViewAsType(source, R.id.rb_have_in_hand, "field 'rbHaveInHand'", RadioButton.class);
    target.rbReject = Utils.findRequiredViewAsType(source, R.id.rb_reject, "field 'rbReject'", RadioButton.class);
    target.rgContract = Utils.findRequiredViewAsType(source, R.id.rg_contract, "field 'rgContract'", RadioGroup.class);
    // The field viewPager is filled from the id vp_contarct; the layout id, not the field name,
    // decides which view is found.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_contarct, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractManagementAvtivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbAll = null;
    target.rbToBeConfirmed = null;
    target.rbHaveInHand = null;
    target.rbReject = null;
    target.rgContract = null;
    target.viewPager = null;
  }
}

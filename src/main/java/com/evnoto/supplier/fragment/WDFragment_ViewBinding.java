package com.evnoto.supplier.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;

/**
 * Binds WDFragment's tab bar and content pager from the inflated view into its fields, and unbind
 * releases them exactly once.
 */
public class WDFragment_ViewBinding implements Unbinder {
  private WDFragment target;

  @UiThread
  public WDFragment_ViewBinding(WDFragment target, View source) {
    this.target = target;

    // Missing ids or wrong view types throw here. The fields are written directly, so they must be
    // visible to this class.
    target.tabTask = Utils.findRequiredViewAsType(source, R.id.tab_task, "field 'tabTask'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WDFragment target = this.target;
    // Guards against double release: once target is null, any further unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabTask = null;
    target.vpContent = null;
  }
}

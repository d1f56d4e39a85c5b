/*
 * Connects TransWayActivity to its layout. It finds the confirm text, the style RecyclerView and
 * the type ListView by id and stores them in the activity's fields. Confirm clicks go to
 * onViewClicked through a listener that filters out rapid repeats. unbind clears those fields,
 * removes the click listener, and throws if called a second time.
 */
package com.evnoto.supplier.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;

public class TransWayActivity_ViewBinding implements Unbinder {
  private TransWayActivity target;

  private View tvSureView;

  @UiThread
  public TransWayActivity_ViewBinding(TransWayActivity target) {
    // Searches the window's decor view, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransWayActivity_ViewBinding(final TransWayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    // Kept here so unbind can still detach the listener after the activity's field has been
    // cleared.
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvStyle = Utils.findRequiredViewAsType(source, R.id.rv_trans_style, "field 'rvStyle'", RecyclerView.class);
    target.listType = Utils.findRequiredViewAsType(source, R.id.lv_type, "field 'listType'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransWayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSure = null;
    target.rvStyle = null;
    target.listType = null;

    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}

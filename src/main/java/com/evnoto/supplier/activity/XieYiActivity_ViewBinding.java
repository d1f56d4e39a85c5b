/*
 * Connects XieYiActivity's web view and progress bar to its fields, and routes clicks on the
 * reject and agree buttons to onViewClicked through listeners that filter out rapid repeated
 * clicks. The two buttons have no fields in the activity, so their views are kept here only to
 * detach their listeners in unbind. unbind also clears the two fields and throws if it was already
 * called.
 */
package com.evnoto.supplier.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;

public class XieYiActivity_ViewBinding implements Unbinder {
  private XieYiActivity target;

  private View tvRejectView;

  private View tvAgreeView;

  @UiThread
  public XieYiActivity_ViewBinding(XieYiActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XieYiActivity_ViewBinding(final XieYiActivity target, View source) {
    this.target = target;

    View view;
    target.wvInfo = Utils.findRequiredViewAsType(source, R.id.wv_info, "field 'wvInfo'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_reject, "method 'onViewClicked'");
    tvRejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onViewClicked'");
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XieYiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail immediately.
    this.target = null;

    target.wvInfo = null;
    target.progressBar = null;

    tvRejectView.setOnClickListener(null);
    tvRejectView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
  }
}

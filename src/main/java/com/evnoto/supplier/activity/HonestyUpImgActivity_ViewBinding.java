/*
 * Connects a HonestyUpImgActivity to its views through ButterKnife. The constructor looks up the
 * image RecyclerView and two clickable views, and both clicks go to the activity's single
 * onViewClicked, which tells them apart by the view passed in. unbind undoes each step. The
 * one-argument constructor binds against the window's decor view, so the content view must be set
 * first.
 */
package com.evnoto.supplier.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;

public class HonestyUpImgActivity_ViewBinding implements Unbinder {
  private HonestyUpImgActivity target;

  /**
   * Kept only so unbind can detach its click listener; viewCommit is held for the same reason.
   */
  private View viewAdd;

  private View viewCommit;

  @UiThread
  public HonestyUpImgActivity_ViewBinding(HonestyUpImgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HonestyUpImgActivity_ViewBinding(final HonestyUpImgActivity target, View source) {
    this.target = target;

    View view;
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    viewAdd = view;
    // DebouncingOnClickListener ignores further clicks on debounced views until the main thread
    // has posted back, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    viewCommit = view;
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
    HonestyUpImgActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvImg = null;

    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}

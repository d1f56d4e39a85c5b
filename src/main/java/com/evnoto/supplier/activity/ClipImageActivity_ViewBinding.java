/*
 * Connects ClipImageActivity's layout to its field and click handler. The constructor looks up the
 * image view and the sure button, and routes the button's clicks through a debouncing listener to
 * onViewClicked. unbind drops those references and the listener, and it may run only once.
 */
package com.evnoto.supplier.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;

public class ClipImageActivity_ViewBinding implements Unbinder {
  private ClipImageActivity target;

  private View tvSureView;

  @UiThread
  public ClipImageActivity_ViewBinding(ClipImageActivity target) {
    // Uses the window's decor view as the root, so both ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClipImageActivity_ViewBinding(final ClipImageActivity target, View source) {
    this.target = target;

    View view;
    target.ivClip = Utils.findRequiredViewAsType(source, R.id.iv_clip, "field 'ivClip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    // Kept only so unbind can remove the listener, because the activity has no field for this
    // button.
    tvSureView = view;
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
    ClipImageActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClip = null;

    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}

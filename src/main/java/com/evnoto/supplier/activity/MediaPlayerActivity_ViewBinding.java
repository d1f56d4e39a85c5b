/*
 * Puts the layout's VideoView into MediaPlayerActivity.videoView and throws at bind time if the
 * view is absent or of another type; unbind nulls the field. The decor-view constructor needs the
 * content view set first, and a second unbind throws because target is cleared the first time.
 */
package com.evnoto.supplier.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;

public class MediaPlayerActivity_ViewBinding implements Unbinder {
  private MediaPlayerActivity target;

  @UiThread
  public MediaPlayerActivity_ViewBinding(MediaPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MediaPlayerActivity_ViewBinding(final MediaPlayerActivity target, View source) {
    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaPlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
  }
}

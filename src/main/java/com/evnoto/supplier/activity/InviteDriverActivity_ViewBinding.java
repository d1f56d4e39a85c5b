/*
 * Wires InviteDriverActivity to its layout. It finds the phone EditText into etPhone and makes the
 * invite button call onViewClicked. unbind clears both so the activity's views can be released.
 * The constructors must run after the content view is set, and unbind may run only once.
 */
package com.evnoto.supplier.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;

public class InviteDriverActivity_ViewBinding implements Unbinder {
  private InviteDriverActivity target;

  /**
   * Held only so unbind can remove the click listener from the invite button.
   */
  private View inviteView;

  @UiThread
  public InviteDriverActivity_ViewBinding(InviteDriverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteDriverActivity_ViewBinding(final InviteDriverActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_invite, "method 'onViewClicked'");
    inviteView = view;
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
    InviteDriverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;

    inviteView.setOnClickListener(null);
    inviteView = null;
  }
}

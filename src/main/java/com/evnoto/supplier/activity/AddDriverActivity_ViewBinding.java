/*
 * Implements ButterKnife's Unbinder for AddDriverActivity: it looks up the search field, the two
 * panels and the eight detail TextViews under a root view and assigns them to the activity. The
 * search, invite and save views get no field and only route clicks into target.onViewClicked,
 * which tells them apart by id. Those three views are kept here so unbind can detach their
 * listeners, and unbind may run only once.
 */
package com.evnoto.supplier.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;

public class AddDriverActivity_ViewBinding implements Unbinder {
  /**
   * Nulled at the start of unbind; a null value is how a second unbind is detected.
   */
  private AddDriverActivity target;

  /**
   * The three click sources have no activity field, so these references are the only way unbind
   * can reach them.
   */
  private View searchView;

  private View inviteDriverView;

  private View saveView;

  @UiThread
  public AddDriverActivity_ViewBinding(AddDriverActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDriverActivity_ViewBinding(final AddDriverActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class, and the error
    // names the field from the description string.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'layoutInfo'", LinearLayout.class);
    target.layoutNothing = Utils.findRequiredViewAsType(source, R.id.layout_nothing, "field 'layoutNothing'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIDCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tvIDCard'", TextView.class);
    target.tvDriveCard = Utils.findRequiredViewAsType(source, R.id.tv_drive_card, "field 'tvDriveCard'", TextView.class);
    target.tvDriveType = Utils.findRequiredViewAsType(source, R.id.tv_drive_type, "field 'tvDriveType'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvMail = Utils.findRequiredViewAsType(source, R.id.tv_mail, "field 'tvMail'", TextView.class);
    target.tvAboutName = Utils.findRequiredViewAsType(source, R.id.tv_about_name, "field 'tvAboutName'", TextView.class);
    target.tvAboutPhone = Utils.findRequiredViewAsType(source, R.id.tv_about_phone, "field 'tvAboutPhone'", TextView.class);
    // The search, invite and save views only get listeners; a DebouncingOnClickListener drops a
    // repeat tap that arrives while an earlier debounced click is still pending.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_driver, "method 'onViewClicked'");
    inviteDriverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    saveView = view;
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
    // The target is read into a local and the field nulled before anything else, so a repeated
    // call throws here.
    AddDriverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, activity code that still uses the fields, such as a late network
    // callback, will hit a NullPointerException.
    target.etSearch = null;
    target.layoutInfo = null;
    target.layoutNothing = null;
    target.tvName = null;
    target.tvIDCard = null;
    target.tvDriveCard = null;
    target.tvDriveType = null;
    target.tvPhone = null;
    target.tvMail = null;
    target.tvAboutName = null;
    target.tvAboutPhone = null;

    // The listeners capture target, so removing them stops the views from keeping the activity
    // reachable.
    searchView.setOnClickListener(null);
    searchView = null;
    inviteDriverView.setOnClickListener(null);
    inviteDriverView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}

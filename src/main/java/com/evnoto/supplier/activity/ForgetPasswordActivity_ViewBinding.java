/*
 * Wires a ForgetPasswordActivity to its layout. The constructor looks up six views by id into the
 * activity's fields. It also attaches debouncing click listeners to the phone-code text and the
 * commit button, and both call the activity's onViewClicked. unbind undoes this by clearing the
 * fields and detaching both listeners; it may run only once per binding, because a second call
 * finds target null and throws.
 */
package com.evnoto.supplier.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * Kept, like btnCommitView, only so unbind can remove the click listener from the same view.
   */
  private View tvGetPhoneCodeView;

  private View btnCommitView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // With no source given, lookups run against the window's decor view, so the activity's content
    // view must already be set or each required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etCompanyNum = Utils.findRequiredViewAsType(source, R.id.et_company_num, "field 'etCompanyNum'", EditText.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'etPhoneCode'", EditText.class);
    // Found once as a plain View and then cast, so the field and the click listener share one view
    // instance.
    view = Utils.findRequiredView(source, R.id.tv_get_phone_code, "field 'tvGetPhoneCode' and method 'onViewClicked'");
    target.tvGetPhoneCode = Utils.castView(view, R.id.tv_get_phone_code, "field 'tvGetPhoneCode'", TextView.class);
    tvGetPhoneCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCompanyNum = null;
    target.etAccount = null;
    target.etPhoneCode = null;
    target.tvGetPhoneCode = null;
    target.etPassword = null;
    target.btnCommit = null;

    tvGetPhoneCodeView.setOnClickListener(null);
    tvGetPhoneCodeView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}

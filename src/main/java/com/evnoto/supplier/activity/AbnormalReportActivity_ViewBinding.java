/*
 * Wires the report screen's views into the activity's fields and routes report-button clicks to
 * onViewClicked. The one-argument constructor searches the whole window, the two-argument one a
 * given root. unbind clears the fields, detaches the click listener and drops the target, so it
 * may run only once.
 */
package com.evnoto.supplier.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;

public class AbnormalReportActivity_ViewBinding implements Unbinder {
  private AbnormalReportActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View view2131231796;

  @UiThread
  public AbnormalReportActivity_ViewBinding(AbnormalReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AbnormalReportActivity_ViewBinding(final AbnormalReportActivity target, View source) {
    this.target = target;

    View view;
    target.rvAbnormal = Utils.findRequiredViewAsType(source, R.id.rv_abnormal, "field 'rvAbnormal'", RecyclerView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_text_num, "field 'tvNum'", TextView.class);
    target.etNotice = Utils.findRequiredViewAsType(source, R.id.et_notice, "field 'etNotice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'onViewClicked'");
    view2131231796 = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a quick double tap triggers one report.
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
    AbnormalReportActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAbnormal = null;
    target.gridView = null;
    target.tvNum = null;
    target.etNotice = null;

    view2131231796.setOnClickListener(null);
    view2131231796 = null;
  }
}

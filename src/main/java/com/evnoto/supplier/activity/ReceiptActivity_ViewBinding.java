/*
 * Binds ReceiptActivity's fields to the views in its layout and routes clicks on the three
 * checkboxes and the back layout to onViewClicked. The constructor looks up each required view,
 * casts it to the field's type and assigns it. The four clickable views are kept in fields so that
 * unbind() can detach their listeners. unbind() then nulls every bound field and may run only
 * once.
 */
package com.evnoto.supplier.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;

public class ReceiptActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind() sets it to null to mark the binding as cleared.
   */
  private ReceiptActivity target;

  /**
   * Clickable view saved so unbind() can remove its click listener.
   */
  private View view2131230824;

  private View view2131230825;

  private View view2131230829;

  private View view2131231097;

  @UiThread
  public ReceiptActivity_ViewBinding(ReceiptActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiptActivity_ViewBinding(final ReceiptActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once if the id is missing from the layout or the view is a
    // different type.
    target.etExpress = Utils.findRequiredViewAsType(source, R.id.et_express, "field 'etExpress'", EditText.class);
    target.etExpressNum = Utils.findRequiredViewAsType(source, R.id.et_express_num, "field 'etExpressNum'", EditText.class);
    target.etNotice = Utils.findRequiredViewAsType(source, R.id.et_notice, "field 'etNotice'", EditText.class);
    target.etNotice2 = Utils.findRequiredViewAsType(source, R.id.et_notice2, "field 'etNotice2'", EditText.class);
    target.etNotice3 = Utils.findRequiredViewAsType(source, R.id.et_notice3, "field 'etNotice3'", EditText.class);
    target.tvTextNum = Utils.findRequiredViewAsType(source, R.id.tv_text_num, "field 'tvTextNum'", TextView.class);
    target.tvTextNum2 = Utils.findRequiredViewAsType(source, R.id.tv_text_num2, "field 'tvTextNum2'", TextView.class);
    target.tvTextNum3 = Utils.findRequiredViewAsType(source, R.id.tv_text_num3, "field 'tvTextNum3'", TextView.class);
    // This checkbox is bound both as a field and as a click source, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.cb_express, "field 'cbExpress' and method 'onViewClicked'");
    target.cbExpress = Utils.castView(view, R.id.cb_express, "field 'cbExpress'", CheckBox.class);
    view2131230824 = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_file, "field 'cbFile' and method 'onViewClicked'");
    target.cbFile = Utils.castView(view, R.id.cb_file, "field 'cbFile'", CheckBox.class);
    view2131230825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_other, "field 'cbOther' and method 'onViewClicked'");
    target.cbOther = Utils.castView(view, R.id.cb_other, "field 'cbOther'", CheckBox.class);
    view2131230829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.layoutExpress = Utils.findRequiredViewAsType(source, R.id.layout_express, "field 'layoutExpress'", LinearLayout.class);
    target.layoutFile = Utils.findRequiredViewAsType(source, R.id.layout_file, "field 'layoutFile'", LinearLayout.class);
    target.layoutOther = Utils.findRequiredViewAsType(source, R.id.layout_other, "field 'layoutOther'", LinearLayout.class);
    // layout_back is bound only for clicks and has no matching field in the activity.
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'onViewClicked'");
    view2131231097 = view;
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
    ReceiptActivity target = this.target;
    // A second unbind() throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.etExpress = null;
    target.etExpressNum = null;
    target.etNotice = null;
    target.etNotice2 = null;
    target.etNotice3 = null;
    target.tvTextNum = null;
    target.tvTextNum2 = null;
    target.tvTextNum3 = null;
    target.cbExpress = null;
    target.cbFile = null;
    target.cbOther = null;
    target.gridView = null;
    target.layoutExpress = null;
    target.layoutFile = null;
    target.layoutOther = null;

    // Each listener is removed before the view reference is dropped, so the views no longer call
    // back into the activity.
    view2131230824.setOnClickListener(null);
    view2131230824 = null;
    view2131230825.setOnClickListener(null);
    view2131230825 = null;
    view2131230829.setOnClickListener(null);
    view2131230829 = null;
    view2131231097.setOnClickListener(null);
    view2131231097 = null;
  }
}

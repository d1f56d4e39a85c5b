/*
 * Binds the view fields of ContractDetailsActivity to views found by id under a root view, and
 * sends clicks on four layouts to the activity's single onViewClicked method. The constructor
 * fills each field with Utils.findRequiredViewAsType, or with findRequiredView followed by
 * castView. Both throw when an id is missing or the view has the wrong type, and the quoted text
 * names the field in that error. This object keeps its own reference to each of the four clickable
 * views so that unbind can detach their listeners. unbind may run once, after the constructor; it
 * clears the activity's fields and these references.
 */
package com.evnoto.supplier.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;

public class ContractDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity is set in the constructor and set to null by unbind, which uses that null
   * to detect a second call.
   */
  private ContractDetailsActivity target;

  /**
   * This reference is kept only so unbind can remove the click listener placed on this view; the
   * three fields below serve the same purpose for their views.
   */
  private View layoutSeeQuotationClickView;

  private View layoutBhClickView;

  private View layoutTgClickView;

  private View layoutXzhtClickView;

  @UiThread
  public ContractDetailsActivity_ViewBinding(ContractDetailsActivity target) {
    // Using the window's decor view as the root searches every id across the whole window, so the
    // activity's content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractDetailsActivity_ViewBinding(final ContractDetailsActivity target, View source) {
    this.target = target;

    // This variable is reused for each clickable view: it holds the plain View so the listener can
    // be attached and the reference saved, while the activity field receives the cast type.
    View view;
    target.tvContractNum = Utils.findRequiredViewAsType(source, R.id.tv_contract_num, "field 'tvContractNum'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvContarctTermOfValidity = Utils.findRequiredViewAsType(source, R.id.tv_contarct_term_of_validity, "field 'tvContarctTermOfValidity'", TextView.class);
    target.tvReconciliationCycle = Utils.findRequiredViewAsType(source, R.id.tv_reconciliation_cycle, "field 'tvReconciliationCycle'", TextView.class);
    target.tvSettlementMethod = Utils.findRequiredViewAsType(source, R.id.tv_settlement_method, "field 'tvSettlementMethod'", TextView.class);
    target.btnSeeQuotation = Utils.findRequiredViewAsType(source, R.id.btn_see_quotation, "field 'btnSeeQuotation'", TextView.class);
    // The description names both the field and the method, so an error for a missing id also says
    // the view was needed for the click handler.
    view = Utils.findRequiredView(source, R.id.layout_see_quotation, "field 'layoutSeeQuotation' and method 'onViewClicked'");
    target.layoutSeeQuotation = Utils.castView(view, R.id.layout_see_quotation, "field 'layoutSeeQuotation'", RelativeLayout.class);
    layoutSeeQuotationClickView = view;
    // All four clickable views call the same onViewClicked with the clicked view, so that method
    // must tell them apart, for example by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvRejectTime = Utils.findRequiredViewAsType(source, R.id.tv_reject_time, "field 'tvRejectTime'", TextView.class);
    target.tcRejectContent = Utils.findRequiredViewAsType(source, R.id.tc_reject_content, "field 'tcRejectContent'", TextView.class);
    target.layoutT = Utils.findRequiredViewAsType(source, R.id.layout_t, "field 'layoutT'", LinearLayout.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", LinearLayout.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_bh, "field 'layoutBh' and method 'onViewClicked'");
    target.layoutBh = Utils.castView(view, R.id.layout_bh, "field 'layoutBh'", LinearLayout.class);
    layoutBhClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tg, "field 'layoutTg' and method 'onViewClicked'");
    target.layoutTg = Utils.castView(view, R.id.layout_tg, "field 'layoutTg'", LinearLayout.class);
    layoutTgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_xzht, "field 'layoutXzht' and method 'onViewClicked'");
    target.layoutXzht = Utils.castView(view, R.id.layout_xzht, "field 'layoutXzht'", LinearLayout.class);
    layoutXzhtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.txtHtls = Utils.findRequiredViewAsType(source, R.id.txt_htls, "field 'txtHtls'", TextView.class);
    target.txtHtmc = Utils.findRequiredViewAsType(source, R.id.txt_htmc, "field 'txtHtmc'", TextView.class);
    target.tvContractName = Utils.findRequiredViewAsType(source, R.id.tv_contract_name, "field 'tvContractName'", TextView.class);
    target.txtTuf = Utils.findRequiredViewAsType(source, R.id.txt_tuf, "field 'txtTuf'", TextView.class);
  }

  /**
   * Reading target into a local and setting the field to null first lets the activity fields below
   * still be cleared through the local, while any later call fails the null check.
   */
  @Override
  @CallSuper
  public void unbind() {
    ContractDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContractNum = null;
    target.tvCompanyName = null;
    target.tvContarctTermOfValidity = null;
    target.tvReconciliationCycle = null;
    target.tvSettlementMethod = null;
    target.btnSeeQuotation = null;
    target.layoutSeeQuotation = null;
    target.tvRejectTime = null;
    target.tcRejectContent = null;
    target.layoutT = null;
    target.layoutTop = null;
    target.layoutBottom = null;
    target.layoutBh = null;
    target.layoutTg = null;
    target.layoutXzht = null;
    target.txtHtls = null;
    target.txtHtmc = null;
    target.tvContractName = null;
    target.txtTuf = null;

    // Each anonymous listener holds the final target, so removing the listeners drops the last
    // reference from these views back to the activity.
    layoutSeeQuotationClickView.setOnClickListener(null);
    layoutSeeQuotationClickView = null;
    layoutBhClickView.setOnClickListener(null);
    layoutBhClickView = null;
    layoutTgClickView.setOnClickListener(null);
    layoutTgClickView = null;
    layoutXzhtClickView.setOnClickListener(null);
    layoutXzhtClickView = null;
  }
}

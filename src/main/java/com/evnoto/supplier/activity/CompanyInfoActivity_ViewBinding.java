/*
 * Finds each view of CompanyInfoActivity's form by id and stores a typed reference in the matching
 * activity field. For views that take clicks, it also keeps a private reference so unbind can
 * detach the listener later. The binding must be built after the layout is set, because
 * findRequiredView throws when an id is absent. unbind reverses all of this exactly once.
 */
package com.evnoto.supplier.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;

/**
 * Binds the company form of CompanyInfoActivity; its ten click targets share onViewClicked.
 */
public class CompanyInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null after unbind, which is how a repeated unbind is detected.
   */
  private CompanyInfoActivity target;

  /**
   * These ten View references exist only to clear their click listeners in unbind. The four icons
   * are bound for clicks alone, so this is the only reference to them.
   */
  private View btnSaveView;

  private View ivPicView;

  private View ivRCityView;

  private View tvRCityView;

  private View ivSCityView;

  private View tvSCityView;

  private View ivWayView;

  private View tvWayView;

  private View ivRangeView;

  private View tvRangeView;

  @UiThread
  public CompanyInfoActivity_ViewBinding(CompanyInfoActivity target) {
    // Searches from the decor view, so every id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyInfoActivity_ViewBinding(final CompanyInfoActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once. castView then gives the
    // field its type and fails, naming the field, if the view in the layout has another type.
    view = Utils.findRequiredView(source, R.id.tv_r_city, "field 'tvCityR' and method 'onViewClicked'");
    target.tvCityR = Utils.castView(view, R.id.tv_r_city, "field 'tvCityR'", TextView.class);
    tvRCityView = view;
    // Every listener hands the clicked view to the same onViewClicked, so the activity tells the
    // ten targets apart by view id. The debouncing base class drops clicks that follow one another
    // too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_s_city, "field 'tvCityS' and method 'onViewClicked'");
    target.tvCityS = Utils.castView(view, R.id.tv_s_city, "field 'tvCityS'", TextView.class);
    tvSCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_range, "field 'tvRange' and method 'onViewClicked'");
    target.tvRange = Utils.castView(view, R.id.tv_range, "field 'tvRange'", TextView.class);
    tvRangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_way, "field 'tvWay' and method 'onViewClicked'");
    target.tvWay = Utils.castView(view, R.id.tv_way, "field 'tvWay'", TextView.class);
    tvWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The picture view is an ImageView field and a click target at once.
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onViewClicked'");
    target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    ivPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no handler use findRequiredViewAsType, which finds and casts in one step.
    target.etCompanyNum = Utils.findRequiredViewAsType(source, R.id.et_company_num, "field 'etCompanyNum'", EditText.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
    target.etSh = Utils.findRequiredViewAsType(source, R.id.et_sh, "field 'etSh'", EditText.class);
    target.etDwdz = Utils.findRequiredViewAsType(source, R.id.et_dwdz, "field 'etDwdz'", EditText.class);
    // Both bank views are typed as EditText here, so the activity's fields must be EditText as
    // well.
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", EditText.class);
    target.tvBankNum = Utils.findRequiredViewAsType(source, R.id.tv_bank_num, "field 'tvBankNum'", EditText.class);
    // viewLine is bound as a plain View with no cast, so any view type in the layout fits.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // The four icons only forward clicks, and no activity field receives them.
    view = Utils.findRequiredView(source, R.id.iv_r_city, "method 'onViewClicked'");
    ivRCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_s_city, "method 'onViewClicked'");
    ivSCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_way, "method 'onViewClicked'");
    ivWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_range, "method 'onViewClicked'");
    ivRangeView = view;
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
    CompanyInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means a call that fails partway cannot be repeated.
    this.target = null;

    // Nulling the activity's fields drops its references to the form's views.
    target.tvCityR = null;
    target.tvCityS = null;
    target.tvRange = null;
    target.tvWay = null;
    target.ivPic = null;
    target.btnSave = null;
    target.etCompanyNum = null;
    target.etCompanyName = null;
    target.etPhoneNum = null;
    target.etSh = null;
    target.etDwdz = null;
    target.tvBankName = null;
    target.tvBankNum = null;
    target.viewLine = null;

    // Removing each listener stops the views from holding the anonymous listeners, which refer
    // back to the activity.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    ivPicView.setOnClickListener(null);
    ivPicView = null;
    ivRCityView.setOnClickListener(null);
    ivRCityView = null;
    tvRCityView.setOnClickListener(null);
    tvRCityView = null;
    ivSCityView.setOnClickListener(null);
    ivSCityView = null;
    tvSCityView.setOnClickListener(null);
    tvSCityView = null;
    ivWayView.setOnClickListener(null);
    ivWayView = null;
    tvWayView.setOnClickListener(null);
    tvWayView = null;
    ivRangeView.setOnClickListener(null);
    ivRangeView = null;
    tvRangeView.setOnClickListener(null);
    tvRangeView = null;
  }
}

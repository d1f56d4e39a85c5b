/*
 * Implements ButterKnife's Unbinder for AddCarActivity: it finds each required view under a root
 * view, assigns it to the matching activity field, and attaches click listeners. The eight
 * clickable views all forward to the same target.onViewClicked, so that method has to tell them
 * apart by view id. The views that carry listeners are also kept in this object's own fields,
 * because unbind needs them to detach the listeners after the activity's fields are cleared.
 * Bindings are meant to be made once per instance and cleared once; a second unbind throws.
 */
package com.evnoto.supplier.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;

public class AddCarActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first thing in unbind, so a null here marks the bindings as
   * already cleared.
   */
  private AddCarActivity target;

  /**
   * Only views that get a click listener are kept, eight in all, so unbind can reach them even
   * when the activity holds no field for them (the cllx and example views).
   */
  private View hasEtcView;

  private View noEtcView;

  private View btnDoneView;

  private View openView;

  private View closeView;

  private View cllxView;

  private View exampleAllView;

  private View exampleAllowView;

  @UiThread
  public AddCarActivity_ViewBinding(AddCarActivity target) {
    // Uses the window's decor view as the lookup root, so every id is searched across the whole
    // window; the content view must already be set, or each required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCarActivity_ViewBinding(final AddCarActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent under source or the view is not of
    // the given class; the quoted description names the field in that error.
    target.etCph = Utils.findRequiredViewAsType(source, R.id.et_cph, "field 'etCph'", EditText.class);
    target.etAllWeight = Utils.findRequiredViewAsType(source, R.id.et_all_weight, "field 'etAllWeight'", EditText.class);
    target.etAllowWeight = Utils.findRequiredViewAsType(source, R.id.et_allow_weight, "field 'etAllowWeight'", EditText.class);
    target.etLong = Utils.findRequiredViewAsType(source, R.id.et_long, "field 'etLong'", EditText.class);
    target.etWidth = Utils.findRequiredViewAsType(source, R.id.et_width, "field 'etWidth'", EditText.class);
    target.etHigh = Utils.findRequiredViewAsType(source, R.id.et_high, "field 'etHigh'", EditText.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_cllx, "field 'tvCarType'", TextView.class);
    // Clickable views follow the same steps: look the view up once, cast it for the field, keep
    // the raw view for unbind, then attach the listener.
    view = Utils.findRequiredView(source, R.id.has_etc, "field 'tvHas' and method 'onViewClicked'");
    target.tvHas = Utils.castView(view, R.id.has_etc, "field 'tvHas'", TextView.class);
    hasEtcView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so quick double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_etc, "field 'tvNo' and method 'onViewClicked'");
    target.tvNo = Utils.castView(view, R.id.no_etc, "field 'tvNo'", TextView.class);
    noEtcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The RecyclerViews, SeekBars, RadioButtons and RadioGroup are only assigned to fields; this
    // class attaches no listener to them.
    target.rvPower = Utils.findRequiredViewAsType(source, R.id.rv_power, "field 'rvPower'", RecyclerView.class);
    target.rvZhou = Utils.findRequiredViewAsType(source, R.id.rv_zhou, "field 'rvZhou'", RecyclerView.class);
    target.rvSingle = Utils.findRequiredViewAsType(source, R.id.rv_single, "field 'rvSingle'", RecyclerView.class);
    target.rvColor = Utils.findRequiredViewAsType(source, R.id.rv_color, "field 'rvColor'", RecyclerView.class);
    target.rvUse = Utils.findRequiredViewAsType(source, R.id.rv_use, "field 'rvUse'", RecyclerView.class);
    target.sbAllWeight = Utils.findRequiredViewAsType(source, R.id.sb_all_weight, "field 'sbAllWeight'", SeekBar.class);
    target.sbAllowWeight = Utils.findRequiredViewAsType(source, R.id.sb_allow_weight, "field 'sbAllowWeight'", SeekBar.class);
    target.sbLong = Utils.findRequiredViewAsType(source, R.id.sb_long, "field 'sbLong'", SeekBar.class);
    target.sbWidth = Utils.findRequiredViewAsType(source, R.id.sb_width, "field 'sbWidth'", SeekBar.class);
    target.sbHigh = Utils.findRequiredViewAsType(source, R.id.sb_high, "field 'sbHigh'", SeekBar.class);
    target.rbZ = Utils.findRequiredViewAsType(source, R.id.rb_z, "field 'rbZ'", RadioButton.class);
    target.rbJ = Utils.findRequiredViewAsType(source, R.id.rb_j, "field 'rbJ'", RadioButton.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The open and close layouts are bound both as fields and as click sources, unlike more below,
    // which is a field only.
    view = Utils.findRequiredView(source, R.id.layout_open, "field 'open' and method 'onViewClicked'");
    target.open = Utils.castView(view, R.id.layout_open, "field 'open'", LinearLayout.class);
    openView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.layout_close, "field 'close'", LinearLayout.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.more = Utils.findRequiredViewAsType(source, R.id.layout_more, "field 'more'", LinearLayout.class);
    // This view has no activity field; cllxView is the only reference kept, and it exists so
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.layout_cllx, "method 'onViewClicked'");
    cllxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two example views are handled the same way: a click route into onViewClicked with no
    // field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_example_all, "method 'onViewClicked'");
    exampleAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_example_allow, "method 'onViewClicked'");
    exampleAllowView = view;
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
    // The field is read into a local and nulled before any clearing, so a repeated unbind hits the
    // null check and throws instead of nulling twice.
    AddCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every bound activity field is null, so activity code that runs after unbind and
    // touches these fields will throw a NullPointerException.
    target.etCph = null;
    target.etAllWeight = null;
    target.etAllowWeight = null;
    target.etLong = null;
    target.etWidth = null;
    target.etHigh = null;
    target.tvCarType = null;
    target.tvHas = null;
    target.tvNo = null;
    target.rvPower = null;
    target.rvZhou = null;
    target.rvSingle = null;
    target.rvColor = null;
    target.rvUse = null;
    target.sbAllWeight = null;
    target.sbAllowWeight = null;
    target.sbLong = null;
    target.sbWidth = null;
    target.sbHigh = null;
    target.rbZ = null;
    target.rbJ = null;
    target.rgType = null;
    target.btnDone = null;
    target.open = null;
    target.close = null;
    target.more = null;

    // Each anonymous listener captures target, so removing it stops the views from keeping the
    // activity reachable; the view references are then dropped too.
    hasEtcView.setOnClickListener(null);
    hasEtcView = null;
    noEtcView.setOnClickListener(null);
    noEtcView = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
    openView.setOnClickListener(null);
    openView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    cllxView.setOnClickListener(null);
    cllxView = null;
    exampleAllView.setOnClickListener(null);
    exampleAllView = null;
    exampleAllowView.setOnClickListener(null);
    exampleAllowView = null;
  }
}

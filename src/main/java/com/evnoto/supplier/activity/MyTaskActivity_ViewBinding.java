/*
 * Binds the task screen's radio tabs, search box, report layout and custom pager to the activity's
 * fields. Taps on five views (the search box, the search text, both screen controls and the report
 * entry) go to the single onViewClicked(View) handler, which receives the tapped view so it can
 * tell them apart. Each clickable view is kept in its own field so unbind can detach its listener.
 * The fields are cleared once, and a repeat unbind throws.
 */
package com.evnoto.supplier.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;
import com.evnoto.supplier.view.CustomViewPager;

public class MyTaskActivity_ViewBinding implements Unbinder {
    /**
     * Activity receiving the bindings; nulled by unbind to mark the bindings as cleared.
     */
    private MyTaskActivity target;

    /**
     * These five fields hold clicked views only so their listeners can be removed in unbind.
     * viewTvSearch through viewTvReport have no field on the activity.
     */
    private View viewEtSearch;
    private View viewTvSearch;
    private View viewTvScreen;
    private View viewIvScreen;
    private View viewTvReport;

    @UiThread
    public MyTaskActivity_ViewBinding(MyTaskActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyTaskActivity_ViewBinding(final MyTaskActivity target, View source) {
        this.target = target;

        View view;
        target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
        target.rbUndo = Utils.findRequiredViewAsType(source, R.id.rb_undo, "field 'rbUndo'", RadioButton.class);
        target.rbDone = Utils.findRequiredViewAsType(source, R.id.rb_done, "field 'rbDone'", RadioButton.class);
        target.rbPlan = Utils.findRequiredViewAsType(source, R.id.rb_plan, "field 'rbPlan'", RadioButton.class);
        target.rbReject = Utils.findRequiredViewAsType(source, R.id.rb_reject, "field 'rbReject'", RadioButton.class);
        // The search EditText is both a field and a click source, so it is looked up once as a
        // plain View, then cast, and that same instance gets the listener.
        view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
        target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
        viewEtSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the tapped view, passed through unchanged so the activity can branch on
                // its id.
                target.onViewClicked(p0);
            }
        });
        target.layout_report = Utils.findRequiredViewAsType(source, R.id.layout_report, "field 'layout_report'", RelativeLayout.class);
        // The field is named viewPager but the layout id is view_page. Renaming either one
        // requires updating this lookup, or binding throws.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPager'", CustomViewPager.class);
        // Only the handler is bound here, so the description names just the method; this view has
        // no field on the activity.
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
        viewTvSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_screen, "method 'onViewClicked'");
        viewTvScreen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_screen, "method 'onViewClicked'");
        viewIvScreen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_report, "method 'onViewClicked'");
        viewTvReport = view;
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
        MyTaskActivity target = this.target;
        // A second unbind lands here because the first one already nulled this.target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rgType = null;
        target.rbUndo = null;
        target.rbDone = null;
        target.rbPlan = null;
        target.rbReject = null;
        target.etSearch = null;
        target.layout_report = null;
        target.viewPager = null;

        // Each clickable view's listener is removed before its reference is dropped, so no
        // listener keeps pointing at the activity.
        viewEtSearch.setOnClickListener(null);
        viewEtSearch = null;
        viewTvSearch.setOnClickListener(null);
        viewTvSearch = null;
        viewTvScreen.setOnClickListener(null);
        viewTvScreen = null;
        viewIvScreen.setOnClickListener(null);
        viewIvScreen = null;
        viewTvReport.setOnClickListener(null);
        viewTvReport = null;
    }
}

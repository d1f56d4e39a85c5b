/*
 * Binds the views of an OperaDetailsActivity layout into the activity's fields and makes six
 * clickable LinearLayouts call the activity's onViewClicked(View); unbind undoes all of it. The
 * constructor looks up each required view under one root and stores it on the target. For each
 * clickable view it also keeps the view in a private field, so unbind can later detach that
 * listener. unbind may run only once per binding: it drops the target reference, nulls every bound
 * field on the activity, then removes the six listeners. Binding is annotated for the UI thread
 * and needs the activity's layout already inflated.
 */
package com.evnoto.supplier.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;

public class OperaDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; it is set to null by unbind, which is how a second
     * unbind is detected.
     */
    private OperaDetailsActivity target;

    /**
     * These six fields each hold one clickable view so unbind can clear its listener; the
     * constructor assigns each together with the matching activity field, and they stay non-null
     * until unbind.
     */
    private View view2131231202;
    private View view2131231203;
    private View view2131231138;
    private View view2131231195;
    private View view2131231094;
    private View view2131231210;

    @UiThread
    public OperaDetailsActivity_ViewBinding(OperaDetailsActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be set
        // or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OperaDetailsActivity_ViewBinding(final OperaDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is not found under source or the view is not of
        // the given class; the quoted text names the field in that error message.
        target.tvRejectTime = Utils.findRequiredViewAsType(source, R.id.tv_reject_time, "field 'tvRejectTime'", TextView.class);
        target.tcRejectContent = Utils.findRequiredViewAsType(source, R.id.tc_reject_content, "field 'tcRejectContent'", TextView.class);
        target.layoutT = Utils.findRequiredViewAsType(source, R.id.layout_t, "field 'layoutT'", LinearLayout.class);
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
        target.tvZzzl = Utils.findRequiredViewAsType(source, R.id.tv_zzzl, "field 'tvZzzl'", TextView.class);
        target.tvZzjs = Utils.findRequiredViewAsType(source, R.id.tv_zzjs, "field 'tvZzjs'", TextView.class);
        target.zztj = Utils.findRequiredViewAsType(source, R.id.zztj, "field 'zztj'", TextView.class);
        target.tvZzsl = Utils.findRequiredViewAsType(source, R.id.tv_zzsl, "field 'tvZzsl'", TextView.class);
        // Views that need both a field and a click handler are found untyped first, so the same
        // instance can be cast into the field, remembered for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.layout_see_list, "field 'layoutSeeList' and method 'onViewClicked'");
        target.layoutSeeList = Utils.castView(view, R.id.layout_see_list, "field 'layoutSeeList'", LinearLayout.class);
        view2131231202 = view;
        // The debouncing listener suppresses rapid repeat clicks; all six listeners pass the
        // clicked view, so the activity must tell them apart by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.layout_see_map, "field 'layoutSeeMap' and method 'onViewClicked'");
        target.layoutSeeMap = Utils.castView(view, R.id.layout_see_map, "field 'layoutSeeMap'", LinearLayout.class);
        view2131231203 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_fp, "field 'layoutFp' and method 'onViewClicked'");
        target.layoutFp = Utils.castView(view, R.id.layout_fp, "field 'layoutFp'", LinearLayout.class);
        view2131231138 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_reject, "field 'layoutReject' and method 'onViewClicked'");
        target.layoutReject = Utils.castView(view, R.id.layout_reject, "field 'layoutReject'", LinearLayout.class);
        view2131231195 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_accept, "field 'layoutAccept' and method 'onViewClicked'");
        target.layoutAccept = Utils.castView(view, R.id.layout_accept, "field 'layoutAccept'", LinearLayout.class);
        view2131231094 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_sl, "field 'layoutSl' and method 'onViewClicked'");
        target.layoutSl = Utils.castView(view, R.id.layout_sl, "field 'layoutSl'", LinearLayout.class);
        view2131231210 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining lookups bind display-only views with no listener, so unbind only has to
        // null them.
        target.layoutBottomOne = Utils.findRequiredViewAsType(source, R.id.layout_bottom_one, "field 'layoutBottomOne'", RelativeLayout.class);
        target.tvAddrStart = Utils.findRequiredViewAsType(source, R.id.tv_addr_start, "field 'tvAddrStart'", TextView.class);
        target.tvAddrEnd = Utils.findRequiredViewAsType(source, R.id.tv_addr_end, "field 'tvAddrEnd'", TextView.class);
        target.rvJiehuo = Utils.findRequiredViewAsType(source, R.id.rv_jiehuo, "field 'rvJiehuo'", RecyclerView.class);
        target.rvJiaohuo = Utils.findRequiredViewAsType(source, R.id.rv_jiaohuo, "field 'rvJiaohuo'", RecyclerView.class);
        target.rvBo = Utils.findRequiredViewAsType(source, R.id.rv_bo, "field 'rvBo'", RecyclerView.class);
        target.layoutTOne = Utils.findRequiredViewAsType(source, R.id.layout_t_one, "field 'layoutTOne'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the target once into a local so its fields can still be cleared after this.target
        // is nulled; a second call finds null and throws.
        OperaDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views once bindings are
        // cleared.
        target.tvRejectTime = null;
        target.tcRejectContent = null;
        target.layoutT = null;
        target.layoutBottom = null;
        target.tvZzzl = null;
        target.tvZzjs = null;
        target.zztj = null;
        target.tvZzsl = null;
        target.layoutSeeList = null;
        target.sv = null;
        target.layoutSeeMap = null;
        target.layoutFp = null;
        target.layoutReject = null;
        target.layoutAccept = null;
        target.layoutSl = null;
        target.layoutBottomOne = null;
        target.tvAddrStart = null;
        target.tvAddrEnd = null;
        target.rvJiehuo = null;
        target.rvJiaohuo = null;
        target.rvBo = null;
        target.layoutTOne = null;

        // Each listener is an anonymous class that references the activity, so detaching it drops
        // that reference; these fields are non-null here because a completed constructor always
        // assigns them.
        view2131231202.setOnClickListener(null);
        view2131231202 = null;
        view2131231203.setOnClickListener(null);
        view2131231203 = null;
        view2131231138.setOnClickListener(null);
        view2131231138 = null;
        view2131231195.setOnClickListener(null);
        view2131231195 = null;
        view2131231094.setOnClickListener(null);
        view2131231094 = null;
        view2131231210.setOnClickListener(null);
        view2131231210 = null;
    }
}

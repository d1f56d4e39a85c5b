/*
 * Wires SupplierEditActivity's views to its fields and click handler, and undoes that wiring. The
 * constructor looks up each view under source by id and fails fast if any is absent. It stores
 * each view in the activity and attaches debouncing click listeners to the cancel and chose
 * buttons, both routed to onViewClicked with the tapped view. Those two views are also kept here
 * so unbind can detach their listeners. unbind may run only once, after which the activity's view
 * fields are null.
 */
package com.evnoto.supplier.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.supplier.R;

public class SupplierEditActivity_ViewBinding implements Unbinder {
    private SupplierEditActivity target;

    private View view2131230801;
    private View view2131230802;

    @UiThread
    public SupplierEditActivity_ViewBinding(SupplierEditActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SupplierEditActivity_ViewBinding(final SupplierEditActivity target, View source) {
        this.target = target;

        View view;
        target.rvCar = Utils.findRequiredViewAsType(source, R.id.rv_car, "field 'rvCar'", RecyclerView.class);
        target.svPur = Utils.findRequiredViewAsType(source, R.id.sv_pur, "field 'svPur'", SpringView.class);
        target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
        // Fetched as a plain View first so the same reference can both be cast into the field and
        // receive the listener.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        view2131230801 = view;
        // Both buttons share one handler, and the passed view is what tells cancel from chose.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_chose, "field 'btnChose' and method 'onViewClicked'");
        target.btnChose = Utils.castView(view, R.id.btn_chose, "field 'btnChose'", Button.class);
        view2131230802 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SupplierEditActivity target = this.target;
        // A second unbind call throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCar = null;
        target.svPur = null;
        target.cbSelectAll = null;
        target.btnCancel = null;
        target.btnChose = null;
        target.layoutBottom = null;

        // Clearing the listener drops the anonymous class's reference to the activity.
        view2131230801.setOnClickListener(null);
        view2131230801 = null;
        view2131230802.setOnClickListener(null);
        view2131230802 = null;
    }
}

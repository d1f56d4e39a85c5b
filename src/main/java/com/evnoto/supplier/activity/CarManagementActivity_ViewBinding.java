/*
 * Binds CarManagementActivity's view fields to views found by id under a root view, and sends
 * clicks on the edit text and the add-car button to the activity's one onViewClicked handler. The
 * constructor must run once the layout is in place. unbind then nulls the activity fields and
 * detaches both listeners, and may run only once.
 */
package com.evnoto.supplier.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.supplier.R;

public class CarManagementActivity_ViewBinding implements Unbinder {
    private CarManagementActivity target;

    /**
     * These are kept only so unbind can detach the click listeners placed on these two views.
     */
    private View tvEditView;
    private View btnAddCarView;

    @UiThread
    public CarManagementActivity_ViewBinding(CarManagementActivity target) {
        // The search starts from the window's decor view, so the activity's content must already
        // be set or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarManagementActivity_ViewBinding(final CarManagementActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException quoting this description if the id is
        // absent from the layout.
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
        target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        tvEditView = view;
        // Both listeners call the same handler, so onViewClicked has to tell the views apart by
        // v's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvCar = Utils.findRequiredViewAsType(source, R.id.rv_car, "field 'rvCar'", RecyclerView.class);
        target.svPur = Utils.findRequiredViewAsType(source, R.id.sv_pur, "field 'svPur'", SpringView.class);
        view = Utils.findRequiredView(source, R.id.btn_add_car, "field 'btnAddCar' and method 'onViewClicked'");
        target.btnAddCar = Utils.castView(view, R.id.btn_add_car, "field 'btnAddCar'", Button.class);
        btnAddCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarManagementActivity target = this.target;
        // Clearing target before anything else makes a second unbind call fail here, instead of
        // touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvEdit = null;
        target.rvCar = null;
        target.svPur = null;
        target.btnAddCar = null;
        target.layoutBottom = null;

        tvEditView.setOnClickListener(null);
        tvEditView = null;

        btnAddCarView.setOnClickListener(null);
        btnAddCarView = null;

    }
}

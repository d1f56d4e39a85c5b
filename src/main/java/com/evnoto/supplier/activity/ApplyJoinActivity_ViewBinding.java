/*
 * Wires ApplyJoinActivity's name label, record list and commit button to its layout: the
 * constructor finds each required view by id and routes commit taps to onViewClicked, and unbind
 * clears them again. Binding must come after the content view is set, and unbind may run only
 * once.
 */
package com.evnoto.supplier.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;

public class ApplyJoinActivity_ViewBinding implements Unbinder {
    private ApplyJoinActivity target;

    private View btnCommitView;

    @UiThread
    public ApplyJoinActivity_ViewBinding(ApplyJoinActivity target) {
        // The window's decor view is the root under which every view is looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyJoinActivity_ViewBinding(final ApplyJoinActivity target, View source) {
        this.target = target;

        View view;
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'rvRecord'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
        btnCommitView = view;
        // Taps that follow one another too quickly are ignored, so one burst sends one
        // application.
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
        ApplyJoinActivity target = this.target;
        // Guards against a second unbind, since target is set to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.rvRecord = null;

        btnCommitView.setOnClickListener(null);
        btnCommitView = null;
    }
}

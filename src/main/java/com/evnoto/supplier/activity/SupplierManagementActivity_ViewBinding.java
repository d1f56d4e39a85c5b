/*
 * Binds SupplierManagementActivity's list, SpringView, update text and bottom layout to its
 * fields, and makes a tap on tv_updata call onViewClicked with no argument, since it is the only
 * clickable view. Each lookup throws if its id is missing under the source root. unbind reverses
 * this exactly once, nulling the fields and detaching the listener.
 */
package com.evnoto.supplier.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.supplier.R;

public class SupplierManagementActivity_ViewBinding implements Unbinder {
    private SupplierManagementActivity target;

    private View view2131231864;

    @UiThread
    public SupplierManagementActivity_ViewBinding(SupplierManagementActivity target) {
        // Defaults the lookup root to the window's decor view, so call this only after the content
        // view is in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SupplierManagementActivity_ViewBinding(final SupplierManagementActivity target, View source) {
        this.target = target;

        View view;
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.svPur = Utils.findRequiredViewAsType(source, R.id.sv_pur, "field 'svPur'", SpringView.class);
        view = Utils.findRequiredView(source, R.id.tv_updata, "field 'tvUpdata' and method 'onViewClicked'");
        target.tvUpdata = Utils.castView(view, R.id.tv_updata, "field 'tvUpdata'", TextView.class);
        view2131231864 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Unlike the handlers in the other activities, the tapped view is not passed on.
                target.onViewClicked();
            }
        });
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SupplierManagementActivity target = this.target;
        // Guards against a second unbind, because the target is cleared just below and later calls
        // hit this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.svPur = null;
        target.tvUpdata = null;
        target.layoutBottom = null;

        view2131231864.setOnClickListener(null);
        view2131231864 = null;
    }
}

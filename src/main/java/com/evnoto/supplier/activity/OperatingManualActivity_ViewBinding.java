/*
 * Binds the activity's single RecyclerView field from a view root on construction and nulls it on
 * unbind. A second unbind throws, because the target reference is cleared on the first call.
 */
package com.evnoto.supplier.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;

public class OperatingManualActivity_ViewBinding implements Unbinder {
    private OperatingManualActivity target;

    @UiThread
    public OperatingManualActivity_ViewBinding(OperatingManualActivity target) {
        // Uses the decor view as root, so the layout must be inflated before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OperatingManualActivity_ViewBinding(OperatingManualActivity target, View source) {
        this.target = target;

        // Throws if rv_manual is missing or is not a RecyclerView.
        target.rvManual = Utils.findRequiredViewAsType(source, R.id.rv_manual, "field 'rvManual'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OperatingManualActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvManual = null;
    }
}

/*
 * Wires the multi-car distribution screen's views to the activity's fields and sends taps on the
 * commit button to the activity's no-argument onViewClicked, then undoes all of it in unbind. The
 * one-argument constructor looks views up under the window's decor view, so it must run after the
 * activity's content view is set. The two-argument form throws if any id is missing from the
 * layout or its view has the wrong class. unbind works once; a second call throws.
 */
package com.evnoto.supplier.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;

public class MultiCarDistributionOfGoodsActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. It is set to null by unbind, which is how a repeated
     * unbind is detected.
     */
    private MultiCarDistributionOfGoodsActivity target;

    /**
     * Holds the commit button separately so unbind can clear its click listener after the
     * activity's own field has been nulled.
     */
    private View viewCommit;

    @UiThread
    public MultiCarDistributionOfGoodsActivity_ViewBinding(MultiCarDistributionOfGoodsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MultiCarDistributionOfGoodsActivity_ViewBinding(final MultiCarDistributionOfGoodsActivity target, View source) {
        this.target = target;

        View view;
        target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
        target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
        target.tvZdzl = Utils.findRequiredViewAsType(source, R.id.tv_zdzl, "field 'tvZdzl'", TextView.class);
        target.tvYyzl = Utils.findRequiredViewAsType(source, R.id.tv_yyzl, "field 'tvYyzl'", TextView.class);
        target.tvSyzl = Utils.findRequiredViewAsType(source, R.id.tv_syzl, "field 'tvSyzl'", TextView.class);
        target.tvZdtj = Utils.findRequiredViewAsType(source, R.id.tv_zdtj, "field 'tvZdtj'", TextView.class);
        target.tvYytj = Utils.findRequiredViewAsType(source, R.id.tv_yytj, "field 'tvYytj'", TextView.class);
        target.tvCz = Utils.findRequiredViewAsType(source, R.id.tv_cz, "field 'tvCz'", TextView.class);
        target.tvSytj = Utils.findRequiredViewAsType(source, R.id.tv_sytj, "field 'tvSytj'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        // The description names both the field and the handler, so a lookup failure message points
        // at both bindings that depend on this id.
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
        viewCommit = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has re-enabled it
        // after a click, so a quick double tap on commit calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MultiCarDistributionOfGoodsActivity target = this.target;
        // target is cleared before the fields are nulled, so a repeated unbind fails fast instead
        // of running the clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCarNum = null;
        target.tvDriverName = null;
        target.tvZdzl = null;
        target.tvYyzl = null;
        target.tvSyzl = null;
        target.tvZdtj = null;
        target.tvYytj = null;
        target.tvCz = null;
        target.tvSytj = null;
        target.rvList = null;
        target.btnCommit = null;

        // Removing the listener drops the anonymous listener's reference to target, so the button
        // no longer holds the activity.
        viewCommit.setOnClickListener(null);
        viewCommit = null;
    }
}

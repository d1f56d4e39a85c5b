/*
 * Connects TallyLoadedActivity to its layout. Three count text views, two grid views and a goods
 * RecyclerView are looked up by id into the activity's fields, and five more views get click
 * listeners without being stored in the activity. Every listener forwards the tapped view to the
 * single onViewClicked, so that view is the only thing telling abnormal report, loaded, scan
 * tally, hand tally and submit apart. Each required lookup throws if its id is absent under the
 * source root. The five clickable views are held here only so unbind can detach their listeners,
 * and unbind may be called just once.
 */
package com.evnoto.supplier.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;

public class TallyLoadedActivity_ViewBinding implements Unbinder {
    private TallyLoadedActivity target;

    private View view2131231585;
    private View view2131231725;
    private View view2131231801;
    private View view2131231706;
    private View view2131231829;

    @UiThread
    public TallyLoadedActivity_ViewBinding(TallyLoadedActivity target) {
        // The search root is the decor view, so binding needs the content view already set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TallyLoadedActivity_ViewBinding(final TallyLoadedActivity target, View source) {
        this.target = target;

        View view;
        target.tvCatchNum = Utils.findRequiredViewAsType(source, R.id.tv_catch_num, "field 'tvCatchNum'", TextView.class);
        target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
        target.tvBoxNum = Utils.findRequiredViewAsType(source, R.id.tv_box_num, "field 'tvBoxNum'", TextView.class);
        // The field name and the id differ (gvBox versus gv_box_list), and the id decides which
        // view is found.
        target.gvBox = Utils.findRequiredViewAsType(source, R.id.gv_box_list, "field 'gvBox'", GridView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
        target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rvGoods'", RecyclerView.class);
        // Only a listener is bound here, so the description string, used in the error if the view
        // is missing, names the method but no field.
        view = Utils.findRequiredView(source, R.id.tv_abnormal_report, "method 'onViewClicked'");
        view2131231585 = view;
        // The debouncing listener drops a further click that arrives before the previous click has
        // been released on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_loaded, "method 'onViewClicked'");
        view2131231725 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_scan_tally, "method 'onViewClicked'");
        view2131231801 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hand_tally, "method 'onViewClicked'");
        view2131231706 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        view2131231829 = view;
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
        TallyLoadedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the binding's own target first makes a repeated unbind hit the check above.
        this.target = null;

        target.tvCatchNum = null;
        target.tvCarNum = null;
        target.tvBoxNum = null;
        target.gvBox = null;
        target.gridView = null;
        target.rvGoods = null;

        // These listeners sit on views the activity never held, so this is the only place they are
        // released.
        view2131231585.setOnClickListener(null);
        view2131231585 = null;
        view2131231725.setOnClickListener(null);
        view2131231725 = null;
        view2131231801.setOnClickListener(null);
        view2131231801 = null;
        view2131231706.setOnClickListener(null);
        view2131231706 = null;
        view2131231829.setOnClickListener(null);
        view2131231829 = null;
    }
}

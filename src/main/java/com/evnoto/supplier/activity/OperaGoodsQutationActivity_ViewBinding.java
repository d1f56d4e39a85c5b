/*
 * Binds an OperaGoodsQutationActivity layout: it fills the activity's list, layout and text fields
 * from views found under one root, and makes layoutBack call the activity's no-argument
 * onViewClicked on click. unbind reverses this once, nulling each field and detaching the single
 * listener; calling it again throws.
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

import com.evnoto.supplier.R;

public class OperaGoodsQutationActivity_ViewBinding implements Unbinder {
    private OperaGoodsQutationActivity target;

    /**
     * Holds the back layout so unbind can remove its listener; assigned in the constructor and
     * nulled in unbind.
     */
    private View view2131231097;

    @UiThread
    public OperaGoodsQutationActivity_ViewBinding(OperaGoodsQutationActivity target) {
        // Searches the window's decor view, so the activity's content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OperaGoodsQutationActivity_ViewBinding(final OperaGoodsQutationActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing under source or the view has the wrong class.
        target.layoutTitleType = Utils.findRequiredViewAsType(source, R.id.layout_title_type, "field 'layoutTitleType'", LinearLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        // The back layout is found untyped and then cast, so one instance serves as the field, the
        // remembered view and the listener owner.
        view = Utils.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'onViewClicked'");
        target.layoutBack = Utils.castView(view, R.id.layout_back, "field 'layoutBack'", LinearLayout.class);
        view2131231097 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is not forwarded because the handler takes no arguments; only
                // this one view is wired to it.
                target.onViewClicked();
            }
        });
        target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
        target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
        target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
        target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", TextView.class);
        target.tvFive = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'tvFive'", TextView.class);
        target.tvSix = Utils.findRequiredViewAsType(source, R.id.tv_six, "field 'tvSix'", TextView.class);
        target.tvSeven = Utils.findRequiredViewAsType(source, R.id.tv_seven, "field 'tvSeven'", TextView.class);
        target.tvEight = Utils.findRequiredViewAsType(source, R.id.tv_eight, "field 'tvEight'", TextView.class);
        target.tvNine = Utils.findRequiredViewAsType(source, R.id.tv_nine, "field 'tvNine'", TextView.class);
        target.tvWeigth = Utils.findRequiredViewAsType(source, R.id.tv_weigth, "field 'tvWeigth'", TextView.class);
        target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tvVolume'", TextView.class);
        target.tvJnum = Utils.findRequiredViewAsType(source, R.id.tv_jnum, "field 'tvJnum'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OperaGoodsQutationActivity target = this.target;
        // The target is nulled before the fields, so a repeated unbind hits this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutTitleType = null;
        target.rvList = null;
        target.layoutBack = null;
        target.tvOne = null;
        target.tvTwo = null;
        target.tvThree = null;
        target.tvFour = null;
        target.tvFive = null;
        target.tvSix = null;
        target.tvSeven = null;
        target.tvEight = null;
        target.tvNine = null;
        target.tvWeigth = null;
        target.tvVolume = null;
        target.tvJnum = null;
        target.tvNum = null;
        target.layoutBottom = null;

        // Always assigned by the constructor, so it is non-null on the first unbind.
        view2131231097.setOnClickListener(null);
        view2131231097 = null;
    }
}

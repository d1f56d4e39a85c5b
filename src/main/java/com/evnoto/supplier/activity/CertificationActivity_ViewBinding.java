/*
 * Wires CertificationActivity's fields to views found by id under a root view, and attaches
 * debounced click listeners that all call the activity's one onViewClicked method. Thirteen of the
 * clickable views are also stored in activity fields, while tv_one and layout_car_manager are only
 * listened to. The other lookups just fill fields. Each clickable view is also held here so that
 * unbind can later detach its listener. Construction must follow layout inflation, and unbind,
 * which nulls every field the constructor set and removes every listener, may run only once.
 */
package com.evnoto.supplier.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;

public class CertificationActivity_ViewBinding implements Unbinder {
    /**
     * This is non-null from construction until unbind, and unbind uses the null state to reject a
     * repeat call.
     */
    private CertificationActivity target;

    /**
     * These hold the fifteen clickable views only so unbind can remove their listeners. Two of
     * them, tv_one and layout_car_manager, have no activity field, so these fields are the only
     * references to them in this class.
     */
    private View ivFrontView;
    private View ivBackView;
    private View ivFrontCarView;
    private View ivBackCarView;
    private View ivDriverView;
    private View tvTwoView;
    private View tvCarColorView;
    private View tvCarNoView;
    private View tvCarDateView;
    private View tvCarOwnerView;
    private View tvDriverDateView;
    private View tvDriverEndDateView;
    private View tvCarTypeView;
    private View tvOneView;
    private View layoutCarManagerView;

    @UiThread
    public CertificationActivity_ViewBinding(CertificationActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have run
        // or the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException quoting this description when the id is
        // missing. castView then checks the type and throws if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_front, "field 'ivFront' and method 'onViewClicked'");
        target.ivFront = Utils.castView(view, R.id.iv_front, "field 'ivFront'", ImageView.class);
        ivFrontView = view;
        // The debouncing listener ignores rapid repeat clicks before calling doClick. Every
        // listener here calls the same onViewClicked, so that method must branch on v's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_front_car, "field 'ivFrontCar' and method 'onViewClicked'");
        target.ivFrontCar = Utils.castView(view, R.id.iv_front_car, "field 'ivFrontCar'", ImageView.class);
        ivFrontCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back_car, "field 'ivBackCar' and method 'onViewClicked'");
        target.ivBackCar = Utils.castView(view, R.id.iv_back_car, "field 'ivBackCar'", ImageView.class);
        ivBackCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_driver, "field 'ivDriver' and method 'onViewClicked'");
        target.ivDriver = Utils.castView(view, R.id.iv_driver, "field 'ivDriver'", ImageView.class);
        ivDriverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType does the lookup and the typed cast in one step. These views get
        // no listener, so no reference to them is kept in this class.
        target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tvStep'", TextView.class);
        target.tvCarInfo = Utils.findRequiredViewAsType(source, R.id.tv_car_info, "field 'tvCarInfo'", TextView.class);
        // tv_two is both stored and clickable, like the image views above, so the found view is
        // cast for the activity field and also kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_two, "field 'tvTwo' and method 'onViewClicked'");
        target.tvTwo = Utils.castView(view, R.id.tv_two, "field 'tvTwo'", TextView.class);
        tvTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_car_color, "field 'tvCarColor' and method 'onViewClicked'");
        target.tvCarColor = Utils.castView(view, R.id.tv_car_color, "field 'tvCarColor'", TextView.class);
        tvCarColorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_car_no, "field 'tvCarNo' and method 'onViewClicked'");
        target.tvCarNo = Utils.castView(view, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
        tvCarNoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_car_date, "field 'tvCarDate' and method 'onViewClicked'");
        target.tvCarDate = Utils.castView(view, R.id.tv_car_date, "field 'tvCarDate'", TextView.class);
        tvCarDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_car_owner, "field 'tvCarOwner' and method 'onViewClicked'");
        target.tvCarOwner = Utils.castView(view, R.id.tv_car_owner, "field 'tvCarOwner'", TextView.class);
        tvCarOwnerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_driver_date, "field 'tvDriverDate' and method 'onViewClicked'");
        target.tvDriverDate = Utils.castView(view, R.id.tv_driver_date, "field 'tvDriverDate'", TextView.class);
        tvDriverDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_driver_end_date, "field 'tvDriverEndDate' and method 'onViewClicked'");
        target.tvDriverEndDate = Utils.castView(view, R.id.tv_driver_end_date, "field 'tvDriverEndDate'", TextView.class);
        tvDriverEndDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_car_type, "field 'tvCarType' and method 'onViewClicked'");
        target.tvCarType = Utils.castView(view, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
        tvCarTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
        target.tvCarWeight = Utils.findRequiredViewAsType(source, R.id.tv_car_weight, "field 'tvCarWeight'", TextView.class);
        target.layoutPerson = Utils.findRequiredViewAsType(source, R.id.layout_person, "field 'layoutPerson'", LinearLayout.class);
        target.layoutCar = Utils.findRequiredViewAsType(source, R.id.layout_car, "field 'layoutCar'", LinearLayout.class);
        // viewLine is declared as a plain View, so there is no type check. Only a missing id makes
        // this lookup fail.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        // tv_one has a listener but no activity field, so its description names only the method
        // and the view is kept only in tvOneView.
        view = Utils.findRequiredView(source, R.id.tv_one, "method 'onViewClicked'");
        tvOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This follows the same pattern as tv_one: the layout container itself is clickable and is
        // held only here.
        view = Utils.findRequiredView(source, R.id.layout_car_manager, "method 'onViewClicked'");
        layoutCarManagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this method, or the fields and listeners below are
     * never cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        CertificationActivity target = this.target;
        // Reading target into a local and then nulling the field makes a second call throw here,
        // instead of calling setOnClickListener on references already set to null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // This nulls exactly the twenty-one activity fields the constructor assigned. Any view
        // binding added to the constructor needs a matching line here, or the activity keeps
        // pointing at views after unbinding.
        target.ivFront = null;
        target.ivBack = null;
        target.ivFrontCar = null;
        target.ivBackCar = null;
        target.ivDriver = null;
        target.tvStep = null;
        target.tvCarInfo = null;
        target.tvTwo = null;
        target.tvCarColor = null;
        target.tvCarNo = null;
        target.tvCarDate = null;
        target.tvCarOwner = null;
        target.tvDriverDate = null;
        target.tvDriverEndDate = null;
        target.tvCarType = null;
        target.etName = null;
        target.etNumber = null;
        target.tvCarWeight = null;
        target.layoutPerson = null;
        target.layoutCar = null;
        target.viewLine = null;

        // Each anonymous listener captures target, so removing it from the view drops the view's
        // path back to the activity. Nulling the held reference then releases the view itself.
        ivFrontView.setOnClickListener(null);
        ivFrontView = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;

        ivFrontCarView.setOnClickListener(null);
        ivFrontCarView = null;

        ivBackCarView.setOnClickListener(null);
        ivBackCarView = null;

        ivDriverView.setOnClickListener(null);
        ivDriverView = null;

        tvTwoView.setOnClickListener(null);
        tvTwoView = null;

        tvCarColorView.setOnClickListener(null);
        tvCarColorView = null;

        tvCarNoView.setOnClickListener(null);
        tvCarNoView = null;

        tvCarDateView.setOnClickListener(null);
        tvCarDateView = null;

        tvCarOwnerView.setOnClickListener(null);
        tvCarOwnerView = null;

        tvDriverDateView.setOnClickListener(null);
        tvDriverDateView = null;

        tvDriverEndDateView.setOnClickListener(null);
        tvDriverEndDateView = null;

        tvCarTypeView.setOnClickListener(null);
        tvCarTypeView = null;

        // tv_one and layout_car_manager are cleared only here, because the constructor gave them
        // no activity field to null above.
        tvOneView.setOnClickListener(null);
        tvOneView = null;

        layoutCarManagerView.setOnClickListener(null);
        layoutCarManagerView = null;

    }
}

/*
 * Looks up the map, the card list and the back layout by id in the given view, assigns the first
 * two to the activity's fields and routes back clicks to onViewClicked through ButterKnife's
 * debouncing listener. unbind reverses this, clearing the fields and the listener, and can run
 * only once.
 */
package com.evnoto.supplier.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.evnoto.supplier.R;

public class OnLineWatcherActivity_ViewBinding implements Unbinder {
    private OnLineWatcherActivity target;

    private View view2131231097;

    @UiThread
    public OnLineWatcherActivity_ViewBinding(OnLineWatcherActivity target) {
        // Uses the window's decor view as the root, so every id is searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OnLineWatcherActivity_ViewBinding(final OnLineWatcherActivity target, View source) {
        this.target = target;

        View view;
        // Throws if a required view is missing or is of the wrong type; the string names the field
        // in that error.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
        target.rvPoint = Utils.findRequiredViewAsType(source, R.id.rv_point, "field 'rvPoint'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.layout_back, "method 'onViewClicked'");
        view2131231097 = view;
        // The debouncing listener drops repeated clicks that come in quick succession before
        // calling onViewClicked.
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
        OnLineWatcherActivity target = this.target;
        // A second call throws because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapView = null;
        target.rvPoint = null;

        // Removes the listener so the view no longer holds a reference to the activity.
        view2131231097.setOnClickListener(null);
        view2131231097 = null;
    }
}

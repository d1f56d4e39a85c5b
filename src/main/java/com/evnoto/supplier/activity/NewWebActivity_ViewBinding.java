/*
 * Connects NewWebActivity's title text, WebView and progress bar to its fields, and sends taps on
 * the finish icon to its onViewClicked(View), which closes the screen. unbind clears the fields
 * and the icon's listener once and throws on a second call.
 */
package com.evnoto.supplier.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;

public class NewWebActivity_ViewBinding implements Unbinder {
    private NewWebActivity target;

    /**
     * The finish icon has no activity field; this reference exists only so unbind can detach its
     * listener.
     */
    private View viewFinish;

    @UiThread
    public NewWebActivity_ViewBinding(NewWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewWebActivity_ViewBinding(final NewWebActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.wvInfo = Utils.findRequiredViewAsType(source, R.id.wv_info, "field 'wvInfo'", WebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
        // Lookup throws if the layout lacks iv_finish, so this id must match the one in the
        // activity's @OnClick.
        view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
        viewFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewWebActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.wvInfo = null;
        target.progressBar = null;

        viewFinish.setOnClickListener(null);
        viewFinish = null;
    }
}

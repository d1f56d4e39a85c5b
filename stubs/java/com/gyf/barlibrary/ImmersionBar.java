// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary, not served for the support library): it makes
// the activity's status bar transparent or tinted, no more.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.WindowManager;

/**
 * Only init acts, on Lollipop or later after transparentStatusBar: alpha 0.5 paints the status bar
 * black at argb alpha 127.
 */
public class ImmersionBar {

    private Activity activity;
    private boolean transparent;
    private float alpha;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar transparentStatusBar() {
        transparent = true;
        return this;
    }

    public ImmersionBar statusBarAlpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public void init() {
        if (activity != null && transparent && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(Color.argb((int) (alpha * 255), 0, 0, 0));
        }
    }

    public void destroy() {
        activity = null;
    }
}

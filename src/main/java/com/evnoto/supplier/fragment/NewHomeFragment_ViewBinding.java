/*
 * Looks up the home fragment's views by resource id in an inflated layout, and routes clicks from
 * eleven of them to the fragment's single onViewClicked method. unbind undoes all of it. The
 * constructor stores ten views in the fragment's fields. It also keeps every view that has a click
 * listener in a private field, so unbind can remove that listener later. unbind may run only once
 * after construction, because a second call finds target already null and throws.
 */
package com.evnoto.supplier.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;
import com.youth.banner.Banner;

public class NewHomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private NewHomeFragment target;

  /**
   * Each private view field holds one view that has a click listener, so unbind can remove that
   * listener without looking the view up again.
   */
  private View view2131230946;

  private View view2131231640;

  private View view2131231075;

  private View view2131231072;

  private View view2131231077;

  private View view2131231183;

  private View view2131231137;

  private View view2131231215;

  private View view2131231149;

  private View view2131231154;

  private View view2131231173;

  /**
   * Must run on the UI thread. If any id here is missing from the layout, or a view has the wrong
   * type, the ButterKnife lookup throws, so the layout must contain every id used below.
   */
  @UiThread
  public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
    this.target = target;

    // The local view is reused for each clickable lookup, so the same found view can be cast into
    // a fragment field and also given a listener.
    View view;
    // The search box is both a field and a click target: it is found once, cast to EditText, then
    // remembered for unbind.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    view2131230946 = view;
    // A DebouncingOnClickListener drops a click that arrives too soon after an earlier debounced
    // click. Each doClick passes the clicked view unchanged to the same onViewClicked, so that
    // method tells the sources apart by its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These views are stored but get no listener, so unbind only has to null them.
    target.lvSearch = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'lvSearch'", ListView.class);
    target.vFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'vFlipper'", ViewFlipper.class);
    target.vpOne = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'vpOne'", ViewPager.class);
    target.groupOne = Utils.findRequiredViewAsType(source, R.id.points, "field 'groupOne'", LinearLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    view2131231640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.layoutOrder = Utils.findRequiredViewAsType(source, R.id.layout_order, "field 'layoutOrder'", RelativeLayout.class);
    target.rvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rvNews'", RecyclerView.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    // From here on the views get a listener but no fragment field. The description string names
    // only the method, and that string is what the exception message shows if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    view2131231075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    view2131231072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_server, "method 'onViewClicked'");
    view2131231077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_park, "method 'onViewClicked'");
    view2131231183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_fix, "method 'onViewClicked'");
    view2131231137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_station, "method 'onViewClicked'");
    view2131231215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_hotel, "method 'onViewClicked'");
    view2131231149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_info, "method 'onViewClicked'");
    view2131231154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_news, "method 'onViewClicked'");
    view2131231173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHomeFragment target = this.target;
    // Reading and nulling target first makes a second call throw IllegalStateException rather than
    // run again on already-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.lvSearch = null;
    target.vFlipper = null;
    target.vpOne = null;
    target.groupOne = null;
    target.mBanner = null;
    target.tvCity = null;
    target.layoutOrder = null;
    target.rvNews = null;
    target.rvOrder = null;

    // Each anonymous listener captures the fragment through the final target parameter, so
    // removing the listener drops that reference before the field itself is nulled.
    view2131230946.setOnClickListener(null);
    view2131230946 = null;
    view2131231640.setOnClickListener(null);
    view2131231640 = null;
    view2131231075.setOnClickListener(null);
    view2131231075 = null;
    view2131231072.setOnClickListener(null);
    view2131231072 = null;
    view2131231077.setOnClickListener(null);
    view2131231077 = null;
    view2131231183.setOnClickListener(null);
    view2131231183 = null;
    view2131231137.setOnClickListener(null);
    view2131231137 = null;
    view2131231215.setOnClickListener(null);
    view2131231215 = null;
    view2131231149.setOnClickListener(null);
    view2131231149 = null;
    view2131231154.setOnClickListener(null);
    view2131231154 = null;
    view2131231173.setOnClickListener(null);
    view2131231173 = null;
  }
}

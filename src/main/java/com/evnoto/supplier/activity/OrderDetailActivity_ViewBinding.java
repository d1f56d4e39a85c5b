/*
 * Connects OrderDetailActivity's view fields and its click handler to the views under a root view,
 * and undoes that connection in unbind. The constructor looks up each id in the source view,
 * assigns the result to the matching field on the target, and installs a debounced click listener
 * on the goods-list view that forwards to onViewClicked. unbind clears every field and that
 * listener, and it works only once per instance.
 */
package com.evnoto.supplier.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.supplier.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private OrderDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener installed on it.
   */
  private View viewGoodsList;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the activity's decor view as the root, so the content layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the source view, naming the field and method in the
    // message; each required lookup below fails the same way.
    view = Utils.findRequiredView(source, R.id.tv_goods_list, "field 'tvGoodsList' and method 'onViewClicked'");
    target.tvGoodsList = Utils.castView(view, R.id.tv_goods_list, "field 'tvGoodsList'", TextView.class);
    viewGoodsList = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each view is found and cast to TextView; a view of another type fails the cast with an
    // exception naming the field.
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvGoodsType'", TextView.class);
    target.tvPiece = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvPiece'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvGoodsNum'", TextView.class);
    target.tvQuality = Utils.findRequiredViewAsType(source, R.id.tv_quality, "field 'tvQuality'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tvVolume'", TextView.class);
    target.tvTransRange = Utils.findRequiredViewAsType(source, R.id.tv_trans_range, "field 'tvTransRange'", TextView.class);
    target.tvTransType = Utils.findRequiredViewAsType(source, R.id.tv_trans_type, "field 'tvTransType'", TextView.class);
    target.tvTransCompany = Utils.findRequiredViewAsType(source, R.id.tv_trans_company, "field 'tvTransCompany'", TextView.class);
    target.tvTransContract = Utils.findRequiredViewAsType(source, R.id.tv_trans_contract, "field 'tvTransContract'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_catch_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_catch_end_time, "field 'tvEndTime'", TextView.class);
    target.tvArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'tvArriveTime'", TextView.class);
    target.tvAppend = Utils.findRequiredViewAsType(source, R.id.tv_append, "field 'tvAppend'", TextView.class);
    target.tvNormalAddress = Utils.findRequiredViewAsType(source, R.id.tv_normal_address, "field 'tvNormalAddress'", TextView.class);
    target.tvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'tvDetailAddress'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvNormalAddressReceive = Utils.findRequiredViewAsType(source, R.id.tv_normal_address_receive, "field 'tvNormalAddressReceive'", TextView.class);
    target.tvDetailAddressReceive = Utils.findRequiredViewAsType(source, R.id.tv_detail_address_receive, "field 'tvDetailAddressReceive'", TextView.class);
    target.tvNameReceive = Utils.findRequiredViewAsType(source, R.id.tv_name_receive, "field 'tvNameReceive'", TextView.class);
    target.tvPhoneReceive = Utils.findRequiredViewAsType(source, R.id.tv_phone_receive, "field 'tvPhoneReceive'", TextView.class);
    target.tvServiceWay = Utils.findRequiredViewAsType(source, R.id.tv_service_way, "field 'tvServiceWay'", TextView.class);
    target.tvTransWay = Utils.findRequiredViewAsType(source, R.id.tv_trans_way, "field 'tvTransWay'", TextView.class);
    target.tvCarDemand = Utils.findRequiredViewAsType(source, R.id.tv_car_demand, "field 'tvCarDemand'", TextView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
    target.tvTransNotice = Utils.findRequiredViewAsType(source, R.id.tv_trans_notice, "field 'tvTransNotice'", TextView.class);
    target.tvFile = Utils.findRequiredViewAsType(source, R.id.tv_file, "field 'tvFile'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the binding drops its view references; code that reads these
    // fields afterwards gets null.
    target.tvGoodsList = null;
    target.tvGoodsType = null;
    target.tvPiece = null;
    target.tvGoodsNum = null;
    target.tvQuality = null;
    target.tvVolume = null;
    target.tvTransRange = null;
    target.tvTransType = null;
    target.tvTransCompany = null;
    target.tvTransContract = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvArriveTime = null;
    target.tvAppend = null;
    target.tvNormalAddress = null;
    target.tvDetailAddress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvNormalAddressReceive = null;
    target.tvDetailAddressReceive = null;
    target.tvNameReceive = null;
    target.tvPhoneReceive = null;
    target.tvServiceWay = null;
    target.tvTransWay = null;
    target.tvCarDemand = null;
    target.tvPayWay = null;
    target.tvTransNotice = null;
    target.tvFile = null;
    target.tvTips = null;

    // Removes the listener so the goods-list view no longer calls into the activity.
    viewGoodsList.setOnClickListener(null);
    viewGoodsList = null;
  }
}

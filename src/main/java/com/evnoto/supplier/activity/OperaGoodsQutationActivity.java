/*
 * Shows the goods list and the totals of one operation bill, using the same detail request as the
 * bill screen with the id taken from the intent. initDatas fetches once. On success the list is
 * built from the bill's goods and the four totals are written as they come, without units. Other
 * codes show the server message. initTitle and initViews do nothing, and the back area only
 * finishes the screen.
 */
package com.evnoto.supplier.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnoto.supplier.R;
import com.evnoto.supplier.adapter.OperaGoodsAdapter;
import com.evnoto.supplier.api.BaseUrl;
import com.evnoto.supplier.api.HttpUtil;
import com.evnoto.supplier.entity.ApiResponse;
import com.evnoto.supplier.entity.OperaBill;
import com.evnoto.supplier.tools.PreferenceUtils;
import com.evnoto.supplier.tools.RecyclerViewHelper;
import com.evnoto.supplier.tools.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The goods table of an operation bill (nine columns under the title row tv_one…tv_nine) with the
 * totals of weight, volume, pieces and quantity.
 */
public class OperaGoodsQutationActivity extends BaseActivity {

    @BindView(R.id.layout_title_type)
    LinearLayout layoutTitleType;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.layout_back)
    LinearLayout layoutBack;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.tv_four)
    TextView tvFour;
    @BindView(R.id.tv_five)
    TextView tvFive;
    @BindView(R.id.tv_six)
    TextView tvSix;
    @BindView(R.id.tv_seven)
    TextView tvSeven;
    @BindView(R.id.tv_eight)
    TextView tvEight;
    @BindView(R.id.tv_nine)
    TextView tvNine;
    @BindView(R.id.tv_weigth)
    TextView tvWeigth;
    @BindView(R.id.tv_volume)
    TextView tvVolume;
    @BindView(R.id.tv_jnum)
    TextView tvJnum;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;

    /**
     * Started plainly, not for a result; this screen returns nothing to its caller.
     */
    public static void actionStart(Context context, String id) {
        Intent intent = new Intent(context, OperaGoodsQutationActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_opera_goods_qutation;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initDatas() {
        // The id is read straight from the intent here instead of being stored in a field.
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().operaBillDetail())
                .operaBillDetail(PreferenceUtils.getInstance().getUserToken(), getIntent().getStringExtra("id"))
                .enqueue(new Callback<ApiResponse<OperaBill>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<OperaBill>> call, Response<ApiResponse<OperaBill>> response) {
                        // Only code 1 fills the table; otherwise the server message is shown and
                        // the list stays empty.
                        if (response.body().getCode() != 1) {
                            ToastUtil.showToast(response.body().getMsg());
                            return;
                        }
                        OperaBill bill = response.body().getData();
                        RecyclerViewHelper.initRecyclerViewV(OperaGoodsQutationActivity.this, rvList, new OperaGoodsAdapter(R.layout.item_opera_goods, bill.getGoods()));
                        // Unlike the bill screen, these totals get no unit suffix.
                        tvWeigth.setText(bill.getAll_weight());
                        tvVolume.setText(bill.getAll_volume());
                        tvJnum.setText(bill.getAll_jnum());
                        tvNum.setText(bill.getAll_num());
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<OperaBill>> call, Throwable t) {
                        ToastUtil.showToast("网络异常");
                    }
                });
    }

    @OnClick(R.id.layout_back)
    public void onViewClicked() {
        // Returns to whichever screen started this one, which in the shown code is the bill
        // detail.
        finish();
    }
}

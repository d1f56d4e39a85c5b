/*
 * Builds four RecyclerView pages, one per STATUS entry, each with its own list and
 * ContractAdapter. These pages go into a ViewPager, and the pager and the radio tabs keep each
 * other in step in both directions. Every onResume asks the server for all four lists again, and
 * each response refills its page's list in place before notifying that page's adapter. The lists
 * in pages are the same objects the adapters and row listeners hold, so they must be cleared and
 * refilled rather than replaced.
 */
package com.evnoto.supplier.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnoto.supplier.R;
import com.evnoto.supplier.api.BaseUrl;
import com.evnoto.supplier.api.HttpUtil;
import com.evnoto.supplier.entity.ApiResponse;
import com.evnoto.supplier.entity.Contract;
import com.evnoto.supplier.tools.PreferenceUtils;
import com.evnoto.supplier.tools.RecyclerViewHelper;
import com.evnoto.supplier.tools.TitleManger;
import com.evnoto.supplier.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 合同管理: the contracts by state, 全部/待确认/进行中/驳回, one page each; a row opens its detail.
 */
public class ContractManagementAvtivity extends BaseActivity {

    @BindView(R.id.rb_all)
    RadioButton rbAll;
    @BindView(R.id.rb_to_be_confirmed)
    RadioButton rbToBeConfirmed;
    @BindView(R.id.rb_have_in_hand)
    RadioButton rbHaveInHand;
    @BindView(R.id.rb_reject)
    RadioButton rbReject;
    @BindView(R.id.rg_contract)
    RadioGroup rgContract;
    @BindView(R.id.vp_contarct)
    ViewPager viewPager;

    /** The status each page asks for: "" all, 1 待确认, 2 进行中, 3 驳回. */
    private static final String[] STATUS = {"", "1", "2", "3"};
    /**
     * Entry i is page i's list and matches STATUS[i]. Its adapter and row listener share this same
     * list object.
     */
    final List<List<Contract>> pages = new ArrayList<>();
    /**
     * Indexed like pages, so a response for page i notifies adapters.get(i).
     */
    private final List<ContractAdapter> adapters = new ArrayList<>();

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, ContractManagementAvtivity.class));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_contract_management;
    }

    @Override
    protected void initTitle() {
        TitleManger titleManger = TitleManger.getInsetance();
        titleManger.setContext(this);
        titleManger.setTitle("合同管理");
        titleManger.setBack();
    }

    @Override
    protected void initViews() {
        // Declared final so the pager adapter below can reach the four page views.
        final List<View> views = new ArrayList<>();
        for (int i = 0; i < STATUS.length; i++) {
            // Each page gets its own list, and the row listener captures it, so a row position
            // indexes that page's contracts.
            final List<Contract> contracts = new ArrayList<>();
            ContractAdapter adapter = new ContractAdapter(contracts);
            // The empty layout shows while a page's list is empty, for example before its first
            // response or when the server returns none.
            adapter.setEmptyView(R.layout.empty_data);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter a, View view, int position) {
                    ContractDetailsActivity.actionStart(ContractManagementAvtivity.this, contracts.get(position).getId());
                }
            });
            RecyclerView rv = new RecyclerView(this);
            RecyclerViewHelper.initRecyclerViewV(this, rv, true, adapter);
            pages.add(contracts);
            adapters.add(adapter);
            views.add(rv);
        }
        // All four views are created once and reused. instantiateItem adds the stored view and
        // returns it as its own key, isViewFromObject compares by identity, and destroyItem only
        // detaches the view, so its list and scroll survive.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // The tab order must match STATUS, because tab i shows page i.
        final int[] tabs = {R.id.rb_all, R.id.rb_to_be_confirmed, R.id.rb_have_in_hand, R.id.rb_reject};
        rgContract.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Looks up the checked id's index. An id that is not in tabs changes no page.
                for (int i = 0; i < tabs.length; i++) {
                    if (tabs[i] == checkedId) {
                        viewPager.setCurrentItem(i);
                    }
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Checking the tab runs onCheckedChanged, which calls setCurrentItem for the page
                // already shown, so the two listeners settle instead of looping.
                rgContract.check(tabs[position]);
            }
        });
        // Starts on the 全部 tab, which is page 0.
        rbAll.setChecked(true);
    }

    @Override
    protected void initDatas() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A contract passed or rejected in its detail moves to another page on return.
        for (int i = 0; i < STATUS.length; i++) {
            // The four requests run at once and may finish in any order. Each response touches
            // only its own index.
            getContracts(i);
        }
    }

    /**
     * page runs from 0 to 3 and serves as the index into STATUS, pages and adapters alike.
     */
    private void getContracts(final int page) {
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().contractList())
                .contractList(PreferenceUtils.getInstance().getUserToken(), STATUS[page])
                .enqueue(new Callback<ApiResponse<List<Contract>>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<List<Contract>>> call, Response<ApiResponse<List<Contract>>> response) {
                        if (response.body().getCode() == 1) {
                            // Clearing and refilling in place keeps the adapter and the row
                            // listener on the same list. Any code other than 1 leaves the previous
                            // rows and shows the message.
                            pages.get(page).clear();
                            pages.get(page).addAll(response.body().getData());
                            adapters.get(page).notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<List<Contract>>> call, Throwable t) {
                        // Each failing page shows its own toast, so up to four can appear
                        // together.
                        ToastUtil.showToast("网络异常：获取合同列表失败");
                    }
                });
    }

    /**
     * A static class, so it holds no reference to the activity.
     */
    static class ContractAdapter extends BaseQuickAdapter<Contract, BaseViewHolder> {

        ContractAdapter(List<Contract> data) {
            super(R.layout.item_contract, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Contract item) {
            helper.setText(R.id.tv_contract_name, item.getContract_name());
            helper.setText(R.id.tv_contract_num, item.getContract_num());
            helper.setText(R.id.tv_company_name, item.getCompany_name());
            helper.setText(R.id.tv_time, item.getStart_time() + " 至 " + item.getEnd_time());
            // Status "1" and "2" get their own labels. Any other value, "3" included, is shown as
            // 驳回.
            switch (item.getStatus()) {
                case "1":
                    helper.setText(R.id.tv_status, "待确认");
                    break;
                case "2":
                    helper.setText(R.id.tv_status, "进行中");
                    break;
                default:
                    helper.setText(R.id.tv_status, "驳回");
                    break;
            }
        }
    }
}

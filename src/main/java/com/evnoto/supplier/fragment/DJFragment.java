/*
 * Shows a paged, pull-to-refresh list of orders in status "1" from the task list endpoint, and
 * lets the user accept or reject each one. getData runs on page and hasMore: a refresh sets page
 * to 1 and replaces listBeans, a load-more raises page and appends, and a failure lowers page
 * again. total holds the server's count of these orders. It is broadcast as "djNum" with the extra
 * "num" and lowered by one locally on each accept or reject. A broadcast with action "om" sets
 * keyword and reloads from page 1. Accepting either confirms at once or first makes the user pick
 * one of the item's supplier addresses.
 */
package com.evnoto.supplier.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.supplier.R;
import com.evnoto.supplier.activity.TaskDetailActivity;
import com.evnoto.supplier.adapter.DjAdapter;
import com.evnoto.supplier.api.BaseUrl;
import com.evnoto.supplier.api.HttpUtil;
import com.evnoto.supplier.dialog.NormalDialog;
import com.evnoto.supplier.dialog.RejectDialog;
import com.evnoto.supplier.entity.ApiResponse;
import com.evnoto.supplier.entity.TaskItemInfo;
import com.evnoto.supplier.tools.PreferenceUtils;
import com.evnoto.supplier.tools.SimpleFooter;
import com.evnoto.supplier.tools.SimpleHeader;
import com.evnoto.supplier.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 待接订单
 */

public class DJFragment extends BaseFragment {
    /**
     * Filled in by DJFragment_ViewBinding and set back to null by its unbind, which is why the
     * response callbacks check svTask for null.
     */
    @BindView(R.id.rv_task)
    RecyclerView rvTask;
    @BindView(R.id.sv_task)
    SpringView svTask;
    private DjAdapter adapter;
    private TaskReceiver receiver;


    /**
     * Set only from an unfiltered first page, then lowered by one on each local accept or reject,
     * so it can differ from the server until the next such load.
     */
    private int total=0;

    /**
     * Empty until TaskReceiver sets it; while it is non-empty, page-1 loads leave total alone.
     */
    private String keyword="";
    /**
     * These filter strings start empty and no code here assigns them; getData sends them as they
     * are.
     */
    private String dpNum="";
    private String origin="";
    private String destination="";
    private String logName="";
    private String goodsPieceMin="";
    private String goodsPieceMax="";
    private String goodsNumMin="";
    private String goodsNumMax="";
    private String weightMin="";
    private String weightMax="";
    private String volumeMin="";
    private String volumeMax="";
    private String arriveTimeStart="";
    private String arriveTimeEnd="";
    /**
     * Comes from the last successful response; when false, a load-more is stopped before any
     * request, but a refresh still goes through.
     */
    private boolean hasMore = true;
    /**
     * Page numbers start at 1, and every request reads this field when it is sent.
     */
    public int page = 1;
    /**
     * Page moves before the request is sent, and getData moves it back if the request fails, so
     * from page 2 a failed load-more returns to 2 and the next try asks for 3 again.
     */
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            page = 1;
            getData();
        }

        @Override
        public void onLoadmore() {
            page += 1;
            getData();
        }
    };
    /**
     * Backs the adapter directly: code here changes this list and then calls notifyDataSetChanged,
     * and the adapter positions index into it.
     */
    List<TaskItemInfo.ListBean> listBeans= new ArrayList<>();
    private String statusStr;
    public DJFragment() {}

    /**
     * Lint warns about fragment constructors that take arguments, and this annotation turns that
     * warning off. When the system recreates the fragment it calls the no-argument constructor,
     * which leaves statusStr null.
     */
    @SuppressLint("ValidFragment")
    public DJFragment(String statusStr) {
        this.statusStr=statusStr;
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_task_list;
    }


    /**
     * The receiver is registered before the list is built, and onDestroy unregisters it.
     */
    @Override
    protected void initViews() {

            receiver = new TaskReceiver();
            IntentFilter filter = new IntentFilter();
            // TaskReceiver only gets broadcasts whose action is "om".
            filter.addAction("om");
            getActivity().registerReceiver(receiver, filter);




        initSpringViewStyle();
        // The adapter is given listBeans itself, so every later change to that list shows up after
        // a notify.
        adapter = new DjAdapter(R.layout.item_order_dj,listBeans);
        rvTask.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.bindToRecyclerView(rvTask);
        // The empty layout appears whenever listBeans has no items, including before the first
        // response.
        adapter.setEmptyView(R.layout.empty_data);

        //点击列表跳转到订单详情
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {

                // The position i indexes listBeans directly, which works because the adapter shows
                // that same list.
                TaskDetailActivity.actionStart(getActivity(),listBeans.get(i).getId(),"");

            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                String id = listBeans.get(i).getId();
                // The item itself is kept, so the reject callback removes it as an object, even if
                // positions shift while the dialog is open.
                TaskItemInfo.ListBean item = listBeans.get(i);
                switch (view.getId()) {
                    //接受
                    case R.id.tv_accept:
                        accept(id,i);
                        break;
                //拒绝
                case R.id.tv_refuse:

                // The dialog is passed the order id, the order-options endpoint and the tag
                // "task", and sureClick runs only after the user confirms inside it.
                RejectDialog dialog = new RejectDialog(getActivity(), R.style.MyDialog, BaseUrl.getInstance().taskOrderOptions(), id, "task");
                dialog.show();
                dialog.setOnSureClickListener(new RejectDialog.OnSureClickListener() {
                    @Override
                    public void sureClick() {
                        // Each rejection lowers the count by one and broadcasts it, so listeners
                        // can update without a reload. For example, 5 becomes 4.
                        total=total-1;

                            Intent intent = new Intent("djNum");
                            intent.putExtra("num",total);
                            if(getActivity()!=null){
                                getActivity().sendBroadcast(intent);
                            }
                        listBeans.remove(item);
                        DJFragment.this.adapter.notifyDataSetChanged();
                    }
                });
               break;
                }
            }
        });





    }

    /**
     * SpringView样式设置
     */
    private void initSpringViewStyle() {
        svTask.setType(SpringView.Type.FOLLOW);//setting style
        svTask.setListener(onFreshListener);//registered listeners
        svTask.setHeader(new SimpleHeader(getActivity()));//add header
        svTask.setFooter(new SimpleFooter(getActivity()));//add footer
    }

    /**
     * This first load runs with page still at 1, so it fills listBeans from an empty start.
     */
    @Override
    protected void initDatas() {

        getData();

}




    /**
     * 获取订单列表
     */
    private void getData() {

        // A refresh always goes through. Only a load-more after the server reported no more pages
        // is stopped here, and the spring animation still has to be ended.
        if (!hasMore && page != 1) {
            ToastUtil.showToast("没有更多了");
            svTask.onFinishFreshAndLoad();
            return;
        }
        // The arguments are the user token, the page as a string, status "1", the filter strings
        // and keyword in this order, and an empty last argument.
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().taskList())
                .taskList(
                        PreferenceUtils.getInstance().getUserToken(),
                        page+"",
                        "1", //订单状态：待接单
                        dpNum,
                        origin,
                        destination,
                        keyword,
                        logName,
                        goodsPieceMin,
                        goodsPieceMax,
                        weightMin,
                        weightMax,
                        volumeMin,
                        volumeMax,
                        arriveTimeStart,
                        arriveTimeEnd,"")

                .enqueue(new Callback<ApiResponse<TaskItemInfo>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<TaskItemInfo>> call, Response<ApiResponse<TaskItemInfo>> response) {
                        // A missing body goes through onFailure, so the spring animation stops and
                        // the page number is lowered just as for a network error.
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        if (svTask!=null) {
                            svTask.onFinishFreshAndLoad();

                        }
                        if (response.body() != null) {
                            if (response.body().getCode() == 1) {
                                // Only an unfiltered first page gives the full count. A count of 0
                                // is stored but not broadcast, so listeners keep their last value.
                                // For example, total 7 sends "djNum" with num 7.
                                if(keyword.isEmpty()&&page==1){
                                    total=response.body().getData().getTotal();
                                    if (total>0) {
                                        Intent intent = new Intent("djNum");
                                        intent.putExtra("num", total);
                                        if(getActivity()!=null){
                                            getActivity().sendBroadcast(intent);
                                        }
                                    }
                                }
                                hasMore = response.body().getData().isHas_more();
                                // Page 1 replaces the list so a refresh drops old rows; later
                                // pages append to it.
                                if (page == 1) {
                                    listBeans.clear();
                                    listBeans.addAll(response.body().getData().getList());
                                } else {
                                    listBeans.addAll(response.body().getData().getList());
                                }
                                adapter.notifyDataSetChanged();

                            } else {
                                // A failed load-more gives its page back, so the next one asks
                                // for it again.
                                if (page > 1) {
                                    page -= 1;
                                }
                                ToastUtil.showToast(response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<TaskItemInfo>> call, Throwable e) {
                        if(svTask != null){
                            svTask.onFinishFreshAndLoad();
                        }
                        // For example, a load-more from page 2 fails at page 3 and drops back to
                        // 2, so the next load-more asks for page 3 again; a failed refresh stays
                        // at 1.
                        if (page > 1) {
                            page -= 1;
                        }
                        Log.e("待接订单", e.toString());
                        ToastUtil.showToast("网络异常：列表获取失败");
                    }
                });
    }

    /**
     * Reads is_stick, is_receie and the address list from position p while the dialog opens, and
     * keeps the item so it can later be removed by object. After confirmation it sends action "1"
     * for this order, either straight away with an empty address id or after the user picks an
     * address.
     */
    public void accept(String id,int p) {

        String isStick=listBeans.get(p).getIs_stick();
        String isReceive=listBeans.get(p).getIs_receie();
        final List sList=listBeans.get(p).getSup_address();
        final TaskItemInfo.ListBean item=listBeans.get(p);



        NormalDialog normalDialog = new NormalDialog(getActivity(), R.style.MyDialog, "点击【确认】后，该订单将通过，\n是否确认？");
        normalDialog.show();
        normalDialog.setOnSureClickListener(new NormalDialog.OnSureClickListener() {
            @Override
            public void sureClick() {
                // The direct path runs when is_stick is "1" or is_receie is anything but "1"; the
                // address picker is used only when is_stick is not "1" and is_receie is "1".
                if(isStick.equals("1")||!isReceive.equals("1")){
                    // The arguments are the token, order id, action "1", an empty supplier address
                    // id, and an empty last argument.
                    HttpUtil.createRequest("我的订单", BaseUrl.getInstance().taskOrderOptions())
                            .taskOrderOptions(
                                    PreferenceUtils.getInstance().getUserToken(),
                                    id,
                                    "1",
                                    "",
                                    "")
                            .enqueue(new Callback<ApiResponse>() {
                                @Override
                                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                    // A missing body ends the call with no message, and both the
                                    // list and total stay the same.
                                    if (response.body() == null) {
                                        return;
                                    }
                                    if (response.body().getCode() == 1) {
                                        ToastUtil.showToast("已确认");
                                        total=total-1;

                                        Intent intent = new Intent("djNum");
                                        intent.putExtra("num",total);
                                        if(getActivity()!=null){
                                            getActivity().sendBroadcast(intent);
                                        }
                                        // The item's status is set to "2" before it is removed
                                        // from the list.
                                        item.setStatus("2");
                                        listBeans.remove(item);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        ToastUtil.showToast(response.body().getMsg());
                                    }
                                }

                                @Override
                                public void onFailure(Call<ApiResponse> call, Throwable e) {
                                    Log.e("我的订单-接受", e.toString());
                                    ToastUtil.showToast("网络异常：确认失败");
                                }
                            });
                }else {

                    // A full-width dialog anchored to the bottom of the screen, which lists the
                    // item's supplier addresses.
                    final Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme);
                    View view = View.inflate(getActivity(), R.layout.popup_bottom_dialog, null);
                    dialog.setContentView(view);

                    Window window = dialog.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    window.setWindowAnimations(R.style.popup_bottom_anim);
                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    dialog.show();

                    ImageView iv_dismiss = (ImageView) dialog.findViewById(R.id.iv_dismiss);

                    ListView lvAddress = (ListView) dialog.findViewById(R.id.listView);
                    // sList is this item's address list, so the row positions match sList indices.
                    ListAdapter addressAdapter = new ListAdapter(getActivity(), sList);
                    lvAddress.setAdapter(addressAdapter);

                    lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {

                         // The cast is needed because sList is a raw List; the chosen address id
                         // is sent with the accept action.
                         String supId=((TaskItemInfo.ListBean.SupAddress) sList.get(position)).getId();


                            // The picker closes before the request is sent, so the dismiss after a
                            // successful response has nothing more to close.
                            dialog.dismiss();
                            HttpUtil.createRequest("我的订单", BaseUrl.getInstance().taskOrderOptions())
                                    .taskOrderOptions(
                                            PreferenceUtils.getInstance().getUserToken(),
                                            id,
                                            "1",
                                            supId,
                                            "")
                                    .enqueue(new Callback<ApiResponse>() {
                                        @Override
                                        public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                            if (response.body() == null) {
                                                return;
                                            }
                                            if (response.body().getCode() == 1) {
                                                ToastUtil.showToast("已接受");
                                                total=total-1;

                                                Intent intent = new Intent("djNum");
                                                intent.putExtra("num",total);
                                                if(getActivity()!=null){
                                                    getActivity().sendBroadcast(intent);
                                                }
                                                listBeans.remove(item);
                                                adapter.notifyDataSetChanged();
                                                dialog.dismiss();
                                            } else {
                                                ToastUtil.showToast(response.body().getMsg());
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<ApiResponse> call, Throwable e) {
                                            Log.e("我的订单-接受", e.toString());
                                            ToastUtil.showToast("网络异常：确认失败");
                                        }
                                    });
                        }
                    });


                    iv_dismiss.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            dialog.dismiss();
                        }
                    });
                }


            }
        });

    }

   /**
    * Unregisters the receiver that initViews registered, so it stops reloading once the fragment
    * is gone.
    */
   @Override
    public void onDestroy() {
        super.onDestroy();
       getActivity().unregisterReceiver(receiver);
    }

    /**
     * Shows one text row per supplier address for the picker in accept. Rows are reused through a
     * ViewHolder kept in the view's tag.
     */
    public class ListAdapter extends BaseAdapter {
        private Context context;
        private List<TaskItemInfo.ListBean.SupAddress> mList = new ArrayList<>();

        public ListAdapter(Context context,List<TaskItemInfo.ListBean.SupAddress> list) {
            this.context = context;
            // The list passed in replaces the empty one, so positions match the caller's list.
            this.mList=list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row id is just the position, matching how accept reads sList by position.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder = null;
            // A new row is inflated only when there is no recycled view; otherwise the cached
            // holder is reused.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_goods_type2, viewGroup, false);
                viewHolder.tvName = (TextView) view.findViewById(R.id.tv_name);
                view.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) view.getTag();
            }



            String pro = mList.get(i).getProvince();
            String city = mList.get(i).getCity();
            String town = mList.get(i).getTown();
            String address = mList.get(i).getInfo();
            // Only the address's info text is shown in the row.
            viewHolder.tvName.setText(address);



            return view;
        }

        class ViewHolder {
            TextView tvName;
        }
    }


    /**
     * Sets keyword from the "company" extra and reloads page 1, so the list is replaced with the
     * filtered results. While keyword is non-empty, total is not updated.
     */
    public class TaskReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {

            keyword = intent.getStringExtra("company");

            page=1;
            getData();
        }
    }
}

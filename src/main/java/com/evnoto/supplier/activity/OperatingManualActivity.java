/*
 * Shows a list of manual entries fetched from the server and opens each one in a web view or a
 * media player, chosen by its file extension. initViews builds the adapter over mList and the
 * click handler; initDatas then starts the request. On a successful reply the callback clears and
 * refills mList in place, keeping the same instance that was passed to the adapter, and notifies
 * the adapter.
 */
package com.evnoto.supplier.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evnoto.supplier.R;
import com.evnoto.supplier.adapter.ManualAdapter;
import com.evnoto.supplier.api.BaseUrl;
import com.evnoto.supplier.api.HttpUtil;
import com.evnoto.supplier.entity.ManualList;
import com.evnoto.supplier.tools.PreferenceUtils;
import com.evnoto.supplier.tools.TitleManger;
import com.evnoto.supplier.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class OperatingManualActivity extends BaseActivity {

    @BindView(R.id.rv_manual)
    RecyclerView rvManual;
    private ManualAdapter adapter;
    /**
     * Order matches adapter positions, so the click handler indexes into it directly by position.
     */
    private List<ManualList.ManualFirst> mList = new ArrayList<>();

    public static void actionStart(Activity activity){
        Intent intent = new Intent(activity, OperatingManualActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_operating_manual;
    }

    @Override
    protected void initTitle() {
        // Points the shared title helper at this activity before setting the title and back
        // action.
        TitleManger manger = TitleManger.getInsetance();
        manger.setContext(this);
        manger.setTitle("操作手册");
        manger.setBack();
    }

    @Override
    protected void initViews() {
        adapter = new ManualAdapter(R.layout.item_manual_first, mList);
        rvManual.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(rvManual);
        // The empty layout is what shows while mList has no entries, including before the reply
        // arrives.
        adapter.setEmptyView(R.layout.empty_data_gray);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An entry with an empty file path does nothing on click.
                String strFile = mList.get(position).getFile();
                if(!strFile.isEmpty()){
                    // Only all-lower or all-upper pdf, doc and docx endings go to the web view;
                    // "a.Pdf" or "a.mp4" both fall through to the media player.
                    if(strFile.endsWith(".pdf") || strFile.endsWith(".PDF") || strFile.endsWith(".doc") || strFile.endsWith(".DOC") || strFile.endsWith(".DOCX") || strFile.endsWith(".docx")){
                        WebViewActivity.actionStart(OperatingManualActivity.this, mList.get(position).getTitle(), strFile);
                    }else{
                        MediaPlayerActivity.actionStart(OperatingManualActivity.this, mList.get(position).getTitle(), strFile);
                    }
                }
            }
        });
    }

    @Override
    protected void initDatas() {
        getManualList();
    }

    public void getManualList(){
        // Sent asynchronously with the stored user token; on Android, Retrofit delivers these
        // callbacks on the main thread, so the adapter can be updated directly.
        HttpUtil.createRequest("操作手册", BaseUrl.getInstance().manual()).manual(PreferenceUtils.getInstance().getUserToken()).enqueue(new Callback<ManualList>() {
            @Override
            public void onResponse(Call<ManualList> call, Response<ManualList> response) {
                // A missing body is routed into onFailure, so this case shows the same network
                // toast as a transport error.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // Code 1 marks success; any other code shows the server's own message.
                if(response.body().getCode() == 1){
                    // An empty data list leaves the previous entries on screen rather than
                    // clearing them.
                    if(response.body().getData().size() > 0){
                        mList.clear();
                        mList.addAll(response.body().getData());
                        adapter.notifyDataSetChanged();
                    }
                }else{
                    ToastUtil.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ManualList> call, Throwable t) {
                Log.e("操作手册", t.toString());
                ToastUtil.showToast("网络异常：获取操作手册列表失败");
            }
        });
    }
}

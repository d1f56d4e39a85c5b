/*
 * Lets the user pick one or more transport styles and transport types, then returns the choices to
 * the caller. The caller passes the current choices as comma-separated names. initDatas fetches
 * the company's preset lists, marks entries whose names match those choices, and gives the lists
 * to two adapters: a horizontal RecyclerView adapter for styles and a ListView adapter for types.
 * Both adapters hold the same list objects as styleList and typeList, so taps flip the select flag
 * on the very entries that commit later reads. commit joins the selected ids and names with
 * commas, requires at least one of each, and finishes with result code 1.
 */
package com.evnoto.supplier.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnoto.supplier.R;
import com.evnoto.supplier.api.BaseUrl;
import com.evnoto.supplier.api.HttpUtil;
import com.evnoto.supplier.entity.ApiResponse;
import com.evnoto.supplier.entity.CompanyInfo;
import com.evnoto.supplier.entity.Scope;
import com.evnoto.supplier.tools.PreferenceUtils;
import com.evnoto.supplier.tools.TitleManger;
import com.evnoto.supplier.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 运输方式
 */
public class TransWayActivity extends BaseActivity {

    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.rv_trans_style)
    RecyclerView rvStyle;
    @BindView(R.id.lv_type)
    ListView listType;

    private String transStyle ="";//运输方式（多个逗号隔开）
    private String transType="";//运输类型（多个逗号隔开）

    private String transStyleId ="";//运输方式id（多个逗号隔开）
    private String transTypeId="";//运输类型id（多个逗号隔开）

    /**
     * Empty until the company info response arrives; a commit before then finds nothing selected
     * and shows the prompt toast instead of returning a result.
     */
    private List<Scope> styleList = new ArrayList<>();
    private List<Scope> typeList = new ArrayList<>();

    private StyleAdapter styleAdapter;
    private ListViewAdapter listAdapter;

    /**
     * Starts the picker with request code 1007. sTyte and sType are the current style and type
     * names, comma-separated, or empty or "--" for none. The picked values come back with result
     * code 1 under the keys transStyle, transStyleId, transType and transTypeId.
     */
    public static void actionStartForResult(Activity context, String sTyte, String sType) {
        Intent intent = new Intent(context, TransWayActivity.class);
        intent.putExtra("tStyle", sTyte);
        intent.putExtra("tType", sType);
        context.startActivityForResult(intent, 1007);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_trans_way;
    }

    @Override
    protected void initTitle() {
        TitleManger titleManger = TitleManger.getInsetance();
        titleManger.setContext(this);
        titleManger.setTitle("运输方式");
        titleManger.setBack();
    }

    @Override
    protected void initViews() {
        // Replaces the empty defaults with the caller's choices, which the response handler later
        // splits to preselect entries.
        transStyle = getIntent().getStringExtra("tStyle");
        transType = getIntent().getStringExtra("tType");

        //运输方式
        styleAdapter = new StyleAdapter(this);
        // Styles scroll horizontally in a single row.
        rvStyle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvStyle.setAdapter(styleAdapter);

        //运输类型
        listAdapter = new ListViewAdapter(this);
        listType.setAdapter(listAdapter);
    }

    @Override
    protected void initDatas() {
        // Fetches the company preset lists using the stored user token; with Retrofit on Android,
        // both callbacks run on the main thread, so they may touch the adapters directly.
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().companyInfo())
                .getCompanyInfo(PreferenceUtils.getInstance().getUserToken())
                .enqueue(new Callback<ApiResponse<CompanyInfo>>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(Call<ApiResponse<CompanyInfo>> call, Response<ApiResponse<CompanyInfo>> response) {
                        // A response without a body is routed to onFailure, so the user sees the
                        // same network error toast.
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        // Code 1 marks success; any other code shows the server's message and
                        // leaves both lists empty.
                        if (response.body().getCode() == 1) {
                            styleList = response.body().getData().getStyle_list();

                            // An empty string or "--" means there is no prior choice. Otherwise
                            // each comma-separated name selects every entry with exactly that
                            // name; for example "A,B" marks the entries named A and B. Names with
                            // no match are ignored, and spaces are kept, so " B" would not match
                            // "B".
                            if (!transStyle.isEmpty()&& !transStyle.equals("--")) {
                                String[] strs = transStyle.split(",");
                                for (int i = 0; i < strs.length; i++) {
                                    String str = strs[i];
                                    for (int j = 0; j < styleList.size(); j++) {
                                        if (styleList.get(j).getName().equals(str)) {
                                            styleList.get(j).setSelect(true);
                                        }
                                    }
                                }
                            }

                            // The adapter keeps this same list object, so its toggles change
                            // styleList directly.
                            styleAdapter.setData(styleList);

                            typeList = response.body().getData().getType_list();

                            // Uses the same exact-name matching as for styles, this time against
                            // the type names.
                            if (!transType.isEmpty()&&!transType.equals("--")) {
                                String[] strs = transType.split(",");
                                for (int i = 0; i < strs.length; i++) {
                                    String str = strs[i];
                                    for (int j = 0; j < typeList.size(); j++) {
                                        if (typeList.get(j).getName().equals(str)) {
                                            typeList.get(j).setSelect(true);
                                        }
                                    }
                                }
                            }
                            listAdapter.setData(typeList);

                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<CompanyInfo>> call, Throwable t) {
                        // Both transport errors and body-less responses end here, and the lists
                        // keep their previous contents.
                        Log.e("获取预置信息", t.toString());
                        ToastUtil.showToast("网络异常:获取预置信息失败");
                    }
                });
    }

    @OnClick(R.id.tv_sure)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_sure) {
            commit();
        }
    }

    /**
     * Rebuilds both the id and the name strings from the select flags, in list order. For example,
     * selecting the entries with ids 2 and 5 and names X and Y gives transStyleId "2,5" and
     * transStyle "X,Y". The first selected entry starts each string and later ones follow a comma,
     * so no leading or trailing comma appears.
     */
    public void commit() {
        transStyleId = "";
        transStyle = "";
        for (int i = 0; i < styleList.size(); i++) {
            if (styleList.get(i).isSelect()) {
                if (transStyleId.isEmpty()) {
                    transStyleId = styleList.get(i).getId();
                    transStyle = styleList.get(i).getName();
                } else {
                    transStyleId = transStyleId + "," + styleList.get(i).getId();
                    transStyle = transStyle + "," + styleList.get(i).getName();
                }
            }
        }
        // With no style selected, the screen shows a prompt and stays open without setting a
        // result.
        if (transStyleId.isEmpty()) {
            ToastUtil.showToast("请选择货物运输方式");
            return;
        }
        transTypeId = "";
        transType = "";
        for (int i = 0; i < typeList.size(); i++) {
            if (typeList.get(i).isSelect()) {
                if (transTypeId.isEmpty()) {
                    transTypeId = typeList.get(i).getId();
                    transType = typeList.get(i).getName();
                } else {
                    transTypeId = transTypeId + "," + typeList.get(i).getId();
                    transType = transType + "," + typeList.get(i).getName();
                }
            }
        }
        // The type check runs only after a style was found, so the style prompt takes priority.
        if (transTypeId.isEmpty()) {
            ToastUtil.showToast("请选择货物运输类型");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("transStyle", transStyle);
        intent.putExtra("transStyleId", transStyleId);
        intent.putExtra("transType", transType);
        intent.putExtra("transTypeId", transTypeId);
        // Result code 1 tells the caller the choice was confirmed.
        setResult(1, intent);
        finish();
    }

    //运输方式设置列表
    public class StyleAdapter extends RecyclerView.Adapter {
        private Context context;
        private List<Scope> mList = new ArrayList<>();

        public StyleAdapter(Context context) {
            this.context = context;
        }

        /**
         * Keeps the given list by reference rather than copying it, and redraws every row.
         */
        public void setData(List<Scope> list) {
            mList = list;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_rv_check_box, viewGroup, false);
            return new ViewHolder(view);
        }

        /**
         * Shows the name and the selected state, then sets a fresh click listener on each bind
         * that captures this bind's position.
         */
        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.checkBox.setText(mList.get(position).getName());
            if (mList.get(position).isSelect()) {
                viewHolder.checkBox.setChecked(true);
            } else {
                viewHolder.checkBox.setChecked(false);
            }
            viewHolder.checkBox.setOnClickListener(new
                                                           View.OnClickListener() {
                                                               @Override
                                                               public void onClick(View v) {
                                                                   // RecyclerView throws if notifyDataSetChanged is
                                                                   // called while it is computing a layout, so in that
                                                                   // case the toggle is posted to run after the current
                                                                   // pass.
                                                                   if (rvStyle.isComputingLayout()) {
                                                                       rvStyle.post(new Runnable() {
                                                                           @Override
                                                                           public void run() {
                                                                               // After setData, mList and styleList are the same
                                                                               // list, so both calls set the same flag on the same
                                                                               // entry.
                                                                               if (mList.get(position).isSelect()) {
                                                                                   mList.get(position).setSelect(false);
                                                                                   styleList.get(position).setSelect(false);

                                                                               } else {
                                                                                   mList.get(position).setSelect(true);
                                                                                   styleList.get(position).setSelect(true);

                                                                               }
                                                                               notifyDataSetChanged();
                                                                           }
                                                                       });
                                                                   } else {
                                                                       if (mList.get(position).isSelect()) {
                                                                           mList.get(position).setSelect(false);
                                                                           styleList.get(position).setSelect(false);

                                                                       } else {
                                                                           mList.get(position).setSelect(true);
                                                                           styleList.get(position).setSelect(true);

                                                                       }
                                                                       // Redraws all rows so the check box shows the
                                                                       // flipped flag.
                                                                       notifyDataSetChanged();
                                                                   }
                                                               }
                                                           }
            );
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.cb)
            CheckBox checkBox;

            public ViewHolder(View itemView) {
                super(itemView);
                // Fills checkBox through the holder's binding class; a row layout without the view
                // cb fails at this point.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    //运输类型设置
    public class ListViewAdapter extends BaseAdapter {
        private Context mContext;
        private List<Scope> mList = new ArrayList<>();

        public ListViewAdapter(Context context) {
            mContext = context;
        }

        /**
         * Takes the list by reference, like StyleAdapter.setData; the click handler also passes
         * its own list back in, only to trigger a redraw.
         */
        public void setData(List<Scope> list) {
            mList = list;
            notifyDataSetChanged();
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
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // A new row is inflated and its two child views are cached in a holder; a recycled row
            // reuses the holder stored in its tag.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(TransWayActivity.this).inflate(R.layout.item_trans_type, viewGroup, false);
                viewHolder.tvName = (TextView) view.findViewById(R.id.tv_name);
                viewHolder.ivSelect = (ImageView) view.findViewById(R.id.iv_select);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.tvName.setText(mList.get(i).getName());
            if (mList.get(i).isSelect()) {
                viewHolder.ivSelect.setSelected(true);
            } else {
                viewHolder.ivSelect.setSelected(false);
            }

            // Only the image toggles the flag. The listener is replaced on every getView call, so
            // it always acts on this call's position i even when the row is recycled.
            viewHolder.ivSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mList.get(i).isSelect()) {
                        mList.get(i).setSelect(false);
                        typeList.get(i).setSelect(false);
                    } else {
                        mList.get(i).setSelect(true);
                        typeList.get(i).setSelect(true);
                    }
                    setData(mList);
                }
            });
            return view;
        }

        public class ViewHolder {
            TextView tvName;
            ImageView ivSelect;
        }
    }
}

/*
 * Shows a list of goods passed in through the launching Intent and, when the census text is
 * tapped, totals it in a dialog. actionStart puts the list into the Intent as a serializable
 * extra. initDatas reads it back into mList and hands it to the adapter, and the click handler
 * walks mList to build the totals. initViews must run before initDatas, because initDatas passes
 * the data to the adapter that initViews creates.
 */
package com.evnoto.supplier.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnoto.supplier.R;
import com.evnoto.supplier.adapter.GoodsListAdapter;
import com.evnoto.supplier.dialog.CensusDialog;
import com.evnoto.supplier.entity.GoodsList;
import com.evnoto.supplier.tools.TitleManger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GoodsListActivity extends BaseActivity {

    @BindView(R.id.tv_census)
    TextView tvCensus;
    @BindView(R.id.rv_goods_list)
    RecyclerView rvGoodsList;

    private GoodsListAdapter adapter;

    /**
     * Starts empty and is replaced by the Intent list in initDatas; the census loop reads this
     * same reference.
     */
    private List<GoodsList> mList = new ArrayList<>();

    public static void actionStart (Context context, List<GoodsList> list) {
        Intent intent = new Intent(context, GoodsListActivity.class);
        // The cast needs the passed list to be Serializable at runtime (an ArrayList is), and the
        // key must match the one read in initDatas.
        intent.putExtra("goods_list",(Serializable)list);
        context.startActivity(intent);
    }

    @Override
    protected void initTitle() {
        TitleManger insetance = TitleManger.getInsetance();
        insetance.setContext(this);
        insetance.setTitle("货物清单");
        insetance.setBack();
    }

    @Override
    protected void initViews() {

        adapter = new GoodsListAdapter(this);
        rvGoodsList.setLayoutManager(new LinearLayoutManager(this));
        rvGoodsList.setAdapter(adapter);
    }

    @Override
    protected void initDatas() {
        // Reads back the list that actionStart stored under the same key.
        mList = (List<GoodsList>)getIntent().getSerializableExtra("goods_list");
        adapter.setDatas(mList);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_goods_list;
    }

    @OnClick(R.id.tv_census)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_census:
                Set<String> typeSet = new HashSet<>();//创建set集合
                List<String> tran_list = new ArrayList<>();//创建list集合
                String tra;
                double allweight = 0.00;
                double allvolume = 0.00;
                int alljnum = 0;
                int allnum = 0;
                // Each row adds its piece count, quantity, weight and volume to the running
                // totals, so jnum and num must be integer strings.
                for (int i = 0;i < mList.size();i++) {
                    tra = mList.get(i).getTrans_type();
                    if (typeSet.add(tra)) {//重复不会添加
                        tran_list.add(tra);
                    }
                    String jnum = mList.get(i).getJnum();
                    String num = mList.get(i).getNum();
                    String accept_num = mList.get(i).getAccept_num();
                    String weight = mList.get(i).getWeight();
                    String volume = mList.get(i).getVolume();

                    int ajum = Integer.parseInt(jnum);
                    int anum = Integer.parseInt(num);
                    double aacceptnum = Double.parseDouble(accept_num);
                    //数据处理
                    if (weight.endsWith("KG")) {
                        // Strips the two-character unit, e.g. "12.50KG" becomes "12.50" and
                        // "1.2m³" becomes "1.2", since m³ is also two chars.
                        weight = weight.substring(0,weight.length() - 2);
                    }
                    if (volume.endsWith("m³")) {
                        volume = volume.substring(0,volume.length() - 2);
                    }
                    // A placeholder such as "--KG" is "--" after stripping and counts as zero, so
                    // it never reaches parseDouble.
                    if (weight.startsWith("--")) {
                        weight = "0.00";
                    }
                    if (volume.startsWith("--")) {
                        volume = "0.00";
                    }

                    double aweight = Double.parseDouble(weight);
                    double avolume = Double.parseDouble(volume);

                    alljnum += ajum;
                    allnum += anum;
                    allweight += aweight;
                    allvolume += avolume;
                }
                // Joins the distinct transport types in first-seen order with "/", e.g. rows of
                // types A, B, A give "A/B"; an empty list gives "".
                String all_trans = "";
                for (int i = 0;i < tran_list.size();i++) {
                    if (i == 0) {
                        all_trans += tran_list.get(i);
                    }else {
                        all_trans = all_trans + "/" + tran_list.get(i);
                    }
                }
                // Counts are passed as plain integers, and weight and volume are rounded to two
                // decimals, e.g. weights 12.5 and 3.25 show "15.75".
                CensusDialog dialog = new CensusDialog(this,R.style.MyDialog,
                        all_trans,alljnum + "",allnum + "", String.format("%.2f", allweight),
                        String.format("%.2f", allvolume));
                dialog.show();

                break;
        }
    }
}

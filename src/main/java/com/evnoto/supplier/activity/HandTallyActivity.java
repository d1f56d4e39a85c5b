/*
 * Lets the user enter a loaded quantity and a piece count for one goods entry from a list passed
 * in the Intent. initDatas reads the list and a start index. With a valid index, that entry is
 * preloaded. Otherwise the user picks an entry from a bottom-sheet dialog, which sets position and
 * fills the fields. Confirm writes both texts into the chosen Goods object, then either returns
 * the list and finishes, or clears the form for another pick. Back also returns the list, so edits
 * from earlier confirms reach the caller either way.
 */
package com.evnoto.supplier.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnoto.supplier.R;
import com.evnoto.supplier.entity.TallyLoadedItem;
import com.evnoto.supplier.tools.TitleManger;
import com.evnoto.supplier.tools.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HandTallyActivity extends BaseActivity {
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.et_goods_num)
    EditText etGoodsNum;
    @BindView(R.id.et_goods_piece)
    EditText etGoodsPiece;
    /**
     * Shown or hidden by the rg_item listener set in initViews.
     */
    @BindView(R.id.et_box_num)
    EditText etBoxNum;//箱号
    @BindView(R.id.rg_item)
    RadioGroup rgItem;
    @BindView(R.id.rb_no)
    RadioButton rbNo;
    @BindView(R.id.rb_yes)
    RadioButton rbYes;
    /**
     * Index of the entry that confirm writes to. It starts at pos (-1, none, when pos is negative)
     * and changes when a goods entry is picked from the dialog.
     */
    private int position = -1;


    /**
     * Start index from the launching Intent, or -1 when the extra is missing. It does not change
     * after initDatas, and it decides whether confirm closes the screen or resets the form.
     */
    private int pos = -1;

    /**
     * Goods entries that confirm edits in place and that the result Intent carries back.
     */
    private List<TallyLoadedItem.Goods> list = new ArrayList<>();


    /**
     * Starts the screen with request code 20004. The list is cast to Serializable, so its runtime
     * class must be serializable. A negative pos means no entry is preloaded.
     */
    public static void actionStartForResult(Activity activity, List<TallyLoadedItem.Goods> mList, int pos) {
        Intent intent = new Intent(activity, HandTallyActivity.class);
        intent.putExtra("list", (Serializable) mList);
        intent.putExtra("pos", pos);
        activity.startActivityForResult(intent, 20004);
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_hand_tally;
    }


    @Override
    protected void initTitle() {
        // The shared instance is pointed at this activity before the title and back button are
        // set.
        TitleManger titleManger = TitleManger.getInsetance();

        titleManger.setContext(this);
        titleManger.setTitle("手动点货");

        titleManger.setBack2();
    }

    @Override
    protected void initViews() {
        // Toggles the box-number field with the radio choice; the starting visibility comes from
        // the layout.
        rgItem.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_no://否
                        etBoxNum.setVisibility(View.GONE);
                        break;
                    case R.id.rb_yes://是
                        etBoxNum.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

    }

    @Override
    protected void initDatas() {

        // The -1 default sends the screen down the pick-from-dialog path.
        pos = getIntent().getIntExtra("pos", -1);
        list = (List<TallyLoadedItem.Goods>) getIntent().getSerializableExtra("list");

        // Preloads the entry; pos must also be below the list size, or get throws.
        if (pos >= 0) {
            position = pos;
            String name = list.get(pos).getName();
            String pro_num = list.get(pos).getPro_num();

            tvGoodsName.setText(name + "/" + pro_num);
            String loadedNum = list.get(pos).getLoadedNum();
            String num = list.get(pos).getNum();
            // Prefers the already entered loaded count over the planned num: num "10" with
            // loadedNum null shows "10", and with loadedNum "8" shows "8".
            if (loadedNum == null) {
                etGoodsNum.setText(num);
                // Reads the field's own length because num may be null, which setText shows as
                // empty; the cursor ends after the text.
                etGoodsNum.setSelection(etGoodsNum.getText().length());
            } else {
                etGoodsNum.setText(loadedNum);
                etGoodsNum.setSelection(loadedNum.length());
            }


            String loadePnum = list.get(pos).getLoadePnum();
            String pnum = list.get(pos).getPnum();
            // Same fallback for the piece count, without moving the cursor.
            if (loadePnum == null) {
                etGoodsPiece.setText(pnum);
            } else {
                etGoodsPiece.setText(loadePnum);
            }

        }

    }

    /**
     * Reached through the debounced listeners that the binding attaches to these three ids.
     */
    @OnClick({R.id.iv_goods_num, R.id.tv_goods_name, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_goods_num:
            case R.id.tv_goods_name:
                showSelected();
                break;
            // An entry must be picked, and both fields only have to be non-empty. The values are
            // stored as typed strings, with no numeric check.
            case R.id.tv_confirm://确认
                if (position < 0) {
                    ToastUtil.showToast("请选择货物");
                    return;
                }
                String goodsNum = etGoodsNum.getText().toString();
                String goodsPieceNum = etGoodsPiece.getText().toString();
                String num = list.get(position).getNum();
                String pnum = list.get(position).getPnum();
                if (TextUtils.isEmpty(goodsNum)) { //货物商品数量
                    ToastUtil.showToast("请输入货物数量");
                    return;
                }
                if (TextUtils.isEmpty(goodsPieceNum)) {//货物件数
                    ToastUtil.showToast("请输入货物件数");
                    return;
                }
                // Mutates the Goods object held in list, so the change survives a form reset and
                // is included in whatever list is returned later.
                list.get(position).setLoadedNum(goodsNum);
                list.get(position).setLoadePnum(goodsPieceNum);
                ToastUtil.showToast("录入成功");
                // When started with a valid pos, the screen returns the list and closes. Otherwise
                // it clears the inputs and the entry, so the next one has to be picked.
                if (pos >= 0) {
                    Intent intent = new Intent();
                    intent.putExtra("list", (Serializable) list);
                    // Result code 1 is used rather than RESULT_OK (-1), so the caller has to test
                    // for 1.
                    setResult(1, intent);
                    finish();
                } else {
                    // 清空输入准备下次使用
                    tvGoodsName.setText("");
                    etGoodsNum.setText("");
                    etGoodsPiece.setText("");
                    position = -1;
                }
                break;
        }
    }


    /**
     * Builds a new bottom dialog on each call. The choice is reported only through the item click
     * listener, which updates position and the form.
     */
    public void showSelected() {
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.popup_bottom_dialog, null);

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.popup_bottom_anim);
        WindowManager.LayoutParams params = window.getAttributes();
        // A full-width bottom sheet of content height.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setLayout(params.width, params.height);
        dialog.show();

        ImageView ivDismiss = (ImageView) dialog.findViewById(R.id.iv_dismiss);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv);
        ListView listView = (ListView) dialog.findViewById(R.id.listView);


        tvTitle.setText("请选择货物");
        // The adapter shares this list, so rows show the current entries.
        ListAdapter adapter = new ListAdapter(this, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                position = pos;
                tvGoodsName.setText(list.get(pos).getName() + "/" + list.get(pos).getPro_num());
                // Picking always loads the planned num and pnum, even if loaded values were
                // entered before, unlike initDatas.
                etGoodsNum.setText(list.get(pos).getNum());
                etGoodsNum.setSelection(etGoodsNum.getText().length());
                etGoodsPiece.setText(list.get(pos).getPnum());
                dialog.dismiss();
            }
        });

        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Shows each Goods entry as "name/pro_num" in the picker list.
     */
    private class ListAdapter extends BaseAdapter {
        private Context context;
        private List<TallyLoadedItem.Goods> mList = new ArrayList<>();

        public ListAdapter(Context context, List<TallyLoadedItem.Goods> mList) {
            this.context = context;
            this.mList = mList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row index serves as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder holder;
            // Inflates a row and caches its TextView in the tag only for new rows; recycled rows
            // reuse the holder.
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_goods_type2,
                        parent, false);
                holder.tvName = (TextView) view.findViewById(R.id.tv_name);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            String name = mList.get(position).getName();
            String pro_num = mList.get(position).getPro_num();
            holder.tvName.setText(name + "/" + pro_num);
            return view;
        }

        class ViewHolder {
            public TextView tvName;
        }
    }

    /**
     * Back returns the list with the same result code as confirm, so entries confirmed before
     * leaving are passed back too.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("list", (Serializable) list);
        setResult(1, intent);
        finish();
    }


}

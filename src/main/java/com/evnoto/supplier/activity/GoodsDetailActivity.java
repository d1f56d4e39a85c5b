/*
 * Shows the goods of one dispatch entry, lets the user edit each item's residue amounts, and
 * returns the edited list to the caller. initDatas requests the entries for staId and picks the
 * one at the passed position. Each goods item's residue values are copied into dispatchList as a
 * fixed baseline, while the item itself goes to the adapter for editing. Row watchers clamp input
 * to the baseline and write it into the item beans. The confirm click checks each item against its
 * baseline, then sends the list back with result code 1.
 */
package com.evnoto.supplier.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnoto.supplier.R;
import com.evnoto.supplier.api.BaseUrl;
import com.evnoto.supplier.api.HttpUtil;
import com.evnoto.supplier.entity.Dispatch;
import com.evnoto.supplier.entity.TallyTaskItem;
import com.evnoto.supplier.tools.PreferenceUtils;
import com.evnoto.supplier.tools.TitleManger;
import com.evnoto.supplier.tools.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class GoodsDetailActivity extends BaseActivity {

  @BindView(R.id.recycle_view)
  RecyclerView rvTask;
  private GoodsDetailAdapter adapter;
  private String staId = "";
  private int position = 0;
  /**
   * Baseline residue values per goods item, in the same order as list; filled once by initDatas
   * and never edited, it gives each row's upper limits and the comparison in onViewClicked.
   */
  private List<Dispatch> dispatchList = new ArrayList<>();
  /**
   * Goods items of the chosen entry; their residue fields hold the user's edits and are what is
   * returned to the caller.
   */
  private List<TallyTaskItem.Data.ListBean> list = new ArrayList<>();


  /**
   * Starts this screen with request code 20002; id is sent with the goods request and pos selects
   * which entry of the response is shown.
   */
  public static void actionStartForResult(Activity activity, String id, int pos) {
    Intent intent = new Intent(activity, GoodsDetailActivity.class);
    intent.putExtra("id", id);
    intent.putExtra("pos", pos);
    activity.startActivityForResult(intent, 20002);
  }

  @Override
  protected void initTitle() {
    TitleManger insetance = TitleManger.getInsetance();
    insetance.setContext(this);
    insetance.setTitle("货物详情");
    insetance.setBack();
  }

  @Override
  protected void initViews() {
    adapter = new GoodsDetailAdapter(this);
    rvTask.setLayoutManager(new LinearLayoutManager(this));
    rvTask.setAdapter(adapter);
  }

  @Override
  protected void initDatas() {
    // pos defaults to 0 when absent; it must index an entry of the response data or get(position)
    // below throws.
    staId = getIntent().getStringExtra("id");
    position = getIntent().getIntExtra("pos", 0);
    HttpUtil.createRequest(TAG, BaseUrl.getInstance().getDispatchGoodsData())
        .getDispatchGoodsData(PreferenceUtils.getInstance().getUserToken(), staId).enqueue(new Callback<TallyTaskItem>() {
          @Override
          public void onResponse(Call<TallyTaskItem> call, Response<TallyTaskItem> response) {
            // A missing body, as on an HTTP error status, is routed to onFailure so the user sees
            // the same network toast.
            if (response.body() == null) {
              onFailure(call, new HttpException(response));
              return;
            }
            // Code 1 means success here; any other code shows the server's message and leaves the
            // list empty.
            if (response.body().getCode() == 1) {
              list = response.body().getData().get(position).getGoods_list();
              // Each item's starting residues are parsed once into a Dispatch; num and piece must
              // be integer strings and weight and volume decimal strings, or parsing throws.
              for (int i = 0; i < list.size(); i++) {
                Dispatch dispatch = new Dispatch();
                dispatch.setNum(Integer.parseInt(list.get(i).getResidue_num()));
                dispatch.setPiece(Integer.parseInt(list.get(i).getResidue_pnum()));
                dispatch.setWeight(Double.parseDouble(list.get(i).getResidue_weight()));
                dispatch.setVolume(Double.parseDouble(list.get(i).getResidue_volume()));
                dispatchList.add(dispatch);
              }
              // From here list and the adapter's datas are the same list object, so edits made
              // through either name reach the beans returned by onViewClicked.
              adapter.setDatas(list);
            } else
              ToastUtil.showToast(response.body().getMsg());
          }

          @Override
          public void onFailure(Call<TallyTaskItem> call, Throwable t) {
            // Failure only shows a toast; the list stays as it was and the confirm click returns
            // it unchanged.
            ToastUtil.showToast("网络异常：货物详情获取失败");
          }
        });
  }

  @Override
  protected int attachLayoutRes() {
    return R.layout.activity_goods_detail;
  }


  public class GoodsDetailAdapter extends RecyclerView.Adapter {
    private boolean flag = true;
    private List<TallyTaskItem.Data.ListBean> datas = new ArrayList<>();
    private Context context;

    public GoodsDetailAdapter(Context context) {
      this.context = context;
    }

    /**
     * Keeps the given list by reference and redraws every row.
     */
    public void setDatas(List<TallyTaskItem.Data.ListBean> datas) {
      this.datas = datas;
      notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(context).inflate(R.layout.item_goods_detail, parent, false);
      return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
      final int position = pos;
      final ViewHolder viewHolder = (ViewHolder) holder;
      // A reused row still carries the watchers of the item it showed before; they go before its
      // fields are refilled, so they cannot write this item's values into that one.
      viewHolder.etLoadedPiece.removeTextChangedListener(viewHolder.pieceWatcher);
      viewHolder.etLoadedNum.removeTextChangedListener(viewHolder.numWatcher);
      viewHolder.etLoadedWeight.removeTextChangedListener(viewHolder.weightWatcher);
      viewHolder.etLoadedVolume.removeTextChangedListener(viewHolder.volumeWatcher);
      viewHolder.tvGoodsName.setText(datas.get(position).getGoods_name());
      viewHolder.tvGoodsType.setText(datas.get(position).getGood_type());
      viewHolder.tvGoodsPack.setText(datas.get(position).getPk_name());
      // The untouched remaining values are read once per bind and captured as upper limits for
      // this row's watchers; the fields show the values entered so far.
      final int num = dispatchList.get(position).getNum();
      final int piece = dispatchList.get(position).getPiece();
      final double weight = dispatchList.get(position).getWeight();
      final double volume = dispatchList.get(position).getVolume();

      viewHolder.tvGoodsPiece.setText(piece + "");
      // Fields are filled before this bind's watchers are added, so these setText calls do not
      // write back into the beans.
      viewHolder.etLoadedPiece.setText(datas.get(position).getResidue_pnum());
      viewHolder.etLoadedPiece.setSelection(datas.get(position).getResidue_pnum().length());
      viewHolder.tvGoodsNum.setText(num + "");
      viewHolder.etLoadedNum.setText(datas.get(position).getResidue_num());
      // A baseline weight of 0.0 shows "--KG" and leaves the weight field's text as it was.
      // Otherwise the field shows the entered weight reparsed, so "12" appears as "12.0". Volume
      // follows the same rule with "--m³".
      if (weight == 0.0)
        viewHolder.tvGoodsWeight.setText("--KG");
      else {
        viewHolder.tvGoodsWeight.setText(weight + "KG");
        viewHolder.etLoadedWeight.setText(Double.parseDouble(datas.get(position).getResidue_weight()) + "");
      }
      if (volume == 0.0)
        viewHolder.tvGoodsVolume.setText("--m³");
      else {
        viewHolder.tvGoodsVolume.setText(volume  + "m³");
        viewHolder.etLoadedVolume.setText(Double.parseDouble(datas.get(position).getResidue_volume()) + "");
      }

      // Input above the limit is replaced by the limit, empty input is stored as "0", and anything
      // else is stored as typed. With piece 5, typing "8" sets the text to "5". That setText runs
      // this method again, and since 5 is not above 5, "5" is stored.
      viewHolder.etLoadedPiece.addTextChangedListener(viewHolder.pieceWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
          if (!TextUtils.isEmpty(editable.toString())) {
            String i = editable.toString();
            if (Double.parseDouble(i) > piece) {
              viewHolder.etLoadedPiece.setText(piece + "");
              viewHolder.etLoadedPiece.setSelection(String.valueOf(piece).length());
            } else {
              datas.get(position).setResidue_pnum(i);
              list.get(position).setResidue_pnum(i);
            }
          } else {
            datas.get(position).setResidue_pnum("0");
            list.get(position).setResidue_pnum("0");
          }
        }
      });

      viewHolder.etLoadedNum.addTextChangedListener(viewHolder.numWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
          if (!TextUtils.isEmpty(editable.toString())) {
            String i = editable.toString();
            if (Double.parseDouble(i) > num) {
              viewHolder.etLoadedNum.setText(num + "");
              viewHolder.etLoadedNum.setSelection(String.valueOf(num).length());
            } else {
              datas.get(position).setResidue_num(i);
              list.get(position).setResidue_num(i);
            }
          } else {
            datas.get(position).setResidue_num("0");
            list.get(position).setResidue_num("0");
          }
        }
      });

      viewHolder.etLoadedWeight.addTextChangedListener(viewHolder.weightWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
          // A lone "." is treated like empty input and stored as "0", since Double.parseDouble
          // would throw on it.
          if (!TextUtils.isEmpty(editable.toString()) && !".".equals(editable.toString())) {
            String i = editable.toString();
            if (Double.parseDouble(i) > weight) {
              // The limit is written in Double's string form, so a limit of 20 appears as "20.0"
              // with the cursor placed after it.
              viewHolder.etLoadedWeight.setText(weight + "");
              viewHolder.etLoadedWeight.setSelection(String.valueOf(weight).length());
            } else {
              datas.get(position).setResidue_weight(i);
              list.get(position).setResidue_weight(i);
            }
          } else {
            datas.get(position).setResidue_weight("0");
            list.get(position).setResidue_weight("0");
          }
        }
      });

      viewHolder.etLoadedVolume.addTextChangedListener(viewHolder.volumeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
          if (!TextUtils.isEmpty(editable.toString()) && !".".equals(editable.toString())) {
            String i = editable.toString();
            if (Double.parseDouble(i) > volume) {
              viewHolder.etLoadedVolume.setText(volume + "");
              viewHolder.etLoadedVolume.setSelection(String.valueOf(volume).length());
            } else {
              datas.get(position).setResidue_volume(i);
              list.get(position).setResidue_volume(i);
            }
          } else {
            datas.get(position).setResidue_volume("0");
            list.get(position).setResidue_volume("0");
          }
        }
      });
    }

    @Override
    public int getItemCount() {
      return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.et_loaded_num)
      EditText etLoadedNum;
      @BindView(R.id.et_loaded_piece)
      EditText etLoadedPiece;
      @BindView(R.id.et_loaded_volume)
      EditText etLoadedVolume;
      @BindView(R.id.et_loaded_weight)
      EditText etLoadedWeight;
      @BindView(R.id.tv_goods_name)
      TextView tvGoodsName;
      @BindView(R.id.tv_goods_num)
      TextView tvGoodsNum;
      @BindView(R.id.tv_goods_pack)
      TextView tvGoodsPack;
      @BindView(R.id.tv_goods_piece)
      TextView tvGoodsPiece;
      @BindView(R.id.tv_goods_type)
      TextView tvGoodsType;
      @BindView(R.id.tv_goods_volume)
      TextView tvGoodsVolume;
      @BindView(R.id.tv_goods_weight)
      TextView tvGoodsWeight;
      /**
       * The watchers last added in onBindViewHolder, kept so the next bind of this holder can
       * remove them.
       */
      TextWatcher pieceWatcher, numWatcher, weightWatcher, volumeWatcher;

      public ViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
      }
    }
  }

  /**
   * For each item the entered residues are compared with the baseline. A toast shows when exactly
   * one of piece and num changed, or when both changed while weight and volume both stayed the
   * same.
   */
  @OnClick(R.id.tv_sure)
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_sure:
        for (int i = 0; i < list.size(); i++) {
          int num = Integer.parseInt(list.get(i).getResidue_num());
          int piece = Integer.parseInt(list.get(i).getResidue_pnum());
          double weight = Double.parseDouble(list.get(i).getResidue_weight());
          double volume = Double.parseDouble(list.get(i).getResidue_volume());
          int num2 = dispatchList.get(i).getNum();
          int piece2 = dispatchList.get(i).getPiece();
          double weight2 = dispatchList.get(i).getWeight();
          double volume2 = dispatchList.get(i).getVolume();
          // Example: baseline piece 10 and num 4, entered piece 6 and num 4, gives piece != piece2
          // and num == num2, so the toast shows. In the branch where piece is unchanged, piece ==
          // piece2 always holds, so a change of num alone shows it too.
          if (piece != piece2)
            if (num == num2)
              show();
            else if (weight == weight2 && volume == volume2)
              show();
            else {
            }
          else if (num != num2)
            if (piece == piece2)
              show();
            else if (weight == weight2 && volume == volume2)
              show();
            else {
            }
          else {
          }
        }
        // The check only shows toasts; whatever it found, the list is returned with result code 1
        // and the screen closes.
        Intent it = new Intent();
        // The list's runtime class, and each bean in it, must be Serializable for this extra to be
        // written.
        it.putExtra("list", (Serializable) list);
        setResult(1, it);
        finish();
        break;
    }
  }

  /**
   * The toast states the rule: if not everything is dispatched at once, the remaining pieces and
   * count must both be above 0, and at least one of weight and volume must be above 0.
   */
  public void show() {
    ToastUtil.showToast("如未一次性调度完，则剩余件数和数量必须都大于0，重量和体积必须有一个大于0");
  }
}

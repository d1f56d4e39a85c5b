/*
 * Edits one Car through a form whose option grids, seek bar and text pairs, type radio group and
 * ETC labels each write into the car field as the user picks. initDatas loads the option lists
 * first; only after they arrive, and only when a vehicle_id was passed, getCar replaces car with
 * the stored vehicle and marks its choices. Pressing done runs save, which checks the fields in
 * order, copies the text values into car and posts it as JSON, closing the screen on success.
 */
package com.evnoto.supplier.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnoto.supplier.R;
import com.evnoto.supplier.adapter.CarInfoItemAdapter;
import com.evnoto.supplier.api.BaseUrl;
import com.evnoto.supplier.api.HttpUtil;
import com.evnoto.supplier.entity.ApiResponse;
import com.evnoto.supplier.entity.Car;
import com.evnoto.supplier.entity.CarInfo;
import com.evnoto.supplier.tools.PreferenceUtils;
import com.evnoto.supplier.tools.TitleManger;
import com.evnoto.supplier.tools.ToastUtil;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 添加车辆 / 编辑车辆: the vehicle form, saved as a Car (weights in kg, sizes in cm).
 */
public class AddCarActivity extends BaseActivity {

    @BindView(R.id.et_cph)
    EditText etCph;
    @BindView(R.id.et_all_weight)
    EditText etAllWeight;
    @BindView(R.id.et_allow_weight)
    EditText etAllowWeight;
    @BindView(R.id.et_long)
    EditText etLong;
    @BindView(R.id.et_width)
    EditText etWidth;
    @BindView(R.id.et_high)
    EditText etHigh;
    @BindView(R.id.tv_cllx)
    TextView tvCarType;
    @BindView(R.id.has_etc)
    TextView tvHas;
    @BindView(R.id.no_etc)
    TextView tvNo;
    @BindView(R.id.rv_power)
    RecyclerView rvPower;
    @BindView(R.id.rv_zhou)
    RecyclerView rvZhou;
    @BindView(R.id.rv_single)
    RecyclerView rvSingle;
    @BindView(R.id.rv_color)
    RecyclerView rvColor;
    @BindView(R.id.rv_use)
    RecyclerView rvUse;
    @BindView(R.id.sb_all_weight)
    SeekBar sbAllWeight;
    @BindView(R.id.sb_allow_weight)
    SeekBar sbAllowWeight;
    @BindView(R.id.sb_long)
    SeekBar sbLong;
    @BindView(R.id.sb_width)
    SeekBar sbWidth;
    @BindView(R.id.sb_high)
    SeekBar sbHigh;
    @BindView(R.id.rb_z)
    RadioButton rbZ;
    @BindView(R.id.rb_j)
    RadioButton rbJ;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.btn_done)
    Button btnDone;
    @BindView(R.id.layout_open)
    LinearLayout open;
    @BindView(R.id.layout_close)
    LinearLayout close;
    @BindView(R.id.layout_more)
    LinearLayout more;

    /**
     * Collects every choice as it is made; getCar replaces it whole with the stored vehicle, which
     * save then sends, so fields the form never shows are kept.
     */
    private Car car = new Car();
    /**
     * Null or empty means a new vehicle; it decides the title and whether getCar runs.
     */
    private String vehicleId;
    /**
     * getCar reads these lists when marking choices, so it must be set first; initDatas ensures
     * that by calling getCar only after setting it.
     */
    private CarInfo info;
    /**
     * One adapter per option grid; each stays empty until initDatas fills it.
     */
    private CarInfoItemAdapter powerAdapter, zhouAdapter, singleAdapter, colorAdapter, useAdapter;

    /**
     * @param vehicleId the vehicle to change, "" to add one
     */
    public static void actionStart(Context context, String vehicleId) {
        Intent intent = new Intent(context, AddCarActivity.class);
        // Read back in initTitle under the same vehicle_id key.
        intent.putExtra("vehicle_id", vehicleId);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_add_car;
    }

    @Override
    protected void initTitle() {
        // Read here because initTitle runs before initDatas, and both the title and the data
        // loading need it.
        vehicleId = getIntent().getStringExtra("vehicle_id");
        TitleManger titleManger = TitleManger.getInsetance();
        titleManger.setContext(this);
        titleManger.setTitle(TextUtils.isEmpty(vehicleId) ? "添加车辆" : "编辑车辆");
        titleManger.setBack();
    }

    @Override
    protected void initViews() {
        // Each grid's click stores the picked option's id on car; position and filter are not
        // used.
        powerAdapter = options(rvPower, new CarInfoItemAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position, int id, String filter) {
                car.setDynamic_type(id);
            }
        });
        zhouAdapter = options(rvZhou, new CarInfoItemAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position, int id, String filter) {
                car.setAxle_num(id);
            }
        });
        singleAdapter = options(rvSingle, new CarInfoItemAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position, int id, String filter) {
                // Emission, plate color and van use are stored as strings, so id 2 becomes "2";
                // power type and axle count stay ints.
                car.setEmission(id + "");
            }
        });
        colorAdapter = options(rvColor, new CarInfoItemAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position, int id, String filter) {
                car.setPlate_color(id + "");
            }
        });
        useAdapter = options(rvUse, new CarInfoItemAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position, int id, String filter) {
                car.setVan_use(id + "");
            }
        });
        // Each pair shows one value, e.g. dragging the total-weight bar to 4000 writes "4000" into
        // its field.
        link(sbAllWeight, etAllWeight);
        link(sbAllowWeight, etAllowWeight);
        link(sbLong, etLong);
        link(sbWidth, etWidth);
        link(sbHigh, etHigh);
        // Picking a type also shows its label in the type row and folds the group away; the check
        // call in getCar goes through here too.
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // 1-大车 0-小车
                car.setVehicle_type(checkedId == R.id.rb_z ? 1 : 0);
                tvCarType.setText(checkedId == R.id.rb_z ? rbZ.getText() : rbJ.getText());
                rgType.setVisibility(View.GONE);
            }
        });
    }

    private CarInfoItemAdapter options(RecyclerView rv, CarInfoItemAdapter.OnItemClickLitener listener) {
        CarInfoItemAdapter adapter = new CarInfoItemAdapter(this, rv);
        adapter.setOnItemClickLitener(listener);
        // Options are laid out three per row.
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        rv.setAdapter(adapter);
        return adapter;
    }

    /**
     * The seek bar and the text field show the same value: moving one sets the other.
     */
    private void link(final SeekBar sb, final EditText et) {
        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags write the text; when the text watcher moves the bar, fromUser is
                // false, so the two listeners don't keep calling each other.
                if (fromUser) {
                    et.setText(String.valueOf(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field puts the bar at 0, and decimals are cut, so "12.7" sets 12;
                // SeekBar itself clamps values above its maximum.
                sb.setProgress(s.length() == 0 ? 0 : (int) Double.parseDouble(s.toString()));
            }
        });
    }

    @Override
    protected void initDatas() {
        // Loads the choice lists for all five grids; editing has to wait for them, since marking a
        // vehicle's choices needs them.
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().carInfo())
                .carInfo(PreferenceUtils.getInstance().getUserToken())
                .enqueue(new Callback<ApiResponse<CarInfo>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<CarInfo>> call, Response<ApiResponse<CarInfo>> response) {
                        if (response.body().getCode() == 1) {
                            info = response.body().getData();
                            powerAdapter.setData(info.getDynamic_type());
                            zhouAdapter.setData(info.getAxle_num());
                            singleAdapter.setData(info.getEmission());
                            colorAdapter.setData(info.getPlate_color());
                            useAdapter.setData(info.getVan_use());
                            // getCar starts only from here, so info is already set when its
                            // response is handled.
                            if (!TextUtils.isEmpty(vehicleId)) {
                                getCar();
                            }
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<CarInfo>> call, Throwable t) {
                        ToastUtil.showToast("网络异常：获取车辆信息选项失败");
                    }
                });
    }

    /**
     * 获取要编辑的车辆并填入表单
     */
    private void getCar() {
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().vehicleDetail())
                .vehicleDetail(PreferenceUtils.getInstance().getUserToken(), vehicleId)
                .enqueue(new Callback<ApiResponse<Car>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Car>> call, Response<ApiResponse<Car>> response) {
                        if (response.body().getCode() != 1) {
                            ToastUtil.showToast(response.body().getMsg());
                            return;
                        }
                        // From here on the stored vehicle is the object that save fills and sends.
                        car = response.body().getData();
                        etCph.setText(car.getNum());
                        // Setting these texts fires the text watchers, so each seek bar follows
                        // its field.
                        etAllWeight.setText(car.getTotal_weight());
                        etAllowWeight.setText(car.getMaxWeight());
                        etLong.setText(car.getVehicle_length());
                        etWidth.setText(car.getVehicle_width());
                        etHigh.setText(car.getVehicle_height());
                        // Any type other than 0 maps to rb_z; the check fires the group's
                        // listener, which records the type and shows the label.
                        rgType.check(car.getVehicle_type() == 0 ? R.id.rb_j : R.id.rb_z);
                        if (car.getIsetc() != null) {
                            // Reuses the click handler so the ETC flag and both label colors are
                            // set together; a null flag leaves the ETC choice untouched.
                            onViewClicked(car.getIsetc().equals("1") ? tvHas : tvNo);
                        }
                        // Int ids are turned into text so every group is matched the same way,
                        // e.g. axle count 3 selects the option whose id is 3.
                        select(powerAdapter, info.getDynamic_type(), car.getDynamic_type() + "");
                        select(zhouAdapter, info.getAxle_num(), car.getAxle_num() + "");
                        select(singleAdapter, info.getEmission(), car.getEmission());
                        select(colorAdapter, info.getPlate_color(), car.getPlate_color());
                        select(useAdapter, info.getVan_use(), car.getVan_use());
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<Car>> call, Throwable t) {
                        ToastUtil.showToast("网络异常：获取车辆信息失败");
                    }
                });
    }

    /**
     * Marks only the option whose id, as text, equals the given id and clears the rest; with no
     * match none stays selected; the list is then handed back to the adapter to redraw.
     */
    private void select(CarInfoItemAdapter adapter, List<CarInfo.CInfo> list, String id) {
        for (CarInfo.CInfo item : list) {
            item.setSelect((item.getId() + "").equals(id));
        }
        adapter.setData(list);
    }

    @OnClick({R.id.has_etc, R.id.no_etc, R.id.btn_done, R.id.layout_open, R.id.layout_close, R.id.layout_cllx,
            R.id.tv_example_all, R.id.tv_example_allow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.has_etc:
            case R.id.no_etc:
                // Both ETC labels share this branch: the tapped one sets the flag, "1" for has and
                // "0" for none, and takes the main color while the other turns gray.
                car.setIsetc(view == tvHas ? "1" : "0");
                tvHas.setTextColor(getColor(view == tvHas ? R.color.colorMain : R.color.colorGray));
                tvNo.setTextColor(getColor(view == tvNo ? R.color.colorMain : R.color.colorGray));
                break;
            case R.id.btn_done:
                save();
                break;
            case R.id.layout_open:
            case R.id.layout_close:
                // The open row shows the extra fields and swaps itself for the close row; the
                // close row reverses that.
                boolean opening = view == open;
                more.setVisibility(opening ? View.VISIBLE : View.GONE);
                open.setVisibility(opening ? View.GONE : View.VISIBLE);
                close.setVisibility(opening ? View.VISIBLE : View.GONE);
                break;
            case R.id.layout_cllx:
                // The type row toggles the radio group; choosing a type hides it again.
                rgType.setVisibility(rgType.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.tv_example_all:
                example("总质量见行驶证副页“总质量”一栏，单位kg");
                break;
            case R.id.tv_example_allow:
                example("额定载质量见行驶证副页“核定载质量”一栏，单位kg");
                break;
        }
    }

    /**
     * Shows where a weight is found, in a dialog whose one button only dismisses it.
     */
    private void example(String text) {
        new AlertDialog.Builder(this, R.style.MyAlertDialogStyle).setTitle("示例").setMessage(text)
                .setPositiveButton("知道了", null).show();
    }

    /**
     * Checks run in order and stop at the first failure, so only one message is shown per tap.
     */
    private void save() {
        String num = etCph.getText().toString().trim();
        String allWeight = etAllWeight.getText().toString();
        String allowWeight = etAllowWeight.getText().toString();
        if (TextUtils.isEmpty(num)) {
            ToastUtil.showToast("请输入车牌号");
            return;
        }
        if (TextUtils.isEmpty(allWeight)) {
            ToastUtil.showToast("请输入总质量");
            return;
        }
        if (TextUtils.isEmpty(allowWeight)) {
            ToastUtil.showToast("请输入额定载质量");
            return;
        }
        // Both weights are compared as numbers, e.g. 5000 rated load against 4500 total is
        // refused; equal values pass.
        if (Double.parseDouble(allowWeight) > Double.parseDouble(allWeight)) {
            ToastUtil.showToast("额定载质量不能大于总质量");
            return;
        }
        if (TextUtils.isEmpty(etLong.getText()) || TextUtils.isEmpty(etWidth.getText()) || TextUtils.isEmpty(etHigh.getText())) {
            ToastUtil.showToast("请输入货箱内长、宽、高");
            return;
        }
        // -1 means no type button is checked, which for a new vehicle lasts until the user picks
        // one.
        if (rgType.getCheckedRadioButtonId() == -1) {
            ToastUtil.showToast("请选择车辆类型");
            return;
        }
        // Form values are copied only after every check passes, so a refused save leaves car
        // unchanged.
        car.setNum(num);
        car.setTotal_weight(allWeight);
        car.setMaxWeight(allowWeight);
        car.setVehicle_length(etLong.getText().toString());
        car.setVehicle_width(etWidth.getText().toString());
        car.setVehicle_height(etHigh.getText().toString());
        // The whole car goes as one JSON string, including the option ids and ETC flag set by the
        // listeners; the screen closes only on code 1.
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().vehicleSave())
                .vehicleSave(PreferenceUtils.getInstance().getUserToken(), new Gson().toJson(car))
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        if (response.body().getCode() == 1) {
                            ToastUtil.showToast("保存成功");
                            finish();
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        ToastUtil.showToast("网络异常：保存车辆失败");
                    }
                });
    }
}

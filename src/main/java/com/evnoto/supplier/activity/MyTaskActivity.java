/*
 * Shows the signed-in user's tasks as four swipeable tabs (plan, undo, done, reject) and sends
 * filter criteria to them as a broadcast. The radio buttons and the pager are kept in step by two
 * listeners, each moving the other. The search box, the slide-in filter dialog and its reset
 * button all build the same "task" broadcast from the filter fields held on this activity. Those
 * fields are the shared state: the dialog fills its inputs from them when it opens and writes them
 * back on confirm. The permission callback re-asks or sends the user to system settings when
 * storage or location access is refused.
 */
package com.evnoto.supplier.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.icu.text.SimpleDateFormat;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.evnoto.supplier.R;
import com.evnoto.supplier.adapter.NavPagerAdapter;
import com.evnoto.supplier.api.BaseUrl;
import com.evnoto.supplier.api.HttpUtil;
import com.evnoto.supplier.dialog.ListDialog;
import com.evnoto.supplier.entity.ApiResponse;
import com.evnoto.supplier.entity.CarRequire;
import com.evnoto.supplier.entity.CarType;
import com.evnoto.supplier.fragment.TaskDoneFragment;
import com.evnoto.supplier.fragment.TaskPlanFragment;
import com.evnoto.supplier.fragment.TaskRejectFragment;
import com.evnoto.supplier.fragment.TaskUndoFragment;
import com.evnoto.supplier.tools.PreferenceUtils;
import com.evnoto.supplier.tools.TitleManger;
import com.evnoto.supplier.tools.ToastUtil;
import com.evnoto.supplier.view.CustomViewPager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 我的任务
 */

public class MyTaskActivity extends BaseActivity {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rb_plan)
    RadioButton rbPlan;
    @BindView(R.id.rb_undo)
    RadioButton rbUndo;
    @BindView(R.id.rb_done)
    RadioButton rbDone;
    @BindView(R.id.rb_reject)
    RadioButton rbReject;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    /**
     * Pager holding the four task fragments; page index 0..3 matches the radio buttons plan, undo,
     * done, reject.
     */
    @BindView(R.id.view_page)
    CustomViewPager viewPager;
    /**
     * Report entry; shown only when the stored user type is "1", and then only while the undo tab
     * is selected.
     */
    @BindView(R.id.layout_report)
    RelativeLayout layout_report;
    /**
     * Fetched once in initViews and reused to show and hide the soft keyboard for the search box.
     */
    private InputMethodManager inputManager;
    //权限提示对话框
    private AlertDialog mDialog;

    // 运单号
    private String billNum = "";

    // 发货地
    private String send = "";

    // 收货地
    private String receive = "";

    // 发货单位
    private String company = "";

    // 运输要求
    private String transLog = "";

    // 车型
    private String carType = "";

    // 最小件数
    private String pieceMin = "";

    // 最大件数
    private String pieceMax = "";

    // 最小重量
    private String weightMin = "";

    // 最大重量
    private String weightMax = "";

    // 最小体积
    private String volumeMin = "";

    // 最大体积
    private String volumeMax = "";

    // 开始时间
    private String startTime = "";

    // 结束时间
    private String endTime = "";

    /**
     * Set after a keyword search is broadcast, so the next edit of the search box sends one
     * broadcast with an empty company, then clears itself.
     */
    private boolean isSearch = false;
    /**
     * Rebuilt on every tap of a time field, so its selection callback always writes into the field
     * that opened it.
     */
    private TimePickerView timePickerView;
    /**
     * User type read from preferences in initViews; only the value "1" enables the report entry.
     */
    private String type = "";
    //未操作页的定位
    private int position = 0;
    //运输计划页的定位
    private int position2 = 0;
    //定位到哪个tab
    private int top = 0;

    /**
     * Starts this screen. "top" chooses the tab (0 plan, 1 undo, 2 done, 3 reject). "pos" goes to
     * the plan fragment when top is 0 and to the undo fragment otherwise; e.g. actionStart(ctx, 3,
     * 1) opens the undo tab and passes 3 to TaskUndoFragment.
     */
    public static void actionStart(Context context, int pos, int top) {
        Intent intent = new Intent(context, MyTaskActivity.class);
        intent.putExtra("pos", pos);
        intent.putExtra("top", top);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_task;
    }

    @Override
    protected void initTitle() {
        TitleManger tm = TitleManger.getInsetance();
        tm.setContext(this);
        tm.setTitle("我的任务");
        tm.setBack();
    }

    @Override
    protected void initDatas() {
    }

    /**
     * Builds the pager and wires the tab, pager and search listeners; the fragments are created
     * here with the start positions read from the intent.
     */
    @Override
    protected void initViews() {
        // A missing extra defaults to 0, so a plain start opens the plan tab with both positions
        // at 0.
        top = getIntent().getIntExtra("top", 0);
        if (top == 0) {
            position2 = getIntent().getIntExtra("pos", 0);
        } else {
            position = getIntent().getIntExtra("pos", 0);
        }
        // The report entry starts visible for type "1"; the tab listener then hides it on every
        // tab except undo.
        type = PreferenceUtils.getInstance().getType();
        if (type.equals("1")) {
            layout_report.setVisibility(View.VISIBLE);
        } else {
            layout_report.setVisibility(View.GONE);
        }
        // Order matters: list index equals pager page and the case numbers used below.
        List<Fragment> datas = new ArrayList<>();
        datas.add(new TaskPlanFragment(position2));
        datas.add(new TaskUndoFragment(position));
        datas.add(new TaskDoneFragment());
        datas.add(new TaskRejectFragment());

        NavPagerAdapter adapter = new NavPagerAdapter(getSupportFragmentManager());
        adapter.setData(datas);
        viewPager.setAdapter(adapter);

        // A limit of 5 exceeds the four pages, so no fragment is dropped while paging and each
        // keeps its state and its broadcast listening.
        viewPager.setOffscreenPageLimit(5);

        // Tab taps move the pager without animation. For type "1" the report entry is shown only
        // on undo; for other types it stays hidden, since initViews hid it and only the undo case
        // would touch it.
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_plan:
                        viewPager.setCurrentItem(0, false);
                        if (type.equals("1")) {
                            layout_report.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.rb_undo:
                        viewPager.setCurrentItem(1, false);
                        if (type.equals("1")) {
                            layout_report.setVisibility(View.VISIBLE);
                        } else {
                            layout_report.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.rb_done:
                        viewPager.setCurrentItem(2, false);
                        if (type.equals("1")) {
                            layout_report.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.rb_reject:
                        viewPager.setCurrentItem(3, false);
                        if (type.equals("1")) {
                            layout_report.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // Set before jumping to the start tab so swipes and the initial selection keep the radio
        // buttons in step.
        viewPager.setOnPageChangeListener(onPagerChangerListener);
        viewPager.setCurrentItem(top);
        // Checks the radio button matching the start tab; an out-of-range "top" leaves no button
        // checked by this code.
        switch (top) {
            case 0:
                rbPlan.setChecked(true);
                rbUndo.setChecked(false);
                break;
            case 1:
                rbUndo.setChecked(true);
                break;
            case 2:
                rbDone.setChecked(true);
                rbUndo.setChecked(false);
                break;
            case 3:
                rbReject.setChecked(true);
                rbUndo.setChecked(false);
                break;
            default:
                break;
        }

        //输入法管理
        inputManager = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Enter on the keyboard runs the same keyword search as the search button. The check on
        // ACTION_UP makes one key press trigger only one search, not one on press and one on
        // release.
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    // This local shadows the company field, so the keyword is broadcast but the
                    // dialog's stored company filter is not changed.
                    String company = etSearch.getText().toString();
                    if (TextUtils.isEmpty(company)) {
                        ToastUtil.showToast("请输入发货单位名称");
                    } else {
                        //隐藏键盘
                        inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                        // Dropping focus stops the field from taking input until it is tapped
                        // again; the click handler for et_search restores focus and the keyboard.
                        etSearch.setFocusable(false);

                        isSearch = true;

                        // Every other filter comes from the fields last confirmed in the dialog,
                        // so the keyword narrows the current filter set.
                        Intent intent = new Intent("task");
                        intent.putExtra("billNum", billNum);
                        intent.putExtra("send", send);
                        intent.putExtra("receive", receive);
                        intent.putExtra("company", company);
                        intent.putExtra("transLog", transLog);
                        intent.putExtra("pieceMin", pieceMin);
                        intent.putExtra("pieceMax", pieceMax);
                        intent.putExtra("weightMin", weightMin);
                        intent.putExtra("weightMax", weightMax);
                        intent.putExtra("volumeMin", volumeMin);
                        intent.putExtra("volumeMax", volumeMax);
                        intent.putExtra("startTime", startTime);
                        intent.putExtra("endTime", endTime);
                        sendBroadcast(intent);
                    }
                }

                // Returning false lets the EditText handle the key as usual after the search is
                // sent.
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Only the first edit after a search resets it; further typing sends nothing until
                // the next search.
                if (isSearch) {
                    isSearch = false;

                    // Empty company in the broadcast undoes the keyword search while keeping the
                    // dialog filters.
                    String company = "";
                    Intent intent = new Intent("task");
                    intent.putExtra("billNum", billNum);
                    intent.putExtra("send", send);
                    intent.putExtra("receive", receive);
                    intent.putExtra("company", company);
                    intent.putExtra("transLog", transLog);
                    intent.putExtra("pieceMin", pieceMin);
                    intent.putExtra("pieceMax", pieceMax);
                    intent.putExtra("weightMin", weightMin);
                    intent.putExtra("weightMax", weightMax);
                    intent.putExtra("volumeMin", volumeMin);
                    intent.putExtra("volumeMax", volumeMax);
                    intent.putExtra("startTime", startTime);
                    intent.putExtra("endTime", endTime);
                    sendBroadcast(intent);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Mirrors swipes onto the radio buttons; checking a button fires the tab listener, which also
     * updates the report entry for the new page.
     */
    ViewPager.OnPageChangeListener onPagerChangerListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    rbPlan.setChecked(true);
                    break;
                case 1:
                    rbUndo.setChecked(true);
                    break;
                case 2:
                    rbDone.setChecked(true);
                    break;
                case 3:
                    rbReject.setChecked(true);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    /**
     * One handler for the search box, the search text, both filter triggers and the report entry.
     */
    @OnClick({R.id.iv_screen, R.id.tv_search, R.id.tv_screen, R.id.tv_report, R.id.et_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_search:
                // Focus was turned off after the last search, so both focus flags are set again
                // before requesting focus and the keyboard.
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();

                //显示键盘
                inputManager.showSoftInput(etSearch, 0);
                break;
            case R.id.tv_search:
                // Same search as the Enter key: an empty box only shows a toast; otherwise the
                // keyboard is hidden, isSearch is set and the keyword is broadcast as company.
                String company = etSearch.getText().toString();
                if (TextUtils.isEmpty(company)) {
                    ToastUtil.showToast("请输入发货单位名称");
                } else {
                    //隐藏键盘
                    inputManager.hideSoftInputFromWindow(etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    etSearch.setFocusable(false);

                    isSearch = true;

                    Intent intent = new Intent("task");
                    intent.putExtra("billNum", billNum);
                    intent.putExtra("send", send);
                    intent.putExtra("receive", receive);
                    intent.putExtra("company", company);
                    intent.putExtra("transLog", transLog);
                    intent.putExtra("pieceMin", pieceMin);
                    intent.putExtra("pieceMax", pieceMax);
                    intent.putExtra("weightMin", weightMin);
                    intent.putExtra("weightMax", weightMax);
                    intent.putExtra("volumeMin", volumeMin);
                    intent.putExtra("volumeMax", volumeMax);
                    intent.putExtra("startTime", startTime);
                    intent.putExtra("endTime", endTime);
                    sendBroadcast(intent);
                }
                break;
            case R.id.iv_screen:
            case R.id.tv_screen:
                showRightDialog();
                break;
            case R.id.tv_report:
                // Opens the report screen with two empty values and "1"; their meaning lies in
                // AbnormalReportActivity.
                AbnormalReportActivity.actionStart(this, "", "", "1");
                break;
            default:
                break;
        }
    }

    /**
     * 筛选
     */
    public void showRightDialog() {
        // Builds a fresh filter dialog on every open; it only survives between opens through the
        // activity fields it reads and writes.
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.popup_right_dialog_bill, null);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.RIGHT);
        // 设置显示动画
        window.setWindowAnimations(R.style.popup_right_anim);

        // Wrap-content width with full height and right gravity gives a side panel that slides in
        // with the right animation style.
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();

        final EditText etTransNum = dialog.findViewById(R.id.et_trans_num);
        final EditText etGo = dialog.findViewById(R.id.et_go);
        final EditText etLocate = dialog.findViewById(R.id.et_locate);
        final EditText etFrom = dialog.findViewById(R.id.et_from);
        final TextView tvCar = dialog.findViewById(R.id.tv_car);
        final EditText etPieceMin = dialog.findViewById(R.id.et_min_piece);
        final EditText etPieceMax = dialog.findViewById(R.id.et_max_piece);
        final EditText etWeightMin = dialog.findViewById(R.id.et_min_weight);
        final EditText etWeightMax = dialog.findViewById(R.id.et_max_weight);
        final EditText etVolumeMin = dialog.findViewById(R.id.et_min_v);
        final EditText etVolumeMax = dialog.findViewById(R.id.et_max_v);
        Button btnRelease = dialog.findViewById(R.id.btn_release);
        Button btnSure = dialog.findViewById(R.id.btn_sure);

        final TextView tvTrans = dialog.findViewById(R.id.tv_trans);
        final TextView tvStartTime = dialog.findViewById(R.id.tv_start);
        final TextView tvEndTime = dialog.findViewById(R.id.tv_end);

        /**
         * 获取车辆需求
         */
        tvCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Loads the car type list from the server each time the field is tapped,
                // authenticated with the stored user token.
                HttpUtil.createRequest(TAG, BaseUrl.getInstance().carType())
                        .carType(PreferenceUtils.getInstance().getUserToken())
                        .enqueue(new Callback<ApiResponse<CarRequire>>() {
                            @Override
                            public void onResponse(Call<ApiResponse<CarRequire>> call, Response<ApiResponse<CarRequire>> response) {
                                // An empty body is sent to onFailure, so both cases show the same
                                // network toast.
                                if (response.body() == null) {
                                    onFailure(call, new HttpException(response));
                                    return;
                                }
                                // Code 1 is success: the returned list is shown in a ListDialog;
                                // any other code shows the server message.
                                if (response.body().getCode() == 1) {
                                    List<CarType> datas = response.body().getData().getCar_require();

                                    ListDialog carDialog = new ListDialog(MyTaskActivity.this, R.style.MyDialog, datas);
                                    carDialog.show();
                                    carDialog.setOnSureClickListener(new ListDialog.OnSureClickListener() {
                                        @Override
                                        public void sureClick(int pos, String transId, String transName) {
                                            // The chosen id goes to transLog, which is what the
                                            // broadcasts send, and the name to carType, which only
                                            // refills tvCar. Both change at once, before the
                                            // confirm button is pressed.
                                            transLog = transId;
                                            carType = transName;

                                            tvCar.setText(transName);
                                        }
                                    });

                                } else {
                                    ToastUtil.showToast(response.body().getMsg());
                                }
                            }

                            @Override
                            public void onFailure(Call<ApiResponse<CarRequire>> call, Throwable t) {
                                ToastUtil.showToast("网络异常：获取车辆类型失败");
                            }
                        });
            }
        });

        // Inputs are refilled from the last confirmed values, so reopening the dialog shows the
        // active filters.
        etTransNum.setText(billNum);
        etGo.setText(send);
        etLocate.setText(receive);
        etFrom.setText(company);
        tvCar.setText(carType);
        etPieceMin.setText(pieceMin);
        etPieceMax.setText(pieceMax);
        etWeightMin.setText(weightMin);
        etWeightMax.setText(weightMax);
        etVolumeMin.setText(volumeMin);
        etVolumeMax.setText(volumeMax);
        tvStartTime.setText(startTime);
        tvEndTime.setText(endTime);

        // Clears the inputs and every filter field, then broadcasts the all-empty set at once; the
        // dialog stays open.
        btnRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etTransNum.setText("");
                etGo.setText("");
                etLocate.setText("");
                etFrom.setText("");
                tvCar.setText("");
                etPieceMin.setText("");
                etPieceMax.setText("");
                etWeightMin.setText("");
                etWeightMax.setText("");
                etVolumeMin.setText("");
                etVolumeMax.setText("");
                tvStartTime.setText("");
                tvEndTime.setText("");

                billNum = "";
                send = "";
                receive = "";
                company = "";
                transLog = "";
                carType = "";
                pieceMin = "";
                pieceMax = "";
                weightMin = "";
                weightMax = "";
                volumeMin = "";
                volumeMax = "";
                startTime = "";
                endTime = "";

                Intent intent = new Intent("task");
                intent.putExtra("billNum", billNum);
                intent.putExtra("send", send);
                intent.putExtra("receive", receive);
                intent.putExtra("company", company);
                intent.putExtra("transLog", transLog);
                intent.putExtra("pieceMin", pieceMin);
                intent.putExtra("pieceMax", pieceMax);
                intent.putExtra("weightMin", weightMin);
                intent.putExtra("weightMax", weightMax);
                intent.putExtra("volumeMin", volumeMin);
                intent.putExtra("volumeMax", volumeMax);
                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", endTime);
                sendBroadcast(intent);
            }
        });

        // Confirm copies the inputs into the fields, broadcasts them and closes the dialog. Car
        // type is not read here, since the list selection already stored transLog and carType.
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All values stay as raw text; the min/max pairs and times are not parsed or
                // compared, so a min larger than its max is sent as typed.
                billNum = etTransNum.getText().toString();
                send = etGo.getText().toString();
                receive = etLocate.getText().toString();
                company = etFrom.getText().toString();
                pieceMin = etPieceMin.getText().toString();
                pieceMax = etPieceMax.getText().toString();
                weightMin = etWeightMin.getText().toString();
                weightMax = etWeightMax.getText().toString();
                volumeMin = etVolumeMin.getText().toString();
                volumeMax = etVolumeMax.getText().toString();
                startTime = tvStartTime.getText().toString();
                endTime = tvEndTime.getText().toString();

                // Same extra keys as the search and reset broadcasts, so a receiver of the "task"
                // action gets one shape from all three paths.
                Intent intent = new Intent("task");
                intent.putExtra("billNum", billNum);
                intent.putExtra("send", send);
                intent.putExtra("receive", receive);
                intent.putExtra("company", company);
                intent.putExtra("transLog", transLog);
                intent.putExtra("pieceMin", pieceMin);
                intent.putExtra("pieceMax", pieceMax);
                intent.putExtra("weightMin", weightMin);
                intent.putExtra("weightMax", weightMax);
                intent.putExtra("volumeMin", volumeMin);
                intent.putExtra("volumeMax", volumeMax);
                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", endTime);
                sendBroadcast(intent);

                dialog.dismiss();
            }
        });

        tvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker must be built with this TextView before show, because the selection
                // callback captured at build time writes the result into it.
                showTimePicker(tvStartTime);
                timePickerView.show(tvStartTime);
            }
        });

        tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimePicker(tvEndTime);
                timePickerView.show(tvEndTime);
            }
        });
    }

    /**
     * 日期选择器
     */
    public void showTimePicker(final TextView view) {
        // The picker opens on the current time, limited to the range set below.
        Calendar create = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based: 0 is January and 11 is December, so the range runs from
        // the first day of 2020 to the last day of 2030.
        startDate.set(2020, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 11, 31);

        // The type flags show year, month, day, hour and minute and hide seconds, so picked values
        // match the minute format of getTimes.
        timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                view.setText(getTimes(date));
            }
        }).setType(new boolean[]{true, true, true, true, true, false})// 显示年月日时分
                .setLabel("年", "月", "日", "时", "分", "秒")//设置年月日时分秒标签
                .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(true)//是否显示为对话框样式
                .setDividerColor(Color.DKGRAY)//设置分割线的颜色
                .setContentSize(18)
                .setDate(create)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setDecorView(null)
                .build();
    }

    /**
     * Formats as year-month-day hour:minute with zero padding and a 24-hour clock, e.g. 9:05 in
     * the morning becomes "09:05" after the date.
     */
    public String getTimes(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles request code 1, which is also the code used when permissions are asked again
        // from the dialog below.
        if (requestCode == 1) {
            for (int i = 0; i < permissions.length; i++) {
                // 不同意
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    // True when the user refused but may still be asked, so the dialog requests
                    // again; false, e.g. after "don't ask again", leads to the system settings
                    // page instead.
                    boolean shouldShowPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                    if (shouldShowPermission) {
                        mDialog = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle).setTitle("授权管理").setMessage("该应用需要存储、定位权限才能正常使用")
                                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (mDialog != null && mDialog.isShowing()) {
                                            mDialog.dismiss();
                                        }
                                        // Asks again for storage and fine location with code 1, so
                                        // the answer comes back to this method.
                                        ActivityCompat.requestPermissions(MyTaskActivity.this, new String[]{
                                                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION},
                                                1);
                                    }
                                }).setCancelable(false).show();
                    } else {
                        mDialog = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle).setTitle("授权管理").setMessage("该应用需要存储、定位权限才能正常使用")
                                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (mDialog != null && mDialog.isShowing()) {
                                            mDialog.dismiss();
                                        }
                                        // Opens this app's details page in system settings; result
                                        // code 2 has no handler in this class.
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                                        startActivityForResult(intent, 2);
                                    }
                                }).setCancelable(false).show();
                    }
                    // Stops at the first refused permission, so only one dialog is shown however
                    // many were refused.
                    return;
                }
            }
        }
    }
}

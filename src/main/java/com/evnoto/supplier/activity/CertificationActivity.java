/*
 * Runs a two-step real-name certification screen: step one collects both sides of an identity card
 * with name and number, step two collects a vehicle licence (front and back), vehicle details and
 * a driving licence, then submits everything in one request. A tapped photo slot sets image, a
 * popup leads through a permission check to the camera or gallery, and onActivityResult hands the
 * file to luBanPress, which compresses and uploads it. Each upload stores the server path in a
 * field and may start a recognition call that fills the form and sets one of the ver flags. The
 * tv_two handler reads those fields and flags. It submits directly when the recognised vehicle
 * data matches the record loaded by getData; otherwise, after confirmation, it updates the record
 * first and then submits.
 */
package com.evnoto.supplier.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evnoto.supplier.R;
import com.evnoto.supplier.api.BaseUrl;
import com.evnoto.supplier.api.HttpUtil;
import com.evnoto.supplier.dialog.CerConfigDialog;
import com.evnoto.supplier.dialog.CerSuccessDialog;
import com.evnoto.supplier.dialog.NormalDialog;
import com.evnoto.supplier.entity.ApiResponse;
import com.evnoto.supplier.entity.CardItem;
import com.evnoto.supplier.entity.DriverCard;
import com.evnoto.supplier.entity.IdCard;
import com.evnoto.supplier.entity.SingleCarInfo;
import com.evnoto.supplier.entity.TravelCard;
import com.evnoto.supplier.entity.UpLoadResult;
import com.evnoto.supplier.tools.PreferenceUtils;
import com.evnoto.supplier.tools.TitleManger;
import com.evnoto.supplier.tools.ToastUtil;
import com.evnoto.supplier.tools.Utils;
import com.evnoto.supplier.view.UpDateIconPop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CertificationActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_step)
    TextView tvStep;
    @BindView(R.id.tv_car_info)
    TextView tvCarInfo;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.layout_person)
    LinearLayout layoutPerson;
    @BindView(R.id.layout_car)
    LinearLayout layoutCar;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.iv_front)
    ImageView ivFront;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.iv_front_car)
    ImageView ivFrontCar;
    @BindView(R.id.iv_back_car)
    ImageView ivBackCar;
    @BindView(R.id.tv_car_color)
    TextView tvCarColor;
    @BindView(R.id.tv_car_no)
    TextView tvCarNo;
    @BindView(R.id.tv_car_date)
    TextView tvCarDate;
    @BindView(R.id.tv_car_owner)
    TextView tvCarOwner;
    @BindView(R.id.tv_car_weight)
    TextView tvCarWeight;
    @BindView(R.id.iv_driver)
    ImageView ivDriver;
    @BindView(R.id.tv_driver_date)
    TextView tvDriverDate;
    @BindView(R.id.tv_driver_end_date)
    TextView tvDriverEndDate;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;

    /**
     * Current step: 1 shows layoutPerson, 2 shows layoutCar; only the tv_one and tv_two branches
     * of onViewClicked change it, and tv_two reads it to choose between advancing and submitting.
     */
    private int page = 1;
    /**
     * Which document the next photo is for: 1 ID front, 2 ID back, 3 licence front, 4 licence
     * back, 5 driving licence. luBanPress takes its value when the photo comes back, so a slot
     * tapped while that upload is in flight does not change where its path goes.
     */
    private int image = 0;
    private int selectType = 0;//1颜色2车主3准驾车型
    /**
     * Request codes for the photo flow: the first two route results in onActivityResult, the last
     * two route answers in onRequestPermissionsResult.
     */
    private static final int REQUEST_CAPTURE = 100;
    private static final int REQUEST_PICK = 101;
    private static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 103;  //读写权限
    private static final int CAMERA_REQUEST_CODE = 104;  //相机权限
    /**
     * Recognition flags set by getIdInfo, getCarInfo and getDriverInfo. They are assigned only
     * true in this class, so one successful recognition keeps its step unlocked even after that
     * photo is replaced.
     */
    private boolean ver = false;
    private boolean ver2 = false;
    private boolean ver3 = false;
    private String name = "";
    private String idNo = "";
    /**
     * The vehicle record's plate number, colour id, colour name and total weight as loaded by
     * getData. They are not changed afterwards, so tv_two can compare them with the current values
     * to detect a mismatch.
     */
    private String cn = "", cId = "", cc = "", cw = "";
    /**
     * Current vehicle values shown on screen. getData seeds them, the colour and owner pickers
     * overwrite colour and owner, and getCarInfo overwrites number, date and weight from the
     * recognised licence.
     */
    private String colorId = "", carColor = "", carNo = "", carDate = "", ownerId = "", carOwner = "", carWeight = "";
    private String driverDate = "", driverEndDate = "", typeId = "", driverType = "";
    /**
     * Server-side paths returned by the uploads. An empty string means that document has not been
     * uploaded yet, and tv_two checks exactly that.
     */
    private String idFrontUrl = "", idBackUrl = "", carFrontUrl = "", carBackUrl = "", driverUrl = "";
    /**
     * Output file for the camera. gotoCamera creates it and onActivityResult reads it back,
     * because the capture result is found through this file rather than through the returned
     * intent.
     */
    private File tempFile;
    /**
     * Option lists for CerConfigDialog; showDialog passes one of them according to selectType.
     * getData appends to the first two from the configuration response.
     */
    private List<CardItem.Item> plateList = new ArrayList<>();
    private List<CardItem.Item> licenseList = new ArrayList<>();
    private List<CardItem.Item> approveList = new ArrayList<>();
    /**
     * Holds the permission-rationale dialog so its own button can dismiss it before asking again.
     */
    private AlertDialog mDialog;

    /**
     * Launches this screen from another activity with a plain explicit intent and no extras.
     */
    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, CertificationActivity.class));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_certification;
    }

    @Override
    protected void initTitle() {
        // The title helper is shared, so it is pointed at this activity before the title text and
        // back button are set on it.
        TitleManger insetance = TitleManger.getInsetance();
        insetance.setContext(this);
        insetance.setTitle("实名认证");
        insetance.setBack();
    }

    @Override
    protected void initDatas() {
    }

    @Override
    protected void initViews() {
        // Loading starts as soon as the views exist, so the vehicle record and the picker options
        // are usually ready before the user reaches step two.
        getData();
    }

    public void getData() {
        // Sends two independent asynchronous requests, one for the user's vehicle record and one
        // for picker options. Their callbacks may finish in either order and touch disjoint
        // fields.
        HttpUtil.createRequest(BaseUrl.getInstance().getSingleCarInfo())
                .getSingleCarInfo(PreferenceUtils.getInstance().getUserToken())
                .enqueue(new Callback<ApiResponse<SingleCarInfo>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<SingleCarInfo>> call, Response<ApiResponse<SingleCarInfo>> response) {
                        // A missing body is passed to onFailure wrapped in an HttpException, so it
                        // gets the same log entry and network-error toast as a transport failure.
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        // A code of 1 means success. Any other code shows the server's message and
                        // leaves every field at its empty default.
                        if (response.body().getCode() == 1) {
                            // Each value is copied into both the reference field (cId, cc, cn, cw)
                            // and the editable field. Null becomes "" in both, so the later
                            // isEmpty and equals calls in tv_two do not fail on null and an absent
                            // value compares equal to itself.
                            colorId = response.body().getData().getPlate_color();
                            cId = colorId;
                            if (cId == null) {
                                cId = "";
                                colorId = "";
                            }
                            carColor = response.body().getData().getPlate_color_n();
                            cc = carColor;
                            if (cc == null) {
                                cc = "";
                                carColor = "";
                            }
                            tvCarColor.setText(carColor);
                            carNo = response.body().getData().getNum();
                            cn = carNo;
                            if (cn == null) {
                                cn = "";
                                carNo = "";
                            }
                            tvCarNo.setText(carNo);
                            carWeight = response.body().getData().getTotal_weight();
                            cw = carWeight;
                            if (cw == null) {
                                cw = "";
                                carWeight = "";
                            }
                            // The weight view is filled from cw, which holds the same value as
                            // carWeight at this point.
                            tvCarWeight.setText(cw);
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<SingleCarInfo>> call, Throwable throwable) {
                        Log.e("单车供应商车辆信息", throwable.toString());
                        ToastUtil.showToast("网络异常：获取单车供应商车辆信息失败");
                    }
                });
        HttpUtil.createRequest(BaseUrl.getInstance().getCerConfig())
                .getCerConfig(PreferenceUtils.getInstance().getUserToken())
                .enqueue(new Callback<ApiResponse<CardItem>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<CardItem>> call, Response<ApiResponse<CardItem>> response) {
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            // Either list may be absent in the response; a null list is skipped
                            // and that picker's options stay as they were.
                            if (response.body().getData().getPlate_color() != null) {
                                plateList.addAll(response.body().getData().getPlate_color());
                            }
                            if (response.body().getData().getLicense_type() != null) {
                                licenseList.addAll(response.body().getData().getLicense_type());
                                // Pre-selects the first licence-type entry as the owner value so
                                // step two starts with a default that passes the non-empty check
                                // in tv_two.
                                ownerId = licenseList.get(0).getId();
                                carOwner = licenseList.get(0).getName();
                                tvCarOwner.setText(carOwner);
                            }
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<CardItem>> call, Throwable throwable) {
                        Log.e("配置参数", throwable.toString());
                        ToastUtil.showToast("网络异常：获取配置参数失败");
                    }
                });
    }

    /**
     * Required because Context.getColor(int), used when switching steps, exists only from API
     * level 23.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick({2131231036, 2131231010, 2131231752, 2131231861, 2131231037, 2131231011, 2131231111, 2131231619,
            2131231623, 2131231620, 2131231625, 2131231029, 2131231672, 2131231673, 2131231626})
    public void onViewClicked(View view) {
        // Photo slots record which document they are for and open the photo-source popup. Colour
        // and owner set selectType before showDialog reads it. tv_one and tv_two move between
        // steps.
        switch (view.getId()) {
            case R.id.iv_back:
                // image must be set before the popup, because luBanPress reads it when the photo
                // comes back to choose the upload endpoint and target field.
                image = 2;
                showPop();
                break;
            case R.id.iv_back_car:
                image = 4;
                showPop();
                break;
            case R.id.iv_driver:
                image = 5;
                showPop();
                break;
            case R.id.iv_front:
                image = 1;
                showPop();
                break;
            case R.id.iv_front_car:
                image = 3;
                showPop();
                break;
            case R.id.layout_car_manager:
                CarManagementActivity.actionStart(this);
                break;
            case R.id.tv_car_color:
                selectType = 1;
                showDialog();
                break;
            case R.id.tv_car_owner:
                selectType = 2;
                showDialog();
                break;
            case R.id.tv_one:
                // Returning to step one only swaps visibility and styling; uploaded paths,
                // recognised values and flags are all kept, so tapping tv_two again re-runs the
                // step-one checks against them.
                if (page != 1) {
                    page = 1;
                    tvStep.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
                    tvCarInfo.setTextColor(getColor(R.color.colorGray));
                    tvTwo.setText("下一步");
                    layoutCar.setVisibility(View.GONE);
                    layoutPerson.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_two:
                // These locals shadow the name and idNo fields. The edited text, not the
                // recognised values, is what both submission paths send, and the mismatch path's
                // nested callbacks capture these locals.
                final String name = etName.getText().toString();
                final String idNo = etNumber.getText().toString();
                final String weightText = tvCarWeight.getText().toString();
                // Step one checks run in a fixed order, and the first failure shows its toast and
                // stops: both ID sides uploaded, name and number non-empty, number format valid,
                // then the front side recognised (ver).
                if (page == 1) {
                    if (idFrontUrl.isEmpty() || idBackUrl.isEmpty()) {
                        ToastUtil.showToast("请上传身份证件");
                        return;
                    }
                    if (name.isEmpty() || idNo.isEmpty()) {
                        ToastUtil.showToast("请完善身份信息");
                        return;
                    }
                    // Format only: the number is not compared with the recognised idNo field, so
                    // an edited number that passes the pattern is accepted.
                    if (!isIdCardNum(idNo)) {
                        ToastUtil.showToast("身份证号格式不正确");
                        return;
                    }
                    if (!ver) {
                        ToastUtil.showToast("身份信息认证失败");
                        return;
                    }
                    page = 2;
                    tvStep.setBackground(getResources().getDrawable(R.drawable.bg_circle_main));
                    tvCarInfo.setTextColor(getColor(R.color.colorMain));
                    tvTwo.setText("提交认证");
                    layoutPerson.setVisibility(View.GONE);
                    layoutCar.setVisibility(View.VISIBLE);
                } else {
                    // Step two checks, in order: both licence sides, the licence fields, the
                    // driving-licence photo, its fields, then both recognition flags. Each failure
                    // toasts and returns.
                    if (carFrontUrl.isEmpty() || carBackUrl.isEmpty()) {
                        ToastUtil.showToast("请上传行驶证");
                        return;
                    }
                    // Weight is tested through the text view's content rather than the carWeight
                    // field.
                    if (carColor.isEmpty() || carNo.isEmpty() || carDate.isEmpty()
                            || carOwner.isEmpty() || weightText.isEmpty()) {
                        ToastUtil.showToast("请完善行驶证信息");
                        return;
                    }
                    if (driverUrl.isEmpty()) {
                        ToastUtil.showToast("请上传驾驶证");
                        return;
                    }
                    if (driverDate.isEmpty() || driverEndDate.isEmpty() || driverType.isEmpty()) {
                        ToastUtil.showToast("请完善驾驶证信息");
                        return;
                    }
                    if (!ver2) {
                        ToastUtil.showToast("行驶证信息认证失败");
                        return;
                    }
                    if (!ver3) {
                        ToastUtil.showToast("驾驶证信息认证失败");
                        return;
                    }
                    // Direct submission happens only when colour id, plate number and weight all
                    // equal the record loaded at start. Example: the record holds plate "A1" and
                    // recognition also reads "A1" with the same colour and weight, so this branch
                    // sends the record values cn, cId and cw. If recognition reads "A2", the else
                    // branch asks before changing anything.
                    if (cId.equals(colorId) && cn.equals(carNo) && cw.equals(carWeight)) {
                        // The argument order must match the commitCer declaration in the API
                        // interface: ID front/back paths, number, name, licence paths, plate,
                        // registration date, colour id, weight, owner id, then the driving-licence
                        // path, its two dates and the approved type.
                        HttpUtil.createRequest(BaseUrl.getInstance().commitCer())
                                .commitCer(PreferenceUtils.getInstance().getUserToken(), idFrontUrl, idBackUrl, idNo, name,
                                        carFrontUrl, carBackUrl, cn, carDate, cId, cw, ownerId,
                                        driverUrl, driverDate, driverEndDate, driverType)
                                .enqueue(new Callback<ApiResponse>() {
                                    @Override
                                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                        if (response.body() == null) {
                                            onFailure(call, new HttpException(response));
                                            return;
                                        }
                                        // A non-1 code shows the server message and leaves the
                                        // screen open, so the user can change data and tap submit
                                        // again.
                                        if (response.body().getCode() != 1) {
                                            ToastUtil.showToast(response.body().getMsg());
                                            return;
                                        }
                                        // This dialog closes the screen on its confirm button.
                                        CerSuccessDialog cerSuccessDialog = new CerSuccessDialog(CertificationActivity.this, R.style.MyDialog);
                                        cerSuccessDialog.show();
                                        cerSuccessDialog.setOnSureClickListener(new CerSuccessDialog.OnSureClickListener() {
                                            @Override
                                            public void sureClick() {
                                                finish();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(Call<ApiResponse> call, Throwable throwable) {
                                        Log.e("提交认证", throwable.toString());
                                        ToastUtil.showToast("网络异常：提交失败");
                                    }
                                });
                    } else {
                        // If the user does not confirm, nothing is sent and the screen stays on
                        // step two.
                        NormalDialog normalDialog = new NormalDialog(this, R.style.MyDialog, "车辆信息与行驶证信息不符，是否修改车辆信息？");
                        normalDialog.show();
                        normalDialog.setOnSureClickListener(new NormalDialog.OnSureClickListener() {
                            @Override
                            public void sureClick() {
                                // Updates the vehicle record with the licence's number, colour and
                                // weight, then submits in the success callback. Submission is
                                // skipped if this update fails.
                                HttpUtil.createRequest(BaseUrl.getInstance().changeCarInfo())
                                        .changeCarInfo(PreferenceUtils.getInstance().getUserToken(), carNo, colorId, carWeight)
                                        .enqueue(new Callback<ApiResponse>() {
                                            @Override
                                            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                                if (response.body() == null) {
                                                    onFailure(call, new HttpException(response));
                                                    return;
                                                }
                                                if (response.body().getCode() != 1) {
                                                    ToastUtil.showToast(response.body().getMsg());
                                                    return;
                                                }
                                                // This submission sends the current values (carNo,
                                                // colorId, carWeight), which the record now holds
                                                // after the update, rather than the reference copies
                                                // loaded at start.
                                                HttpUtil.createRequest(BaseUrl.getInstance().commitCer())
                                                        .commitCer(PreferenceUtils.getInstance().getUserToken(), idFrontUrl, idBackUrl, idNo, name,
                                                                carFrontUrl, carBackUrl, carNo, carDate, colorId, carWeight, ownerId,
                                                                driverUrl, driverDate, driverEndDate, driverType)
                                                        .enqueue(new Callback<ApiResponse>() {
                                                            @Override
                                                            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                                                if (response.body() == null) {
                                                                    onFailure(call, new HttpException(response));
                                                                    return;
                                                                }
                                                                if (response.body().getCode() != 1) {
                                                                    ToastUtil.showToast(response.body().getMsg());
                                                                    return;
                                                                }
                                                                CerSuccessDialog cerSuccessDialog = new CerSuccessDialog(CertificationActivity.this, R.style.MyDialog);
                                                                cerSuccessDialog.show();
                                                                // Here the screen is closed on any dismissal of the
                                                                // success dialog, including a cancel, not just on
                                                                // its confirm button.
                                                                cerSuccessDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                                    @Override
                                                                    public void onDismiss(DialogInterface dialogInterface) {
                                                                        finish();
                                                                    }
                                                                });
                                                            }

                                                            @Override
                                                            public void onFailure(Call<ApiResponse> call, Throwable throwable) {
                                                                Log.e("提交认证", throwable.toString());
                                                                ToastUtil.showToast("网络异常：提交失败");
                                                            }
                                                        });
                                            }

                                            @Override
                                            public void onFailure(Call<ApiResponse> call, Throwable throwable) {
                                                Log.e("修改车辆信息", throwable.toString());
                                                ToastUtil.showToast("网络异常：修改失败");
                                            }
                                        });
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * Accepts either 15 digits, or 17 digits followed by a digit or an upper- or lower-case X. For
     * example, "12345678901234567X" passes, while "1234567890123456" (16 digits) and
     * "12345678901234567Y" fail. A null argument throws, because matches is called on it.
     */
    public static boolean isIdCardNum(String num) {
        if (!num.matches("^\\d{15}$|^\\d{17}[0-9Xx]$")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds a new picker over the list for the current selectType. A confirmed choice writes both
     * the id sent to the server and the name shown. The three ifs are exclusive because selectType
     * holds one value, and any other value shows nothing.
     */
    public void showDialog() {
        if (selectType == 1) {
            CerConfigDialog cerConfigDialog = new CerConfigDialog(this, R.style.MyDialog, plateList);
            cerConfigDialog.show();
            cerConfigDialog.setOnSureClickListener(new CerConfigDialog.OnSureClickListener() {
                @Override
                public void sureClick(int position, String id, String name) {
                    colorId = id;
                    carColor = name;
                    tvCarColor.setText(carColor);
                }
            });
        }
        if (selectType == 2) {
            CerConfigDialog cerConfigDialog = new CerConfigDialog(this, R.style.MyDialog, licenseList);
            cerConfigDialog.show();
            cerConfigDialog.setOnSureClickListener(new CerConfigDialog.OnSureClickListener() {
                @Override
                public void sureClick(int position, String id, String name) {
                    ownerId = id;
                    carOwner = name;
                    tvCarOwner.setText(carOwner);
                }
            });
        }
        if (selectType == 3) {
            CerConfigDialog cerConfigDialog = new CerConfigDialog(this, R.style.MyDialog, approveList);
            cerConfigDialog.show();
            cerConfigDialog.setOnSureClickListener(new CerConfigDialog.OnSureClickListener() {
                @Override
                public void sureClick(int position, String id, String name) {
                    typeId = id;
                    driverType = name;
                    tvCarType.setText(driverType);
                }
            });
        }
    }

    private UpDateIconPop upDateIconPop;

    /**
     * A new popup is created on every call and kept in upDateIconPop, so itemsOnClick dismisses
     * the one that is currently showing. It is anchored at bottom centre using viewLine only as a
     * window token.
     */
    public void showPop() {
        upDateIconPop = new UpDateIconPop(this, itemsOnClick);
        //显示窗口 设置layout在PopupWindow中显示的位置
        upDateIconPop.showAtLocation(viewLine,
                Gravity.CENTER | Gravity.BOTTOM, 0, 0);
    }

    //为弹出窗口pop的布局设置事件
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each button first checks its permission. Without it, the system prompt opens and
            // onRequestPermissionsResult continues the flow; with it, the camera or gallery opens
            // immediately.
            switch (v.getId()) {
                case R.id.btn_take_photo://跳转到相机
                    if (ContextCompat.checkSelfPermission(CertificationActivity.this, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(CertificationActivity.this, new String[]{
                                Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
                    } else {
                        gotoCamera();
                    }
                    break;
                case R.id.btn_chose://跳转到相册
                    //判断用户是否已经授予了读写内存卡的权限
                    if (ContextCompat.checkSelfPermission(CertificationActivity.this,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        //自动申请权限
                        ActivityCompat.requestPermissions(CertificationActivity.this, new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE}, READ_EXTERNAL_STORAGE_REQUEST_CODE);
                    } else {//已授权
                        gotoPhoto();
                    }
                    break;
                default:
                    break;
            }
            // The popup closes after any click, including one on the default branch, whether or
            // not a permission prompt was shown.
            upDateIconPop.dismiss();
        }
    };

    /**
     * Called after the system prompt. The arrays are walked in parallel, and each requested
     * permission either opens the matching picker when granted or, when denied, may show a
     * rationale.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == READ_EXTERNAL_STORAGE_REQUEST_CODE) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    // The rationale dialog appears only when the system says one should be shown.
                    // After a permanent denial that call returns false, so nothing appears and the
                    // tap has no visible effect.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        AlertDialog.Builder localBuilder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
                                .setTitle("授权管理")
                                .setMessage("该功能需要存储权限才能正常使用")
                                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface paramDialogInterface,
                                                        int paramInt) {
                                        // The non-cancellable rationale dialog is dismissed before
                                        // the new request so it does not stay on top of the system
                                        // prompt.
                                        if (mDialog != null && mDialog.isShowing()) {
                                            mDialog.dismiss();
                                        }
                                        ActivityCompat.requestPermissions(CertificationActivity.this, new String[]{
                                                Manifest.permission.READ_EXTERNAL_STORAGE}, READ_EXTERNAL_STORAGE_REQUEST_CODE);
                                    }
                                });
                        // The shown dialog is kept in mDialog so the button handler above can
                        // close it.
                        mDialog = localBuilder.setCancelable(false).show();
                    }
                } else {
                    // Permission granted: continue straight to the gallery. image still holds the
                    // slot chosen before the prompt.
                    gotoPhoto();
                }
            }
        }
        // Same handling as the storage branch, for the camera permission, ending in gotoCamera
        // when granted.
        if (requestCode == CAMERA_REQUEST_CODE) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        AlertDialog.Builder localBuilder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
                                .setTitle("授权管理")
                                .setMessage("该功能需要相机权限才能正常使用")
                                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface paramDialogInterface,
                                                        int paramInt) {
                                        if (mDialog != null && mDialog.isShowing()) {
                                            mDialog.dismiss();
                                        }
                                        ActivityCompat.requestPermissions(CertificationActivity.this, new String[]{
                                                Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
                                    }
                                });
                        mDialog = localBuilder.setCancelable(false).show();
                    }
                } else {
                    gotoCamera();
                }
            }
        }
    }

    /**
     * 跳转到相册
     */
    private void gotoPhoto() {
        Log.d("跳转到相册", "*****************打开图库********************");
        // ACTION_PICK on the external images collection; the result arrives in onActivityResult
        // under REQUEST_PICK with the chosen item's URI in the intent data.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(intent, "请选择图片"), REQUEST_PICK);//跳转到相册
    }

    /**
     * 跳转到相机
     */
    private void gotoCamera() {
        Log.d("跳转到照相机", "*****************打开相机********************");
        // The file lives in the app's own external files directory under image/ and is named by
        // the current time in milliseconds, so each capture gets a new name. checkDirPath creates
        // the folder if needed.
        tempFile = new File(checkDirPath(getExternalFilesDir(null).getPath() + "/image/"),
                System.currentTimeMillis() + ".jpg");
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//跳转到拍照界面
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // setFlags replaces any existing flags on the intent; this grant lets the camera app
            // write to the content URI.
            intentFromCapture.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Log.e("参数", "com.evnoto.supplier.fileProvider");
            // getUriForFile throws IllegalArgumentException unless a FileProvider with this
            // authority is declared and its configured paths cover tempFile.
            Uri uriForFile = FileProvider.getUriForFile(CertificationActivity.this, "com.evnoto.supplier.fileProvider", tempFile);
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
        } else {
            // Before Android 7.0 a plain file URI is accepted by the camera app.
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intentFromCapture, REQUEST_CAPTURE);
    }

    /**
     * 该方法会判读dirPath是否为空，如果不为空，
     * 则判读目录是否存在，不存在则自动创建路径对应的文件夹
     */
    public static String checkDirPath(String dirPath) {
        // Empty or null input returns "" without touching the file system. Otherwise missing
        // parent folders are created, the result of mkdirs is not checked, and the same path
        // string is returned.
        if (TextUtils.isEmpty(dirPath)) {
            return "";
        }
        File dirFile = new File(dirPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return dirPath;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only the two photo request codes are handled, and only with RESULT_OK; a cancelled
        // capture or pick does nothing and leaves the slot unchanged.
        switch (requestCode) {
            case REQUEST_CAPTURE: //调用照相机返回图片文件
                if (resultCode == RESULT_OK) {
                    // The captured image is located through tempFile, because camera apps given
                    // EXTRA_OUTPUT may return a null intent.
                    String path = Utils.getRealFilePathFromUri(CertificationActivity.this, Uri.fromFile(tempFile));
                    luBanPress(path);
                }
                break;
            case REQUEST_PICK://调用相册返回图片文件
                if (resultCode == RESULT_OK) {
                    // For a gallery pick the content URI comes from the returned intent and is
                    // turned into a file path by Utils.getRealFilePathFromUri.
                    String path = Utils.getRealFilePathFromUri(CertificationActivity.this, intent.getData());
                    luBanPress(path);
                }
                break;
        }
    }

    /**
     * 使用鲁班压缩
     */
    private void luBanPress(String path) {
        // This local shadows the image field for the compression and upload callbacks below.
        final int image = this.image;
        // The output folder is the source file's own folder, up to and including the last slash;
        // for "/a/b/c.jpg" this gives "/a/b/".
        String targetDir = path.substring(0, path.lastIndexOf("/") + 1);
        // Luban compresses asynchronously and reports through the listener. ignoreBy sets a size
        // threshold in kilobytes below which the file is passed through uncompressed, and launch
        // starts the work.
        Luban.with(this)
                .load(path)
                .ignoreBy(100)
                .setTargetDir(targetDir)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                        Log.e("Luban--", "onStart: 压缩开始");
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The endpoint depends on the slot: 1 and 2 go to the ID-card URL,
                                // 3 and 4 to the vehicle-licence URL, 5 to the driving-licence
                                // URL. All three use the uploadIdCard service method.
                                String url = "";
                                if (image == 1 || image == 2) {
                                    url = BaseUrl.getInstance().uploadIdCard();
                                }
                                if (image == 3 || image == 4) {
                                    url = BaseUrl.getInstance().uploadTravelCard();
                                }
                                if (image == 5) {
                                    url = BaseUrl.getInstance().uploadDriverCard();
                                }
                                // The compressed file is sent as a multipart form part named
                                // "file", keeping its file name.
                                RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
                                MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                                HttpUtil.createRequest(TAG, url)
                                        .uploadIdCard(PreferenceUtils.getInstance().getUserToken(), body)
                                        .enqueue(new Callback<ApiResponse<UpLoadResult>>() {
                                            @Override
                                            public void onResponse(Call<ApiResponse<UpLoadResult>> call, Response<ApiResponse<UpLoadResult>> response) {
                                                // A null body is ignored silently here: no toast and
                                                // no field changes.
                                                if (response.body() != null) {
                                                    if (response.body().getCode() == 1) {
                                                        // The server returns a base url and a path. The
                                                        // preview loads url + path, but only the path is
                                                        // stored, and that path is what the recognition
                                                        // calls and the submission send.
                                                        String url = response.body().getData().getUrl();
                                                        String path = response.body().getData().getPath();
                                                        // Only the front side triggers ID recognition, which
                                                        // fills name and number and sets ver. The back side
                                                        // is only stored and previewed.
                                                        if (image == 1) {
                                                            idFrontUrl = path;
                                                            Glide.with(CertificationActivity.this).load(url + path).into(ivFront);
                                                            getIdInfo(idFrontUrl);
                                                        }
                                                        if (image == 2) {
                                                            ToastUtil.showToast("上传成功");
                                                            idBackUrl = path;
                                                            Glide.with(CertificationActivity.this).load(url + path).into(ivBack);
                                                        }
                                                        // Licence recognition needs both sides, so whichever
                                                        // upload finishes second calls getCarInfo. Example:
                                                        // front arrives first, carBackUrl is empty, so only
                                                        // the toast shows; when the back arrives,
                                                        // carFrontUrl is set and recognition runs with both
                                                        // paths. Re-uploading either side later runs
                                                        // recognition again.
                                                        if (image == 3) {
                                                            carFrontUrl = path;
                                                            Glide.with(CertificationActivity.this).load(url + path).into(ivFrontCar);
                                                            if (!carBackUrl.isEmpty()) {
                                                                getCarInfo();
                                                            } else {
                                                                ToastUtil.showToast("上传成功");
                                                            }
                                                        }
                                                        if (image == 4) {
                                                            carBackUrl = path;
                                                            Glide.with(CertificationActivity.this).load(url + path).into(ivBackCar);
                                                            if (!carFrontUrl.isEmpty()) {
                                                                getCarInfo();
                                                            } else {
                                                                ToastUtil.showToast("上传成功");
                                                            }
                                                        }
                                                        // The driving-licence path is passed directly to
                                                        // getDriverInfo, which fills the dates and type and
                                                        // sets ver3.
                                                        if (image == 5) {
                                                            driverUrl = path;
                                                            Glide.with(CertificationActivity.this).load(url + path).into(ivDriver);
                                                            getDriverInfo(driverUrl);
                                                        }
                                                    } else {
                                                        ToastUtil.showToast(response.body().getMsg());
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<ApiResponse<UpLoadResult>> call, Throwable throwable) {
                                                // Upload failures leave the slot's stored path
                                                // unchanged, so an earlier successful upload for
                                                // that slot stays in use.
                                                Log.e("证件上传", throwable.toString());
                                                ToastUtil.showToast("网络异常:上传失败");
                                            }
                                        });

                            }
                        }).start();

                    }

                    // A compression failure stops the flow before any upload, so the slot keeps
                    // its previous path.
                    @Override
                    public void onError(Throwable e) {
                        // 压缩出现问题时调用
                        Log.e("Luban--", "onError: 压缩出错");
                        Log.e("Luban--", e.toString());
                        ToastUtil.showToast("图片压缩出错，上传失败");
                    }
                }).launch();
    }

    /**
     * Sends the stored front-side path idFrontUrl with the user token. On success the recognised
     * name and number go into both the fields and the editable texts, which the user can still
     * change before tv_two reads them.
     */
    public void getIdInfo(String path) {
        HttpUtil.createRequest(BaseUrl.getInstance().getIdInfo())
                .getIdInfo(PreferenceUtils.getInstance().getUserToken(), idFrontUrl)
                .enqueue(new Callback<ApiResponse<IdCard>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<IdCard>> call, Response<ApiResponse<IdCard>> response) {
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            // ver is set before the fields are filled, and only on a code of 1; a
                            // failure or a non-1 code leaves ver as it was.
                            ver = true;
                            name = response.body().getData().getName();
                            idNo = response.body().getData().getIdNumber();
                            etName.setText(name);
                            etNumber.setText(idNo);
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<IdCard>> call, Throwable throwable) {
                        Log.e("获取身份信息", throwable.toString());
                        ToastUtil.showToast("身份信息认证失败");
                    }
                });
    }

    /**
     * Sends both stored licence paths. Success requires a code of 1 and both the face and back
     * sections, and only then is ver2 set.
     */
    public void getCarInfo() {
        HttpUtil.createRequest(BaseUrl.getInstance().getTravelInfo())
                .getTravelInfo(PreferenceUtils.getInstance().getUserToken(), carFrontUrl, carBackUrl)
                .enqueue(new Callback<ApiResponse<TravelCard>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<TravelCard>> call, Response<ApiResponse<TravelCard>> response) {
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            if (response.body().getData().getFace() != null && response.body().getData().getBack() != null) {
                                ver2 = true;
                                // Plate number and registration date come from the face section,
                                // weight from the back section. Colour and owner are not touched,
                                // so they keep the record or picker values.
                                carNo = response.body().getData().getFace().getLicensePlateNumber();
                                carDate = response.body().getData().getFace().getRegistrationDate();
                                carWeight = response.body().getData().getBack().getTotalWeight();
                                tvCarNo.setText(carNo);
                                tvCarDate.setText(carDate);
                                tvCarWeight.setText(carWeight);
                            } else {
                                ToastUtil.showToast("获取行驶证信息失败");
                            }
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<TravelCard>> call, Throwable throwable) {
                        Log.e("获取行驶信息", throwable.toString());
                        ToastUtil.showToast("行驶证信息认证失败");
                    }
                });
    }

    /**
     * Sends the driving-licence path it is given. On success it fills the first-issue date, end
     * date and approved type, and sets ver3.
     */
    public void getDriverInfo(String url) {
        HttpUtil.createRequest(BaseUrl.getInstance().getDriverInfo())
                .getDriverInfo(PreferenceUtils.getInstance().getUserToken(), url)
                .enqueue(new Callback<ApiResponse<DriverCard>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<DriverCard>> call, Response<ApiResponse<DriverCard>> response) {
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            ver3 = true;
                            driverDate = response.body().getData().getInitialIssueDate();
                            String valid = response.body().getData().getValidPeriod();
                            // Keeps the text after the first occurrence of the separator
                            // character: for a valid period "A至B", driverEndDate becomes "B". If
                            // the separator is absent, indexOf gives -1, the start index becomes
                            // 0, and the whole string is kept.
                            driverEndDate = valid.substring(valid.indexOf("至") + 1);
                            driverType = response.body().getData().getApprovedType();
                            tvDriverDate.setText(driverDate);
                            tvDriverEndDate.setText(driverEndDate);
                            tvCarType.setText(driverType);
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<DriverCard>> call, Throwable throwable) {
                        Log.e("获取驾驶信息", throwable.toString());
                        ToastUtil.showToast("驾驶证信息认证失败");
                    }
                });
    }
}

/*
 * Shows and edits a company profile. On start it loads the saved record, fills the form, and turns
 * the scope, transport style and transport type values into comma-joined id and name strings. It
 * then fetches the area tree twice, so the start and end coverage regions each get their own
 * province, city and district objects, marked from the saved id paths. Bottom dialogs let the user
 * tick scopes and tick regions across three linked columns, and they write back into those same
 * strings. A licence photo goes through a crop screen and is uploaded, and its returned path is
 * sent with the form by commit.
 */
package com.evnoto.supplier.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evnoto.supplier.R;
import com.evnoto.supplier.adapter.CityAdapter;
import com.evnoto.supplier.adapter.ProvinceAdapter;
import com.evnoto.supplier.adapter.TownAdapter;
import com.evnoto.supplier.api.BaseUrl;
import com.evnoto.supplier.api.HttpUtil;
import com.evnoto.supplier.callback.CityInterface;
import com.evnoto.supplier.callback.OnItemClickListener;
import com.evnoto.supplier.dialog.CommonPopWindow;
import com.evnoto.supplier.dialog.NormalDialog;
import com.evnoto.supplier.entity.AddressSelectorReq;
import com.evnoto.supplier.entity.ApiResponse;
import com.evnoto.supplier.entity.Area;
import com.evnoto.supplier.entity.CompanyInfo;
import com.evnoto.supplier.entity.ItemAddressReq;
import com.evnoto.supplier.entity.Scope;
import com.evnoto.supplier.entity.UpLoadResult;
import com.evnoto.supplier.tools.PreferenceUtils;
import com.evnoto.supplier.tools.TitleManger;
import com.evnoto.supplier.tools.ToastUtil;
import com.evnoto.supplier.tools.Utils;
import com.evnoto.supplier.view.AddressSelector;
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

public class CompanyInfoActivity extends BaseActivity implements CommonPopWindow.ViewClickListener {

    /**
     * Request codes for results and permission prompts. onActivityResult routes camera, gallery
     * and crop returns by the first three, and onRequestPermissionsResult checks
     * CAMERA_REQUEST_CODE. They must stay distinct from each other and from 1007, which
     * onActivityResult reads as the transport-way return.
     */
    private static final int REQUEST_CAPTURE = 100;
    private static final int REQUEST_PICK = 101;
    private static final int REQUEST_CROP_PHOTO = 102;
    /**
     * Passed to requestPermissions from the gallery branch of itemsOnClick when storage access is
     * not yet granted.
     */
    private static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 103;
    private static final int CAMERA_REQUEST_CODE = 104;
    @BindView(R.id.tv_r_city)
    TextView tvCityR;
    @BindView(R.id.tv_s_city)
    TextView tvCityS;
    @BindView(R.id.tv_range)
    TextView tvRange;
    @BindView(R.id.tv_way)
    TextView tvWay;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * Filled from the loaded record but not read by the save check or by commit.
     */
    @BindView(R.id.et_company_num)
    EditText etCompanyNum;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.et_sh)
    EditText etSh;
    @BindView(R.id.et_dwdz)
    EditText etDwdz;
    /**
     * These are EditTexts, so the bank name and account are typed in and read back as text by the
     * save check and by commit.
     */
    @BindView(R.id.tv_bank_name)
    EditText tvBankName;
    @BindView(R.id.tv_bank_num)
    EditText tvBankNum;
    /**
     * Anchor view for the licence image popup, which opens at the bottom centre of the window.
     */
    @BindView(R.id.view_line)
    View viewLine;

    /**
     * Server path of the uploaded licence, set only after an upload returns code 1; until then
     * commit passes null for it.
     */
    private String imageUrl;
    /**
     * Body of the first getArea response, kept even when its code is not 1; getChildView rebuilds
     * the AddressSelector data from its province list.
     */
    private Area area;
    private CityAdapter cityAdapter;
    private ProvinceAdapter provinceAdapter;
    private TownAdapter townAdapter;
    /**
     * Scope dialog, replaced on each showRangeDialog call; the confirm and cancel listeners close
     * it through this field.
     */
    private Dialog dialog;
    /**
     * Camera output file, set by gotoCamera before the camera starts and read back when
     * REQUEST_CAPTURE returns.
     */
    private File tempFile;
    /**
     * Scope objects from the company record; their select flags are the only selection state the
     * scope dialog reads and changes.
     */
    private List<Scope> rangeList = new ArrayList<>();       //经营范围列表
    private String rangeId = "";                     //经营范围id
    private String rangeName = "";                   //经营范围名称
    /**
     * Transport names and comma-joined ids, filled by parsing the record, replaced by the 1007
     * result, and shown together in tvWay. commit sends only the ids, and "--" in a name marks no
     * value.
     */
    private String transStyle = "";
    private String transType = "";
    private String transStyleId = "";
    private String transTypeId = "";
    /**
     * Comma-joined region ids sent by commit, seeded in getArea from the saved paths and rebuilt
     * when the region popup is confirmed. startName and endName are rebuilt at the same time from
     * ticked district names only.
     */
    private String startId = "";
    private String endId = "";
    private String startName = "";
    private String endName = "";
    /**
     * Both indexes are fields rather than locals of the popup; setAddressSelectorPopup resets them
     * each time it opens, together with the city and town lists they point into.
     */
    private int selectedProvinceIndex = -1;                         //选中的省下标
    private int selectedCityIndex = -1;                         //选中的市下标
    /**
     * Start and end trees come from two separate responses, so ticking a region in one never
     * changes a flag in the other. provinceList is the working column that the popup fills from
     * one of them, while cityList and townList hold the open province's cities and the open city's
     * districts.
     */
    private List<Area.DataBean> startProvinceList = new ArrayList<>();
    private List<Area.DataBean> endProvinceList = new ArrayList<>();
    private List<Area.DataBean> provinceList = new ArrayList<>();
    private List<Area.DataBean.ChildrenBeanX> cityList = new ArrayList<>();
    private List<Area.DataBean.ChildrenBeanX.ChildrenBean> townList = new ArrayList<>();
    /**
     * Ids last picked in the AddressSelector, indexed by level: province, city, district.
     */
    private String[] saveId = new String[3];//三级级联的ID保存

    /**
     * Cities of the province last picked in the AddressSelector and districts of the city last
     * picked; the tab listener reloads those columns from them.
     */
    private List<AddressSelectorReq.DatasBean.ChildrenBeanX> childrenBeanXList;
    private List<AddressSelectorReq.DatasBean.ChildrenBeanX.ChildrenBean> childrenBeans;
    private UpDateIconPop upDateIconPop;
    /**
     * Saved region paths, each a list of ids, replaced (not appended) from the company record and
     * read by both getArea callbacks. tempList is a scratch copy shared by both loops.
     */
    private List<List<String>> startList = new ArrayList<>();
    private List<List<String>> endList = new ArrayList<>();
    private List<String> tempList = new ArrayList<>();

    @Override
    protected void initTitle() {
        // Sets up the shared title bar for this screen, with its title and a back button.
        TitleManger mTitleManger = TitleManger.getInsetance();
        mTitleManger.setContext(this);
        mTitleManger.setTitle("企业信息");
        mTitleManger.setBack();
    }

    /**
     * Plain launch with no extras; the screen loads all of its data itself.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, CompanyInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        // Starts the loading chain; getArea runs only from getCompanyInfo's response handler, so
        // startList and endList are already set when the area trees arrive.
        getCompanyInfo();
    }

    private void getCompanyInfo() {
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().companyInfo())
                .getCompanyInfo(PreferenceUtils.getInstance().getUserToken())
                .enqueue(new Callback<ApiResponse<CompanyInfo>>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(Call<ApiResponse<CompanyInfo>> call, Response<ApiResponse<CompanyInfo>> response) {
                        // Retrofit leaves the body null for non-2xx replies, and those are sent to
                        // onFailure wrapped in an HttpException. The early return also means the
                        // area trees are not requested.
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        // Code 1 is treated as success; any other code only toasts the server
                        // message, but the flow still goes on to getArea below.
                        if (response.body().getCode() == 1) {
                            etCompanyNum.setText(response.body().getData().getCompany_no());
                            etCompanyName.setText(response.body().getData().getCompany_name());
                            etPhoneNum.setText(response.body().getData().getTel());
                            etSh.setText(response.body().getData().getTax_num());
                            etDwdz.setText(response.body().getData().getAddress());
                            tvBankNum.setText(response.body().getData().getBank_card());
                            tvBankName.setText(response.body().getData().getAccount_bank());
                            Glide.with(CompanyInfoActivity.this).load(response.body().getData().getLicenseimg()).into(ivPic);
                            // Appended rather than replaced, so rangeList holds exactly this
                            // record's scopes as long as this handler runs once per screen.
                            rangeList.addAll(response.body().getData().getScope_list());
                            try {
                                // Parses the value's string form by trimming its outer characters
                                // and splitting on "," and "=". For example, "{3=A,5=B}" becomes
                                // "3=A,5=B", giving rangeId "3,5" and rangeName "A,B". A single
                                // "{3=A}" takes the no-comma branch and gives "3" and "A".
                                String s = response.body().getData().getScope_val().toString();
                                if (!s.isEmpty() && !s.equals("{}") && !s.equals("--")) {
                                    s = s.substring(1, s.length() - 1);
                                    if (s.contains(",")) {
                                        String[] split = s.split(",");
                                        for (int i = 0; i < split.length; i++) {
                                            String[] split1 = split[i].split("=");
                                            // An empty rangeName marks the first pair, which is
                                            // stored without a leading comma; every later pair is
                                            // joined with ",".
                                            if (rangeName.isEmpty()) {
                                                rangeId = split1[0];
                                                rangeName = split1[1];
                                            } else {
                                                rangeId = rangeId + "," + split1[0];
                                                rangeName = rangeName + "," + split1[1];
                                            }
                                        }
                                    } else {
                                        String[] split = s.split("=");
                                        rangeId = split[0];
                                        rangeName = split[1];
                                    }
                                    tvRange.setText(rangeName);
                                } else {
                                    // "{}", "--" or an empty string shows the "--" placeholder and
                                    // leaves rangeId at "".
                                    rangeName = "--";
                                    tvRange.setText(rangeName);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                // Style and type share one try block, so an exception while
                                // parsing style also skips type and the tvWay update.
                                String s = response.body().getData().getStyle_val().toString();
                                String t = response.body().getData().getType_val().toString();
                                if (!s.isEmpty() && !s.equals("{}") && !s.equals("--")) {
                                    s = s.substring(1, s.length() - 1);
                                    if (s.contains(",")) {
                                        String[] split = s.split(",");
                                        for (int i = 0; i < split.length; i++) {
                                            String[] split1 = split[i].split("=");
                                            if (transStyle.isEmpty()) {
                                                transStyleId = split1[0];
                                                transStyle = split1[1];
                                            } else {
                                                transStyleId = transStyleId + "," + split1[0];
                                                transStyle = transStyle + "," + split1[1];
                                            }
                                        }
                                    } else {
                                        String[] split = s.split("=");
                                        transStyleId = split[0];
                                        transStyle = split[1];
                                    }
                                } else {
                                    // Placeholder for no style; transStyleId stays "", so commit
                                    // sends an empty style id.
                                    transStyle = "--";
                                }

                                if (!t.isEmpty() && !t.equals("{}") && !t.equals("--")) {
                                    t = t.substring(1, t.length() - 1);
                                    if (t.contains(",")) {
                                        String[] split = t.split(",");
                                        for (int i = 0; i < split.length; i++) {
                                            String[] split1 = split[i].split("=");
                                            if (transType.isEmpty()) {
                                                transTypeId = split1[0];
                                                transType = split1[1];
                                            } else {
                                                transTypeId = transTypeId + "," + split1[0];
                                                transType = transType + "," + split1[1];
                                            }
                                        }
                                    } else {
                                        String[] split = t.split("=");
                                        transTypeId = split[0];
                                        transType = split[1];
                                    }

                                } else {
                                    transType = "--";
                                }
                                // Style on the first line and type on the second; the 1007 result
                                // in onActivityResult writes the same two-line form.
                                tvWay.setText(transStyle + "\n" + transType);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The id paths are stored for getArea. The labels show the server's
                            // ready-made summary strings until a region popup is confirmed and
                            // replaces them with joined district names.
                            startList = response.body().getData().getStart_radiation();
                            endList = response.body().getData().getEnd_radiation();
                            tvCityS.setText(response.body().getData().getStart_radiation_str());
                            tvCityR.setText(response.body().getData().getEnd_radiation_str());
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                        // Runs after both code branches, but not after a null body, which returns
                        // above.
                        getArea();
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<CompanyInfo>> call, Throwable t) {
                        // The area trees are never requested on this path, so the region popups
                        // open with empty columns.
                        Log.e("企业信息", t.toString());
                        ToastUtil.showToast("网络异常:获取设置数据失败");
                    }
                });
    }


    @Override
    protected void initDatas() {
    }

    private void getArea() {
        // The first request fills startProvinceList and the area field; the second, identical
        // request below supplies a separate object tree for the end regions.
        HttpUtil.createRequest(BaseUrl.getInstance().getArea())
                .getArea(PreferenceUtils.getInstance().getUserToken())
                .enqueue(new Callback<Area>() {

                    @Override
                    public void onResponse(Call<Area> call, Response<Area> response) {
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        // Stored before the code check, so getChildView may later read a body
                        // whose code was not 1.
                        area = response.body();
                        if (area.getCode() != 1) {
                            ToastUtil.showToast(area.getMsg());
                        } else {
                            startProvinceList.addAll(response.body().getData());
                            // startList holds getCompanyInfo's response, which arrived before the
                            // area tree was asked for. Two-element
                            // entries add their second element to startId. Three-element entries
                            // mark the matching province, city and district as selected and append
                            // the district id.
                            for (int i = 0; i < startList.size(); i++) {
                                // Cleared before each copy because tempList is reused for every
                                // entry and by the end-region loop as well.
                                tempList.clear();
                                tempList.addAll(startList.get(i));
                                // With startList [[P1,C1],[P2,C2,D2]] and ids that all match the
                                // tree, startId ends as "C1,D2", and P2, C2 and D2 are flagged as
                                // selected.
                                if (tempList.size() == 2) {
                                    if (startId.isEmpty()) {
                                        startId = tempList.get(1);
                                    } else {
                                        startId = startId + "," + tempList.get(1);
                                    }
                                } else if (tempList.size() == 3) {
                                    // Each level stops at its first id match. A three-element path
                                    // whose province, city or district id is not found adds
                                    // nothing to startId, though the levels already matched stay
                                    // flagged.
                                    for (int j = 0; j < startProvinceList.size(); j++) {
                                        if (startProvinceList.get(j).getId().equals(tempList.get(0))) {
                                            startProvinceList.get(j).setSelect(true);
                                            for (int k = 0; k < startProvinceList.get(j).getChildren().size(); k++) {
                                                if (startProvinceList.get(j).getChildren().get(k).getId().equals(tempList.get(1))) {
                                                    startProvinceList.get(j).getChildren().get(k).setSelect(true);
                                                    for (int m = 0; m < startProvinceList.get(j).getChildren().get(k).getChildren().size(); m++) {
                                                        if (startProvinceList.get(j).getChildren().get(k).getChildren().get(m).getId().equals(tempList.get(2))) {
                                                            startProvinceList.get(j).getChildren().get(k).getChildren().get(m).setSelect(true);
                                                            startId = startId + "," + tempList.get(2);
                                                            break;
                                                        }
                                                    }
                                                    break;
                                                }
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Area> call, Throwable t) {
                        Log.e("获取地址", t.toString());
                        ToastUtil.showToast("网络异常:获取地址失败");
                    }
                });

        // Same endpoint again, so the end tree is built from a fresh response and marking end
        // selections cannot touch start flags; area is not updated from this reply.
        HttpUtil.createRequest(BaseUrl.getInstance().getArea())
                .getArea(PreferenceUtils.getInstance().getUserToken())
                .enqueue(new Callback<Area>() {

                    @Override
                    public void onResponse(Call<Area> call, Response<Area> response) {
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        if (response.body().getCode() != 1) {
                            ToastUtil.showToast(response.body().getMsg());
                        } else {
                            endProvinceList.addAll(response.body().getData());
                            // Mirrors the start loop: two-element entries add their second id to
                            // endId, and three-element entries flag the matching province, city
                            // and district and append the district id.
                            for (int i = 0; i < endList.size(); i++) {
                                tempList.clear();
                                tempList.addAll(endList.get(i));
                                if (tempList.size() == 2) {
                                    if (endId.isEmpty()) {
                                        endId = tempList.get(1);
                                    } else {
                                        endId = endId + "," + tempList.get(1);
                                    }
                                } else if (tempList.size() == 3) {
                                    for (int j = 0; j < endProvinceList.size(); j++) {
                                        if (endProvinceList.get(j).getId().equals(tempList.get(0))) {
                                            endProvinceList.get(j).setSelect(true);
                                            for (int k = 0; k < endProvinceList.get(j).getChildren().size(); k++) {
                                                if (endProvinceList.get(j).getChildren().get(k).getId().equals(tempList.get(1))) {
                                                    endProvinceList.get(j).getChildren().get(k).setSelect(true);
                                                    for (int m = 0; m < endProvinceList.get(j).getChildren().get(k).getChildren().size(); m++) {
                                                        if (endProvinceList.get(j).getChildren().get(k).getChildren().get(m).getId().equals(tempList.get(2))) {
                                                            endProvinceList.get(j).getChildren().get(k).getChildren().get(m).setSelect(true);
                                                            endId = endId + "," + tempList.get(2);
                                                            break;
                                                        }
                                                    }
                                                    break;
                                                }
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Area> call, Throwable t) {
                        Log.e("获取地址", t.toString());
                        ToastUtil.showToast("网络异常:获取地址失败");
                    }
                });

    }

    /**
     * Each icon and its text view share one case, so both open the same action.
     */
    @OnClick({R.id.btn_save, R.id.iv_pic, R.id.iv_r_city, R.id.tv_r_city,
            R.id.iv_s_city, R.id.tv_s_city, R.id.iv_way, R.id.tv_way, R.id.iv_range, R.id.tv_range})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // Checks fields in a fixed order and toasts for the first empty one only; commit
                // runs when all six are non-empty.
                if (TextUtils.isEmpty(etCompanyName.getText().toString())) {
                    ToastUtil.showToast("请输入企业编号");
                } else if (TextUtils.isEmpty(etPhoneNum.getText().toString())) {
                    ToastUtil.showToast("请输入正确号码");
                } else if (TextUtils.isEmpty(etSh.getText().toString())) {
                    ToastUtil.showToast("请输入税号");
                } else if (TextUtils.isEmpty(etDwdz.getText().toString())) {
                    ToastUtil.showToast("请输入单位地址");
                } else if (TextUtils.isEmpty(tvBankName.getText().toString())) {
                    ToastUtil.showToast("请输入开户行");
                } else if (TextUtils.isEmpty(tvBankNum.getText().toString())) {
                    ToastUtil.showToast("请输入银行账号");
                } else {
                    commit();
                }
                break;
            case R.id.iv_pic:
                // A new popup is made on each tap and kept in the field so itemsOnClick can
                // dismiss it after a choice.
                upDateIconPop = new UpDateIconPop(CompanyInfoActivity.this, itemsOnClick);
                upDateIconPop.showAtLocation(viewLine, Gravity.CENTER | Gravity.BOTTOM, 0, 0);
                break;
            case R.id.iv_range:
            case R.id.tv_range:
                showRangeDialog();
                break;
            case R.id.iv_s_city:
            case R.id.tv_s_city:
                // Type 1 edits the start regions and type 2 the end regions; the same popup code
                // serves both.
                setAddressSelectorPopup(view, 1);
                break;
            case R.id.iv_r_city:
            case R.id.tv_r_city:
                setAddressSelectorPopup(view, 2);
                break;
            case R.id.iv_way:
            case R.id.tv_way:
                // Passes the current style and type names to the other screen.
                TransWayActivity.actionStartForResult(this, transStyle, transType);
                break;
            default:
                break;
        }
    }

    private void commit() {
        // Sends the text fields, the uploaded image path and the comma-joined ids. Unset ids go as
        // "", and imageUrl goes as null if no upload succeeded.
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().companyEdit())
                .saveCompany(PreferenceUtils.getInstance().getUserToken(),
                        etCompanyName.getText().toString(),
                        imageUrl,
                        etPhoneNum.getText().toString(),
                        etDwdz.getText().toString(),
                        tvBankName.getText().toString(),
                        tvBankNum.getText().toString(),
                        etSh.getText().toString(),
                        rangeId,
                        transStyleId,
                        transTypeId,
                        startId,
                        endId)
                .enqueue(new Callback<ApiResponse>() {

                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        // Only code 1 closes the screen; any other code keeps the form open so the
                        // user can correct it and save again.
                        if (response.body().getCode() == 1) {
                            ToastUtil.showToast("企业信息更新成功");
                            finish();
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        ToastUtil.showToast("网络异常:企业信息上传失败");
                    }
                });
    }


    public void showRangeDialog() {
        // A new bottom-anchored, full-width dialog is built on every call; the field keeps the
        // latest one for the button listeners.
        dialog = new Dialog(this, R.style.DialogTheme);
        View inflate = View.inflate(this, R.layout.popup_trans_range_dialog, null);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.popup_bottom_anim);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        ListView listView = (ListView) dialog.findViewById(R.id.listView);
        TextView tvSure = (TextView) dialog.findViewById(R.id.tv_sure);
        TextView tvDismiss = (TextView) dialog.findViewById(R.id.tv_dismiss);
        // The adapter reads rangeList directly, so ticks change the Scope objects themselves.
        ListViewAdapter adapter = new ListViewAdapter(this);
        listView.setAdapter(adapter);

        tvSure.setOnClickListener(new View.OnClickListener() {//确定按钮实现选中
            @Override
            public void onClick(View v) {
                // Rebuilds both strings from the ticked scopes in list order. For example, ticks
                // on ids "3" and "7" named A and C give "3,7" and "A,C". With no ticks both become
                // "" and tvRange shows empty text.
                rangeId = "";
                rangeName = "";
                for (int i = 0; i < rangeList.size(); i++) {
                    if (rangeList.get(i).isSelect()) {
                        if (rangeId.isEmpty()) {
                            rangeId = rangeList.get(i).getId();
                            rangeName = rangeList.get(i).getName();
                        } else {
                            rangeId = rangeId + "," + rangeList.get(i).getId();
                            rangeName = rangeName + "," + rangeList.get(i).getName();
                        }
                    }
                }
                tvRange.setText(rangeName);
                dialog.dismiss();
            }
        });
        tvDismiss.setOnClickListener(new View.OnClickListener() {//取消按钮
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog. Ticks made while it was open stay on the Scope
                // objects, so they show on the next opening and count in the next confirm.
                dialog.dismiss();
            }

        });
    }

    @SuppressLint({"WrongViewCast", "CutPasteId"})
    private void setAddressSelectorPopup(View view, int type) {
        // The dialog takes 60% of the screen height, rounded; on a 1920-pixel-high screen that is
        // 1152 pixels.
        int oHeight = getResources().getDisplayMetrics().heightPixels;//得到屏幕的高度
        Dialog mPopupWindow = new Dialog(this, R.style.DialogTheme);
        View anotherView = View.inflate(this, R.layout.pop_address_selector_bottom, null);
        mPopupWindow.setContentView(anotherView);
        Window dialogWindow = mPopupWindow.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.popup_bottom_anim);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, Math.round(oHeight * 0.6f));
        mPopupWindow.show();

        TextView tvCancel = (TextView) mPopupWindow.findViewById(R.id.tv_cancel);
        TextView tvSure = (TextView) mPopupWindow.findViewById(R.id.tv_sure);
        RecyclerView rvProvince = (RecyclerView) mPopupWindow.findViewById(R.id.rv_province);
        RecyclerView rvCity = (RecyclerView) mPopupWindow.findViewById(R.id.rv_city);
        RecyclerView rvTown = (RecyclerView) mPopupWindow.findViewById(R.id.rv_town);
        // The indexes are reset and the city and town lists emptied, so both columns stay blank
        // until a province row is opened.
        selectedProvinceIndex = -1;
        selectedCityIndex = -1;
        if (type == 1) {
            provinceList.clear();
            cityList.clear();
            townList.clear();
            // addAll copies references, so provinceList holds the same DataBean objects as the
            // chosen tree. Ticks made here change that tree directly and remain after the popup
            // closes, even on cancel.
            provinceList.addAll(startProvinceList);
        } else {
            provinceList.clear();
            cityList.clear();
            townList.clear();
            provinceList.addAll(endProvinceList);
        }

        // Each adapter wraps a field list, so later clear and addAll calls followed by
        // notifyDataSetChanged refresh the columns in place.
        provinceAdapter = new ProvinceAdapter(R.layout.item_address2, provinceList);
        rvProvince.setLayoutManager(new LinearLayoutManager(this));
        provinceAdapter.bindToRecyclerView(rvProvince);

        cityAdapter = new CityAdapter(R.layout.item_address2, cityList);
        rvCity.setLayoutManager(new LinearLayoutManager(this));
        cityAdapter.bindToRecyclerView(rvCity);

        townAdapter = new TownAdapter(R.layout.item_address2, townList);
        rvTown.setLayoutManager(new LinearLayoutManager(this));
        townAdapter.bindToRecyclerView(rvTown);

        provinceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A child-view tap flips the province's tick and copies the new value to every
                // city and district under it. Ticking a province with two cities of three
                // districts each sets all nine flags.
                if (provinceList.get(position).isSelect()) {
                    provinceList.get(position).setSelect(false);
                    for (int i = 0; i < provinceList.get(position).getChildren().size(); i++) {
                        provinceList.get(position).getChildren().get(i).setSelect(false);
                        for (int j = 0; j < provinceList.get(position).getChildren().get(i).getChildren().size(); j++) {
                            provinceList.get(position).getChildren().get(i).getChildren().get(j).setSelect(false);
                        }
                    }
                } else {
                    provinceList.get(position).setSelect(true);
                    for (int i = 0; i < provinceList.get(position).getChildren().size(); i++) {
                        provinceList.get(position).getChildren().get(i).setSelect(true);
                        for (int j = 0; j < provinceList.get(position).getChildren().get(i).getChildren().size(); j++) {
                            provinceList.get(position).getChildren().get(i).getChildren().get(j).setSelect(true);
                        }
                    }
                }
                provinceAdapter.notifyDataSetChanged();


                // When the toggled province is the open one, its city column and the click-flagged
                // city's districts are reloaded so the cascaded ticks show.
                if (selectedProvinceIndex == position) {
                    cityList.clear();
                    cityList.addAll(provinceList.get(position).getChildren());
                    cityAdapter.notifyDataSetChanged();

                    townList.clear();
                    for (int j = 0; j < cityList.size(); j++) {
                        if (cityList.get(j).isClick()) {
                            townList.addAll(cityList.get(j).getChildren());
                            break;
                        }
                    }

                    townAdapter.notifyDataSetChanged();
                }

            }
        });

        provinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicking the already open province does nothing. A new province shows the towns
                // of the first city whose click flag is set, and points selectedCityIndex at that
                // city, or an empty town list and -1 if none is.
                if (selectedProvinceIndex != position) {
                    // Opening a province discards the previous open city; the loop below picks a
                    // new one from the click flags.
                    selectedProvinceIndex = position;
                    selectedCityIndex = -1;
                    cityList.clear();
                    cityList.addAll(provinceList.get(position).getChildren());
                    cityAdapter.notifyDataSetChanged();

                    for (int j = 0; j < cityList.size(); j++) {
                        if (cityList.get(j).isClick()) {
                            selectedCityIndex = j;
                            townList.clear();
                            townList.addAll(cityList.get(j).getChildren());
                            townAdapter.notifyDataSetChanged();
                            break;
                        } else {
                            townList.clear();
                            townAdapter.notifyDataSetChanged();
                        }
                    }

                    // Only the tapped province keeps its click flag, which marks the open row for
                    // the adapter.
                    for (int i = 0; i < provinceList.size(); i++) {
                        if (i == position) {
                            provinceList.get(i).setClick(true);
                        } else {
                            provinceList.get(i).setClick(false);
                        }
                    }
                    provinceAdapter.notifyDataSetChanged();
                }

            }
        });

        cityAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the city's tick and copies it to each of its districts; districts of other
                // cities are untouched.
                if (cityList.get(position).isSelect()) {
                    cityList.get(position).setSelect(false);
                    for (int i = 0; i < cityList.get(position).getChildren().size(); i++) {
                        cityList.get(position).getChildren().get(i).setSelect(false);
                    }
                } else {
                    cityList.get(position).setSelect(true);
                    for (int i = 0; i < cityList.get(position).getChildren().size(); i++) {
                        cityList.get(position).getChildren().get(i).setSelect(true);
                    }
                }
                cityAdapter.notifyDataSetChanged();


                // The district column is reloaded only when the toggled city is the one currently
                // open.
                if (selectedCityIndex == position) {
                    townList.clear();
                    townList.addAll(cityList.get(position).getChildren());
                    townAdapter.notifyDataSetChanged();
                }

                // Rolls the state up: the open province is ticked if at least one of its cities is
                // ticked. selectedProvinceIndex is valid here because the city column fills only
                // after a province row has been opened.
                boolean hasSelectedCity = false; //标记是否有选中的市
                for (int i = 0; i < cityList.size(); i++) {
                    if (cityList.get(i).isSelect()) {
                        hasSelectedCity = true;
                    }
                }
                if (hasSelectedCity) { //有选中的市则选中所在省
                    provinceList.get(selectedProvinceIndex).setSelect(true);
                } else { //没有选中的市则取消选中所在省
                    provinceList.get(selectedProvinceIndex).setSelect(false);
                }
                provinceAdapter.notifyDataSetChanged();
            }
        });

        cityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Opening a city replaces the district column; tapping the already open city does
                // nothing.
                if (selectedCityIndex != position) {
                    selectedCityIndex = position;
                    townList.clear();
                    townList.addAll(cityList.get(position).getChildren());
                    townAdapter.notifyDataSetChanged();

                    // Only the tapped city keeps its click flag, so reopening this province later
                    // shows this city's districts again.
                    for (int i = 0; i < cityList.size(); i++) {
                        if (i == position) {
                            cityList.get(i).setClick(true);
                        } else {
                            cityList.get(i).setClick(false);
                        }
                    }
                    cityAdapter.notifyDataSetChanged();

                }
            }
        });

        townAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips one district only; the two roll-ups below bring the city and province
                // flags into line.
                if (townList.get(position).isSelect()) {
                    townList.get(position).setSelect(false);
                } else {
                    townList.get(position).setSelect(true);
                }
                townAdapter.notifyDataSetChanged();

                // The open city ends up ticked if any of its districts is, and the province if any
                // city is. Unticking the last ticked district of the only ticked city therefore
                // unticks both the city and the province.
                boolean hasSelectedTown = false; //标记是否有选中的区县
                for (int i = 0; i < townList.size(); i++) {
                    if (townList.get(i).isSelect()) {
                        hasSelectedTown = true;
                    }
                }
                if (hasSelectedTown) { //有选中的区县则选中所在市
                    cityList.get(selectedCityIndex).setSelect(true);
                } else { //没有选中的区县则取消选中所在市
                    cityList.get(selectedCityIndex).setSelect(false);
                }
                cityAdapter.notifyDataSetChanged();

                boolean hasSelectedCity = false; //标记是否有选中的市
                for (int i = 0; i < cityList.size(); i++) {
                    if (cityList.get(i).isSelect()) {
                        hasSelectedCity = true;
                    }
                }
                if (hasSelectedCity) { //有选中的市则选中所在省
                    provinceList.get(selectedProvinceIndex).setSelect(true);
                } else { //没有选中的市则取消选中所在省
                    provinceList.get(selectedProvinceIndex).setSelect(false);
                }
                provinceAdapter.notifyDataSetChanged();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the side being edited is cleared, so confirming the start popup leaves
                // endId and endName as they were.
                if (type == 1) {
                    startId = "";
                    startName = "";
                } else {
                    endId = "";
                    endName = "";
                }
                // Walks ticked provinces, then ticked cities, adding each city id and then ",id"
                // plus the name for each ticked district. With city C ticked, district D1 ticked
                // and D2 not, the result is id "C,D1" and name D1. A ticked city with no ticked
                // districts adds its id but no name.
                for (int i = 0; i < provinceList.size(); i++) {
                    if (provinceList.get(i).isSelect()) {
                        for (int j = 0; j < provinceList.get(i).getChildren().size(); j++) {
                            if (provinceList.get(i).getChildren().get(j).isSelect()) {
                                if (type == 1) {
                                    if (startId.isEmpty()) {
                                        startId = provinceList.get(i).getChildren().get(j).getId();
                                    } else {
                                        startId = startId + "," + provinceList.get(i).getChildren().get(j).getId();
                                    }
                                } else {
                                    if (endId.isEmpty()) {
                                        endId = provinceList.get(i).getChildren().get(j).getId();
                                    } else {
                                        endId = endId + "," + provinceList.get(i).getChildren().get(j).getId();
                                    }
                                }
                                for (int k = 0; k < provinceList.get(i).getChildren().get(j).getChildren().size(); k++) {
                                    if (type == 1) {
                                        if (provinceList.get(i).getChildren().get(j).getChildren().get(k).isSelect()) {
                                            startId = startId + "," + provinceList.get(i).getChildren().get(j).getChildren().get(k).getId();
                                            if (startName.isEmpty()) {
                                                startName = provinceList.get(i).getChildren().get(j).getChildren().get(k).getName();
                                            } else {
                                                startName = startName + "," + provinceList.get(i).getChildren().get(j).getChildren().get(k).getName();
                                            }
                                        }
                                    } else {
                                        if (provinceList.get(i).getChildren().get(j).getChildren().get(k).isSelect()) {
                                            endId = endId + "," + provinceList.get(i).getChildren().get(j).getChildren().get(k).getId();
                                            if (endName.isEmpty()) {
                                                endName = provinceList.get(i).getChildren().get(j).getChildren().get(k).getName();
                                            } else {
                                                endName = endName + "," + provinceList.get(i).getChildren().get(j).getChildren().get(k).getName();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // The label shows the joined district names just built, and replaces the server
                // summary text shown at load.
                if (type == 1) {
                    tvCityS.setText(startName);
                } else {
                    tvCityR.setText(endName);
                }
                mPopupWindow.dismiss();
            }
        });
        //取消按钮实现取消
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without rebuilding the ids or labels; flags ticked while open stay on the
                // shared tree objects.
                mPopupWindow.dismiss();
            }
        });
    }

    @Override
    public void getChildView(PopupWindow mPopupWindow, View view, int layoutResId) {
        switch (layoutResId) {
            //地址选择器
            case R.layout.pop_address_selector_bottom:
                ImageView ivClosedAS = (ImageView) view.findViewById(R.id.img_close);
                AddressSelector addressSelector = (AddressSelector) view.findViewById(R.id.address);

                AddressSelectorReq addressSelectorReq = new AddressSelectorReq();
                List<AddressSelectorReq.DatasBean> datasBeanList = new ArrayList<>();

                // Reads area, so it needs the first getArea reply to have arrived with a non-null
                // data list.
                for (int i = 0; i < area.getData().size(); i++) {
                    AddressSelectorReq.DatasBean datasBean = new AddressSelectorReq.DatasBean();
                    datasBean.setDb_areaName(area.getData().get(i).getName());
                    datasBean.setDb_id(area.getData().get(i).getId());
                    datasBean.setDb_parentId(area.getData().get(i).getPid());

                    List<AddressSelectorReq.DatasBean.ChildrenBeanX> childrenBeanXList = new ArrayList<>();

                    for (int j = 0; j < area.getData().get(i).getChildren().size(); j++) {
                        AddressSelectorReq.DatasBean.ChildrenBeanX childrenBeanX = new AddressSelectorReq.DatasBean.ChildrenBeanX();
                        childrenBeanX.setCb_id(area.getData().get(i).getChildren().get(j).getId());
                        childrenBeanX.setCb_areaName(area.getData().get(i).getChildren().get(j).getName());
                        childrenBeanX.setCb_parentId(area.getData().get(i).getChildren().get(j).getPid());

                        List<AddressSelectorReq.DatasBean.ChildrenBeanX.ChildrenBean> childrenBeans = new ArrayList<>();
                        // A city is added only when its district list is non-null, so cities
                        // without one are left out while their province is still added.
                        if (area.getData().get(i).getChildren().get(j).getChildren() != null) {
                            for (int k = 0; k < area.getData().get(i).getChildren().get(j).getChildren().size(); k++) {
                                AddressSelectorReq.DatasBean.ChildrenBeanX.ChildrenBean childrenBean = new AddressSelectorReq.DatasBean.ChildrenBeanX.ChildrenBean();
                                childrenBean.setAreaName(area.getData().get(i).getChildren().get(j).getChildren().get(k).getName());
                                childrenBean.setId(area.getData().get(i).getChildren().get(j).getChildren().get(k).getId());
                                childrenBean.setParentId(area.getData().get(i).getChildren().get(j).getChildren().get(k).getPid());
                                childrenBeans.add(childrenBean);
                            }
                            childrenBeanX.setCb_children(childrenBeans);
                            childrenBeanXList.add(childrenBeanX);
                        }
                    }
                    datasBean.setDb_children(childrenBeanXList);
                    datasBeanList.add(datasBean);
                }
                addressSelectorReq.setDatas(datasBeanList);

                /***** 处理地址选择器 *****/
                dealWithAddressSelector(addressSelector, addressSelectorReq.getDatas(), mPopupWindow);

                /***** 地址选择器关闭按钮点击事件 *****/
                ivClosedAS.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopupWindow.dismiss();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 处理地址选择器
     */
    private void dealWithAddressSelector(AddressSelector addressSelector,
                                         final List<AddressSelectorReq.DatasBean> addressSelectorList, final PopupWindow mPopPupWindow) {
        String[] sheng = new String[3];
        // The province level is converted once here and reused each time tab 0 is reselected.
        final ArrayList<ItemAddressReq> itemAddressReqs = getItemAddressSheng(addressSelectorList);

        addressSelector.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(AddressSelector addressSelector, CityInterface cityInterface, int tabPosition, int itemPosition) {
                // tabPosition gives the level and itemPosition indexes that level's current list.
                // Picks must go province, then city, then district, because each case reads the
                // list stored by the previous one.
                switch (tabPosition) {
                    case 0:
                        sheng[0] = cityInterface.getCityName();
                        saveId[0] = addressSelectorList.get(itemPosition).getDb_id();
                        childrenBeanXList = addressSelectorList.get(itemPosition).getDb_children();
                        addressSelector.setCities(getItemAddressShi(childrenBeanXList));
                        break;
                    case 1:
                        sheng[1] = cityInterface.getCityName();
                        saveId[1] = childrenBeanXList.get(itemPosition).getCb_id();
                        childrenBeans = childrenBeanXList.get(itemPosition).getCb_children();
                        addressSelector.setCities(getItemAddressQu(childrenBeans));
                        break;
                    case 2:
                        sheng[2] = cityInterface.getCityName();
                        saveId[2] = childrenBeans.get(itemPosition).getId();
                        // After a district pick, saveId holds all three ids and the popup closes.
                        mPopPupWindow.dismiss();

                        break;
                    default:
                        break;
                }

            }
        });
        addressSelector.setOnTabSelectedListener(new AddressSelector.OnTabSelectedListener() {
            @Override
            public void onTabSelected(AddressSelector selector, AddressSelector.Tab tab) {
                // On every tab switch, the tab's items are rebuilt from the lists stored by the
                // latest picks, so the cities and districts shown follow the last province and
                // city chosen.
                switch (tab.getIndex()) {
                    //每次切换标签时都重新设置一次数据
                    case 0:
                        selector.setCities(itemAddressReqs);
                        break;
                    case 1:
                        selector.setCities(getItemAddressShi(childrenBeanXList));
                        break;
                    case 2:
                        selector.setCities(getItemAddressQu(childrenBeans));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabReselected(AddressSelector selector, AddressSelector.Tab tab) {
            }
        });

    }


    @NonNull
    private ArrayList<ItemAddressReq> getItemAddressSheng(List<AddressSelectorReq.DatasBean> addressSelectorList) {
        ArrayList<ItemAddressReq> itemAddressReqList = new ArrayList<>();

        for (int i = 0; i < addressSelectorList.size(); i++) {
            ItemAddressReq address = new ItemAddressReq();
            address.setAreaName(addressSelectorList.get(i).getDb_areaName());
            address.setId(addressSelectorList.get(i).getDb_id());
            address.setParentId(addressSelectorList.get(i).getDb_parentId());

            itemAddressReqList.add(address);

        }
        return itemAddressReqList;
    }

    @NonNull
    private ArrayList<ItemAddressReq> getItemAddressShi(List<AddressSelectorReq.DatasBean.ChildrenBeanX> addressSelectorList) {
        ArrayList<ItemAddressReq> itemAddressReqList = new ArrayList<>();

        for (int i = 0; i < addressSelectorList.size(); i++) {
            ItemAddressReq address = new ItemAddressReq();
            address.setAreaName(addressSelectorList.get(i).getCb_areaName());
            address.setId(addressSelectorList.get(i).getCb_id());
            address.setParentId(addressSelectorList.get(i).getCb_parentId());

            itemAddressReqList.add(address);

        }
        return itemAddressReqList;
    }

    @NonNull
    private ArrayList<ItemAddressReq> getItemAddressQu(List<AddressSelectorReq.DatasBean.ChildrenBeanX.ChildrenBean> addressSelectorList) {
        ArrayList<ItemAddressReq> itemAddressReqList = new ArrayList<>();

        for (int i = 0; i < addressSelectorList.size(); i++) {
            ItemAddressReq address = new ItemAddressReq();
            address.setAreaName(addressSelectorList.get(i).getAreaName());
            address.setId(addressSelectorList.get(i).getId());
            address.setParentId(addressSelectorList.get(i).getParentId());

            itemAddressReqList.add(address);
        }
        return itemAddressReqList;
    }

    /**
     * 上传图片弹窗选择
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_chose:
                    // Runtime permission checks apply from API 23; on earlier versions the gallery
                    // opens at once.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(CompanyInfoActivity.this,
                                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // Shows an explanation dialog first; the system prompt is requested
                            // only when its confirm button is pressed.
                            NormalDialog dialog1 = new NormalDialog(CompanyInfoActivity.this, R.style.MyDialog,
                                    "存储权限说明：便于您使用该功能从相册选取图片，上传营业执照。请您确认授权，否则无法使用该功能。");
                            dialog1.setOnSureClickListener(new NormalDialog.OnSureClickListener() {
                                @Override
                                public void sureClick() {
                                    ActivityCompat.requestPermissions(CompanyInfoActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_EXTERNAL_STORAGE_REQUEST_CODE);
                                }
                            });
                            dialog1.show();
                        } else {
                            gotoPhoto();
                        }
                    } else {
                        gotoPhoto();
                    }
                    break;
                case R.id.btn_take_photo:
                    // Same flow for the camera: explanation dialog, then a request under
                    // CAMERA_REQUEST_CODE, or the camera directly when already granted or below
                    // API 23.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(CompanyInfoActivity.this,
                                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            NormalDialog dialog = new NormalDialog(CompanyInfoActivity.this, R.style.MyDialog,
                                    "相机权限说明：便于您使用该功能拍摄图片，上传营业执照。请您确认授权，否则无法使用该功能。");
                            dialog.setOnSureClickListener(new NormalDialog.OnSureClickListener() {
                                @Override
                                public void sureClick() {
                                    ActivityCompat.requestPermissions(CompanyInfoActivity.this, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
                                }
                            });
                            dialog.show();
                        } else {
                            gotoCamera();
                        }
                    } else {
                        gotoCamera();
                    }
                    break;
                default:
                    break;
            }
            // Runs after either branch, so the source popup closes even while the explanation
            // dialog is showing.
            upDateIconPop.dismiss();
        }
    };

    private void gotoPhoto() {
        Log.d("dev", "*****************打开图库********************");
        // Picks from external image media through a chooser; the result returns as REQUEST_PICK.
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(intent, "请选择图片"), REQUEST_PICK);
    }

    private void gotoCamera() {
        Log.d("dev", "*****************打开相机********************");
        //创建拍照存储的图片文件
        tempFile = new File(checkDirPath(getExternalFilesDir(null).getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // 指定调用相机拍照后照片的储存路径
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            String authority = "com.evnoto.supplier.fileProvider";
            Log.e("参数", authority);
            Uri contentUri = FileProvider.getUriForFile(this, authority, tempFile);
            intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, contentUri);
        } else {
            Uri fileUri = Uri.fromFile(tempFile);
            intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, fileUri);
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    //检查目录是否存在，不存在则创建
    public static String checkDirPath(String dirPath) {
        // Empty input returns "" without touching the disk. The mkdirs result is not checked, and
        // the input path is returned unchanged.
        if (TextUtils.isEmpty(dirPath)) {
            return "";
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After a camera grant it opens the camera straight away, so the user does not have to tap
        // the button again; a denial just toasts.
        if (requestCode == CAMERA_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                gotoCamera();
            } else {
                ToastUtil.showToast("拒绝授权，相机功能无法正常使用");
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CAPTURE: //调用相机后返回
                if (resultCode == RESULT_OK) {

                    // The camera writes to tempFile and returns no image data, so the crop screen
                    // is given the file's own URI.
                    gotoClipActivity(Uri.fromFile(tempFile));
                }
                break;
            case REQUEST_PICK:  //调用相册后返回
                if (resultCode == RESULT_OK) {
                    // The gallery result carries the image URI; gotoClipActivity ignores a null
                    // one.
                    Uri uri = data.getData();
                    gotoClipActivity(uri);
                }
                break;
            case REQUEST_CROP_PHOTO:  //调用裁剪后返回
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    if (uri == null) {
                        return;
                    }
                    // The crop result URI is turned into a file path, and the file is sent as a
                    // multipart upload with "1" as the second argument.
                    String cropImagePath = Utils.getRealFilePathFromUri(this, uri);
                    File file = new File(cropImagePath);
                    MultipartBody.Part part = filesToMultipartBodyPart(file);
                    HttpUtil.createRequest(TAG, BaseUrl.getInstance().uploadfile())
                            .upLoadFile(PreferenceUtils.getInstance().getUserToken(), "1", part)
                            .enqueue(new Callback<ApiResponse<UpLoadResult>>() {

                                @Override
                                public void onResponse(Call<ApiResponse<UpLoadResult>> call, Response<ApiResponse<UpLoadResult>> response) {
                                    // A null body ends the callback with no toast, and imageUrl is
                                    // left unchanged.
                                    if (response.body() != null) {
                                        if (response.body().getCode() == 1) {
                                            // The preview loads URL plus path, but only the path
                                            // is kept for commit.
                                            Glide.with(CompanyInfoActivity.this).load(response.body().getData().getUrl() + response.body().getData().getPath()).into(ivPic);
                                            imageUrl = response.body().getData().getPath();
                                            ToastUtil.showToast("上传成功");
                                        } else {
                                            ToastUtil.showToast(response.body().getMsg());
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<ApiResponse<UpLoadResult>> call, Throwable t) {
                                    ToastUtil.showToast("网络异常:上传失败");
                                }
                            });
                }
                break;
            default:
                break;
        }
        // Checked after the switch, independently of it. Result code 1 is not RESULT_OK (-1), so
        // it only matches a screen that returns 1 explicitly.
        if (requestCode == 1007) {
            if (resultCode == 1) {
                transStyle = data.getStringExtra("transStyle");
                transStyleId = data.getStringExtra("transStyleId");
                transType = data.getStringExtra("transType");
                transTypeId = data.getStringExtra("transTypeId");
                tvWay.setText(transStyle + "\n" + transType);
            }
        }
    }

    private MultipartBody.Part filesToMultipartBodyPart(File file) {
        // Always labelled image/png under the form field name "file", whatever the cropped file's
        // actual format.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
        return MultipartBody.Part.createFormData("file", file.getName(), requestFile);
    }

    public void gotoClipActivity(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ClipImageActivity.class);
        // Passes type 0 with the source URI; the cropped image returns as REQUEST_CROP_PHOTO.
        intent.putExtra("type", 0);
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_company_info;
    }

    /**
     * Backs the scope dialog list, one row per Scope in rangeList, and shows and flips each item's
     * select flag.
     */
    public class ListViewAdapter extends BaseAdapter {
        private Context context;

        public ListViewAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return rangeList.size();
        }

        @Override
        public Object getItem(int i) {
            return rangeList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position is the row id, so ids follow list order rather than scope ids.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // Inflates and caches the holder only for a new row; recycled rows reuse the cached
            // views.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(CompanyInfoActivity.this).inflate(
                        R.layout.item_trans_range, viewGroup, false);
                holder.tvName = (TextView) view.findViewById(R.id.tv_name);
                holder.ivSelect = (ImageView) view.findViewById(R.id.iv_select);
                view.setTag(holder);//绑定ViewHolder对象
            } else {
                holder = (ViewHolder) view.getTag();//取出ViewHolder对象
            }

            // The selected state of ivSelect drives its tick image for this Scope.
            if (rangeList.get(i).isSelect()) {
                holder.ivSelect.setSelected(true);
            } else {
                holder.ivSelect.setSelected(false);
            }
            holder.tvName.setText(rangeList.get(i).getName());
            // The listener is set again on every bind because a recycled row now shows a different
            // position. It flips that Scope's flag and redraws the list.
            holder.ivSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rangeList.get(i).isSelect()) {
                        rangeList.get(i).setSelect(false);
                    } else {
                        rangeList.get(i).setSelect(true);
                    }
                    ListViewAdapter.this.notifyDataSetChanged();
                }
            });

            return view;
        }

        //存放控件 的ViewHolder
        public class ViewHolder {
            /**
             * Caches the name text and tick image of a row so getView skips findViewById on reuse.
             */
            TextView tvName;
            ImageView ivSelect;
        }
    }

}

/*
 * Lets the user report a status for the record given by the sta_id and dp_id extras, with checked
 * report types, a note and photos. Report types are fetched once in initDatas into typeList, which
 * AbnormalAdapter edits in place. Each photo taken comes back through onActivityResult and is
 * compressed by Luban and uploaded at once. A successful upload appends the local compressed path
 * to showList and the server path to upLoadPath, and the grid shows showList followed by the
 * add-photo marker. Tapping report sends the server paths, the joined type names, the note and the
 * last known location, then on a successful reply deletes the compressed files and closes the
 * screen.
 */
package com.evnoto.supplier.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnoto.supplier.R;
import com.evnoto.supplier.adapter.GridAdapter;
import com.evnoto.supplier.api.BaseUrl;
import com.evnoto.supplier.api.HttpUtil;
import com.evnoto.supplier.entity.AbnormalType;
import com.evnoto.supplier.entity.ApiResponse;
import com.evnoto.supplier.entity.UpLoadResult;
import com.evnoto.supplier.photopicker.ImageCaptureManager;
import com.evnoto.supplier.photopicker.PhotoPickerActivity;
import com.evnoto.supplier.photopicker.PhotoPreviewIntent;
import com.evnoto.supplier.tools.PreferenceUtils;
import com.evnoto.supplier.tools.TitleManger;
import com.evnoto.supplier.tools.ToastUtil;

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

/**
 * 功能描述: 异常上报
 */
public class AbnormalReportActivity extends BaseActivity {

    /**
     * Filled by AbnormalReportActivity_ViewBinding; each is a required view, so binding throws if
     * the layout lacks it.
     */
    @BindView(R.id.rv_abnormal)
    RecyclerView rvAbnormal;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.tv_text_num)
    TextView tvNum;
    @BindView(R.id.et_notice)
    EditText etNotice;
    private GridAdapter gridAdapter;
    /**
     * Also used as the request code for both permission requests, so permission results and camera
     * results share this value.
     */
    private static final int REQUEST_CAMERA_CODE = 10;//相机
    private static final int REQUEST_PREVIEW_CODE = 20;//大图预览
    private AbnormalAdapter adapter;
    private ImageCaptureManager captureManager; // 相机拍照处理类

    /**
     * Read from the launch intent in initViews; staId and dpId go into the report, and tag goes
     * into the report-type lookup.
     */
    private String staId = "", dpId = "", tag = "";
    /**
     * Filled by getAbnormalType and handed to the adapter as the same object, so checkbox changes
     * land here, where upLoad reads them.
     */
    private List<AbnormalType.Datas> typeList = new ArrayList<>();
    /**
     * Server paths from successful uploads; entry i belongs to the photo at showList index i.
     */
    private ArrayList<String> upLoadPath = new ArrayList<>();
    /**
     * Paths from the latest picker or preview result, replaced on each RESULT_OK.
     */
    private ArrayList<String> list = new ArrayList<>();//选择的照片地址集合
    /**
     * Local compressed paths of uploaded photos; after loadAdapter it also ends with the marker,
     * which upLoadPath never holds.
     */
    private ArrayList<String> showList = new ArrayList<>();//剩下要提交的照片地址集合
    /**
     * Grid data: the photos plus the "000000" marker, kept as the last entry so the grid ends with
     * the add tile.
     */
    private ArrayList<String> imagePaths = new ArrayList<>(); // 这个结果集合会通过intent传递给预览页面,也能被选择图片页面调用

    /**
     * Starts the screen; the three extras are read back in initViews, so the keys must match
     * there.
     */
    public static void actionStart(Context context, String staId, String dpId, String tag) {
        Intent intent = new Intent(context, AbnormalReportActivity.class);
        intent.putExtra("sta_id", staId);
        intent.putExtra("dp_id", dpId);
        intent.putExtra("tag", tag);
        context.startActivity(intent);
    }

    @Override
    protected void initTitle() {
        TitleManger insetance = TitleManger.getInsetance();
        insetance.setContext(this);
        insetance.setTitle("状态上报");
        insetance.setBack();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_abnormal_report;
    }

    @Override
    protected void initViews() {
        staId = getIntent().getStringExtra("sta_id");
        dpId = getIntent().getStringExtra("dp_id");
        tag = getIntent().getStringExtra("tag");
        captureManager = new ImageCaptureManager(this);
        etNotice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the trimmed text, so surrounding spaces are ignored: "  ab " shows 2/80.
                // The count is only displayed; nothing here stops longer input.
                int length = etNotice.getText().toString().trim().length();
                tvNum.setText(length + "/80");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The grid starts with only the marker, so its single tile opens the camera.
        imagePaths.clear();
        imagePaths.add("000000");
        gridAdapter = new GridAdapter(this);
        gridAdapter.setData(imagePaths, 4);
        gridView.setAdapter(gridAdapter);
        // 点击事件
        gridView.setOnItemClickListener(onItemClickListener);
    }

    /**
     * The reply to this request calls adapter.setData, so it relies on adapter being assigned
     * below before the reply is handled.
     */
    @Override
    protected void initDatas() {
        getAbnormalType();
        adapter = new AbnormalAdapter(this);
        rvAbnormal.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvAbnormal.setAdapter(adapter);
    }

    public void getAbnormalType() {
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().getAbnormalType())
                .getAbnormalType(PreferenceUtils.getInstance().getUserToken(), tag)
                .enqueue(new Callback<AbnormalType>() {
                    @Override
                    public void onResponse(Call<AbnormalType> call, Response<AbnormalType> response) {
                        // A missing body is passed to onFailure so the user sees the same network
                        // message as for a failed call.
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        // Code 1 means success; any other code shows the server's message and
                        // leaves the current types in place.
                        if (response.body().getCode() == 1) {
                            // Clearing and refilling keeps typeList the same object the adapter
                            // holds, rather than swapping in a new list.
                            typeList.clear();
                            typeList.addAll(response.body().getData());
                            adapter.setData(typeList);
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<AbnormalType> call, Throwable t) {
                        ToastUtil.showToast("网络异常：信息获取失败");
                    }
                });
    }

    /**
     * upLoadPath grows only on successful uploads, so photos that failed or are still uploading
     * don't count toward this check.
     */
    @OnClick(R.id.tv_report)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_report:
                if (upLoadPath.size() == 0) {
                    ToastUtil.showToast("请选择图片");
                    return;
                }
                upLoad();//提交上报
                break;
            default:
                break;
        }
    }

    /**
     * GridAdapter的点击事件
     * 获取点击节点数据-传入list-给ViewPager数据源
     */
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Item values are the strings from imagePaths, so the marker identifies the add tile.
            String path = (String) adapterView.getItemAtPosition(i);
            if ("000000".equals(path)) {//图片地址无数据
                // Only the camera permission is checked; when it is missing, all three are
                // requested and nothing else happens, so the user has to tap again after granting.
                if (ContextCompat.checkSelfPermission(AbnormalReportActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(AbnormalReportActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CAMERA_CODE);
                } else {
                    // The picker returns its paths under "select_result", which onActivityResult
                    // hands to doNext.
                    Intent intent = new Intent(AbnormalReportActivity.this, PhotoPickerActivity.class);
                    intent.putExtra("action", "takePhoto");//开启拍照页面
                    startActivityForResult(intent, REQUEST_CAMERA_CODE);
                }
            } else {
                // The marker is removed before preview so the preview sees only photos. Because
                // the marker is always last, position i still points at the same photo. It is
                // removed from a copy, so the grid keeps it whatever the preview returns.
                ArrayList<String> photos = new ArrayList<>(imagePaths);
                if (photos.contains("000000")) {
                    photos.remove("000000");
                }
                PhotoPreviewIntent intent = new PhotoPreviewIntent(AbnormalReportActivity.this);
                intent.setCurrentItem(i);
                intent.setPhotoPaths(photos);
                startActivityForResult(intent, REQUEST_PREVIEW_CODE);
            }
        }
    };

    /**
     * Rebuilds imagePaths as paths plus one trailing marker. The marker is removed from and
     * appended to paths itself, so the caller's list (showList) also ends with it afterwards;
     * remove drops only the first marker.
     */
    private void loadAdapter(ArrayList<String> paths) {
        if (imagePaths != null && imagePaths.size() > 0) {
            imagePaths.clear();
        }
        if (paths.contains("000000")) {
            paths.remove("000000");
        }
        paths.add("000000");
        imagePaths.addAll(paths);

        // The adapter is set again so the grid redraws with the new data.
        gridAdapter.setData(imagePaths, 4);
        gridView.setAdapter(gridAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, and data is then read without a null check.
        if (resultCode == Activity.RESULT_OK) {
            list = new ArrayList<>();
            switch (requestCode) {
                // 调用相机拍照
                case REQUEST_CAMERA_CODE:
                    // Each returned path is compressed and uploaded by doNext; the grid updates as
                    // uploads succeed.
                    list = data.getStringArrayListExtra("select_result");
                    Log.d(TAG, "list: list = [" + list.size());
                    doNext();
                    break;
                // 在预览页面删除了图片或点击返回键
                case REQUEST_PREVIEW_CODE:
                    list = data.getStringArrayListExtra("preview_result");
                    Log.d(TAG, "ListExtra: ListExtra = [" + list.size());
                    List<String> ListC = new ArrayList<>();//待刷新的展示图片地址集合
                    List<String> ListD = new ArrayList<>();//待刷新的上传图片地址集合
                    // Nothing changes when the counts are equal. Otherwise the showList entries
                    // still in list are kept together with the upLoadPath entry at the same index,
                    // so the pair stays aligned. Example: showList [a, b, M] with upLoadPath [A,
                    // B] and list [b] gives [b] and [B], then loadAdapter appends M again.
                    if (list.size() != showList.size()) {//list是选中的集合，showList是刚压缩好的集合
                        // An empty result means every photo was removed, so both lists are cleared
                        // and the grid keeps only the add tile.
                        if (list.size() == 0) {
                            upLoadPath.clear();
                            showList.clear();
                            loadAdapter(showList);
                        } else {
                            for (int i = 0; i < showList.size(); i++) {//遍历showList【提交成功的不包含】
                                String album = showList.get(i);
                                if (list.contains(album)) {
                                    ListC.add(album);
                                    ListD.add(upLoadPath.get(i));
                                }
                            }
                            showList.clear();
                            upLoadPath.clear();
                            showList.addAll(ListC);
                            upLoadPath.addAll(ListD);
                            loadAdapter(showList);
                        }
                    }
                    break;
                default:
                    break;
            }
        } else {
            Log.e("选项为空时执行", "---");
        }
    }

    /**
     * Sends the file as form field "file" under its own name, always typed image/png.
     */
    private MultipartBody.Part filesToMultipartBodyPart(File file) {
        RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);//表单类型
        return MultipartBody.Part.createFormData("file", file.getName(), body);
    }

    /**
     * 上传接口
     */
    private void upLoad() {
        // Strips the brackets from the list's text form: [x, y] becomes "x, y", and the spaces are
        // removed when sent, giving "x,y". Spaces inside a path are removed as well.
        String paths = (upLoadPath.toString()).substring(1, upLoadPath.toString().length() - 1);
        Log.e("提交的图片数量:", "" + upLoadPath.size());
        Log.e("result", paths.replaceAll(" ", ""));
        String s = "";
        // Joins the names of checked types with commas, e.g. "a,b"; with none checked an empty
        // string is sent.
        for (int i = 0; i < typeList.size(); i++) {
            if (typeList.get(i).isSelect()) {
                if (s.equals("")) {
                    s = typeList.get(i).getName();
                } else {
                    s = s + "," + typeList.get(i).getName();
                }
            }
        }
        String notice = etNotice.getText().toString();
        // Index 0 is latitude and index 1 longitude; the call passes them as [1] then [0].
        String[] latitudeLongitude = getLocation();
        // With no enabled provider or no cached fix, the report is dropped without any message to
        // the user; without the location permission, it is asked for and the report dropped too.
        if (latitudeLongitude == null) {
            return;
        }
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().commitAbnormal())
                .commitAbnormal(PreferenceUtils.getInstance().getUserToken(), staId, dpId, paths.replaceAll(" ", ""),
                        s, notice, latitudeLongitude[1], latitudeLongitude[0])
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        // A missing body is handled as a failed call.
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            ToastUtil.showToast("已上报");
                            // Deletes every local file in showList; finish sits in the last pass
                            // of the loop, so it runs only when showList is not empty.
                            for (int i = 0; i < showList.size(); i++) {
                                delete(showList.get(i));
                                if (i == showList.size() - 1) {
                                    finish();
                                }
                            }
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        Log.e("状态上报", t.toString());
                        ToastUtil.showToast("网络异常：状态上报失败");
                    }
                });
    }

    /**
     * 获取手机当前位置
     */
    public String[] getLocation() {
        // Reads the cached last fix only and starts no new location request. Returns null without
        // the fine-location permission (after asking for it with REQUEST_CAMERA_CODE as request
        // code), with neither provider enabled, or with no cached fix.
        String mLatitude = "";//纬度
        String mLongitude = "";//经度
        String provider;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CAMERA_CODE);
            return null;
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // The network provider is preferred; GPS is used only when network is off.
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            //如果是网络定位
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            //如果是GPS定位
            provider = LocationManager.GPS_PROVIDER;
        } else {
            return null;
        }
        Location location = locationManager.getLastKnownLocation(provider);
        if (location == null) {
            return null;
        }
        // String concatenation gives the plain double text, e.g. 31.23 becomes "31.23".
        mLatitude = location.getLatitude() + "";//纬度
        mLongitude = location.getLongitude() + "";//经度
        return new String[]{mLatitude, mLongitude};
    }

    /**
     * 拍照结束后，逐张压缩并上传所选图片
     */
    public void doNext() {
        // Each path starts its own compression and upload, so they finish in any order and
        // showList follows completion order, not pick order.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                luBanPress(list.get(i));
            }
        }
    }

    private void luBanPress(String path) {
        // Keeps the directory with its trailing slash, so the compressed copy is written beside
        // the source: "/a/b/c.jpg" gives "/a/b/". A path without a slash gives an empty string.
        String dirPath = path.substring(0, path.lastIndexOf("/") + 1);
        Luban.with(this)
                .load(path)                                   // 传入要压缩的图片
                .ignoreBy(100)                                  // 忽略不压缩图片的大小
                .setTargetDir(dirPath)                        // 设置压缩后文件存储位置
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        Log.e("Luban--", "onStart: 压缩开始");
                    }

                    @Override
                    public void onSuccess(final File file) {
                        // enqueue returns at once, so this thread ends right after the upload is
                        // queued; the reply arrives in the callbacks below.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                MultipartBody.Part part = filesToMultipartBodyPart(file);
                                HttpUtil.createRequest(TAG,BaseUrl.getInstance().uploadAbnormalPic())
                                        .uploadAbnormalPic(PreferenceUtils.getInstance().getUserToken(), part)
                                        .enqueue(new Callback<ApiResponse<UpLoadResult>>() {
                                            @Override
                                            public void onResponse(Call<ApiResponse<UpLoadResult>> call, Response<ApiResponse<UpLoadResult>> response) {
                                                if (response.body() != null) {
                                                    if (response.body().getCode() == 1) {
                                                        ToastUtil.showToast("上传成功");
                                                        // The local path and the server path are appended in
                                                        // the same callback, keeping showList and upLoadPath
                                                        // index-aligned; loadAdapter runs between them and
                                                        // appends the marker to showList.
                                                        showList.add(file.getPath());
                                                        loadAdapter(showList);//刷新自己页面的布局
                                                        upLoadPath.add(response.body().getData().getPath());
                                                    } else {
                                                        ToastUtil.showToast(response.body().getMsg());
                                                    }
                                                }
                                                // The uncompressed source is deleted whatever the
                                                // reply; the compressed file stays for the grid
                                                // until the report succeeds.
                                                delete(path);
                                            }

                                            @Override
                                            public void onFailure(Call<ApiResponse<UpLoadResult>> call, Throwable t) {
                                                Log.e("异常上报-上传图片", t.toString());
                                                ToastUtil.showToast("网络异常:上传失败");
                                                delete(path);
                                            }
                                        });
                            }
                        }).start();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Luban--", "onError: 压缩出错");
                        Log.e("Luban--", e.toString());
                        ToastUtil.showToast("图片压缩出错，上传失败");
                        // On a compression error the source is deleted and nothing is added to
                        // either list.
                        delete(path);
                    }
                }).launch();    //启动压缩
    }

    /**
     * 删除指定路径的文件
     */
    public void delete(String pathUrl) {
        // A missing file is ignored, and a failed delete is not reported.
        File file = new File(pathUrl);
        if (file.exists())
            file.delete();
    }

    /**
     * Checkbox row of report types. setData keeps the caller's list rather than a copy, so
     * setSelect here changes the typeList items that upLoad reads.
     */
    public class AbnormalAdapter extends RecyclerView.Adapter {
        /**
         * Replaced by setData with the caller's list, not a copy.
         */
        private List<AbnormalType.Datas> mList = new ArrayList<>();
        private Context context;

        public AbnormalAdapter(Context context) {
            this.context = context;
        }

        public void setData(List<AbnormalType.Datas> mList) {
            this.mList = mList;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_rv_check_box,
                    parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            mList.get(position).getId();
            String name = mList.get(position).getName();
            viewHolder.checkBox.setText(name);
            // The listener is attached before the state is restored. Restoring a recycled view
            // therefore fires it with this position's own stored value, which it ignores, so the
            // list is not refreshed while it is being laid out.
            viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Skipping equal values stops this listener from acting on its own setChecked
                    // calls and on state restores.
                    if (mList.get(position).isSelect() == b) {
                        return;
                    }
                    viewHolder.checkBox.setChecked(b);
                    mList.get(position).setSelect(b);
                    // Rebinds every row so all check boxes match mList.
                    notifyDataSetChanged();
                }
            });
            if (mList.get(position).isSelect()) {
                viewHolder.checkBox.setChecked(true);
            } else {
                viewHolder.checkBox.setChecked(false);
            }

        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * Its checkBox field is set by ButterKnife.bind through the generated ViewHolder binding.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.cb)
            CheckBox checkBox;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}

/*
 * Runs the screen where a receipt is returned in one of three ways: a courier name and tracking
 * number (method "1"), uploaded photos ("2"), or free text ("3"). Clicking a checkbox sets
 * `method` and shows only the matching layout. Clicking the back layout checks that section's
 * input and posts it through back(). Picked photos are compressed by Luban and uploaded one at a
 * time. Each upload that succeeds adds its local compressed path to showList and its server path
 * to upLoadPath, so the two lists stay index-aligned; a preview result prunes both in step. After
 * a successful submit the compressed files are deleted and the activity finishes.
 */
package com.evnoto.supplier.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnoto.supplier.R;
import com.evnoto.supplier.adapter.GridAdapter;
import com.evnoto.supplier.api.BaseUrl;
import com.evnoto.supplier.api.HttpUtil;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * remark:回单返回类
 */
public class ReceiptActivity extends BaseActivity {

    /**
     * Request code for the photo preview; onActivityResult reads that result as the photos the
     * user kept.
     */
    private static final int REQUEST_PREVIEW_CODE = 20;
    /**
     * Shared by the permission request and the picker launch; onActivityResult treats a result
     * with this code as new picker selections.
     */
    private static final int REQUEST_CAMERA_CODE = 10;

    @BindView(R.id.et_express)
    EditText etExpress;
    @BindView(R.id.et_express_num)
    EditText etExpressNum;
    @BindView(R.id.et_notice)
    EditText etNotice;
    @BindView(R.id.et_notice2)
    EditText etNotice2;
    @BindView(R.id.et_notice3)
    EditText etNotice3;
    @BindView(R.id.tv_text_num)
    TextView tvTextNum;
    @BindView(R.id.tv_text_num2)
    TextView tvTextNum2;
    @BindView(R.id.tv_text_num3)
    TextView tvTextNum3;
    @BindView(R.id.cb_express)
    CheckBox cbExpress;
    @BindView(R.id.cb_file)
    CheckBox cbFile;
    @BindView(R.id.cb_other)
    CheckBox cbOther;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.layout_express)
    LinearLayout layoutExpress;
    @BindView(R.id.layout_file)
    LinearLayout layoutFile;
    @BindView(R.id.layout_other)
    LinearLayout layoutOther;


    private GridAdapter gridAdapter;
    private ImageCaptureManager captureManager;

    /**
     * Receipt id taken from the launching intent and sent unchanged in back().
     */
    private String id = "";
    private String tag = "";

    /**
     * Active return method, "1", "2" or "3", sent as-is to the server; it starts as "1", matching
     * the courier section.
     */
    private String method = "1";
    /**
     * Server paths returned by uploads, in the same order as the real entries of showList, so
     * entry i here belongs to showList entry i.
     */
    private ArrayList<String> upLoadPath = new ArrayList<>();
    /**
     * Path list from the latest OK result, either picker selections or the paths the preview kept;
     * it is replaced on each such result.
     */
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Local paths of compressed files whose upload succeeded; after each loadAdapter call it also
     * ends with the add-tile marker.
     */
    private ArrayList<String> showList = new ArrayList<>();
    /**
     * Backing data of the grid: showList's entries followed by the "000000" marker, which the
     * adapter shows as the add tile.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();

    /**
     * Puts the "tag" and "id" extras that initTitle and initViews read back.
     */
    public static void actionStart(Activity activity, String tag, String id) {
        Intent intent = new Intent(activity, ReceiptActivity.class);
        intent.putExtra("tag", tag);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_receipt;
    }

    @Override
    protected void initTitle() {
        TitleManger titleManger = TitleManger.getInsetance();
        titleManger.setContext(ReceiptActivity.this);
        tag = getIntent().getStringExtra("tag");
        titleManger.setTitle("回单返回");
        titleManger.setBack();
    }


    @Override
    protected void initViews() {

        id = getIntent().getStringExtra("id");
        tag = getIntent().getStringExtra("tag");
        captureManager = new ImageCaptureManager(this);

        etNotice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the trimmed text, so leading and trailing spaces are not counted: "  ab "
                // shows "2/80".
                int length = etNotice.getText().toString().trim().length();
                tvTextNum.setText(length + "/80");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etNotice2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = etNotice2.getText().toString().trim().length();
                tvTextNum2.setText(length + "/80");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etNotice3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                int length = etNotice3.getText().toString().trim().length();
                tvTextNum3.setText(length + "/80");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The grid starts with only the marker, so its one tile is the add tile that opens the
        // camera picker.
        imagePaths.add("000000");
        gridAdapter = new GridAdapter(this);
        gridAdapter.setData(imagePaths,4);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(onItemClickListener);
    }

    @Override
    protected void initDatas() {

    }


    @OnClick({R.id.layout_back, R.id.cb_express, R.id.cb_file, R.id.cb_other})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                // These three ifs are independent, but `method` holds one value, so only one of
                // them runs per click.
                if (method.equals("1")) {
                    String etResult = etExpress.getText().toString();
                    String etResultNum = etExpressNum.getText().toString();
                    String etNoticeResult = etNotice.getText().toString();
                    if (TextUtils.isEmpty(etResult)) {
                        ToastUtil.showToast("请输入快递公司");
                    } else if (TextUtils.isEmpty(etResultNum)) {
                        ToastUtil.showToast("请输入快递单号");
                    } else {
                        back(etResult, etResultNum, "", etNoticeResult);
                    }
                }
                if (method.equals("2")) {
                    String result = upLoadPath.toString();
                    // strip the surrounding brackets of the list text
                    String str = result.substring(1, result.length() - 1);
                    Log.e("提交的图片数量:", "" + upLoadPath.size());
                    // Trace: upLoadPath [x.png, y.png] prints as "[x.png, y.png]"; the brackets
                    // are stripped and the spaces removed, giving "x.png,y.png".
                    Log.e("result", str.replaceAll(" ", ""));
                    String notice2 = etNotice2.getText().toString();
                    // With no uploads the text is "[]", which becomes an empty string harmlessly,
                    // and the toast is shown instead of a request.
                    if (upLoadPath.size() == 0) {
                        ToastUtil.showToast("请选择图片");
                    } else {
                        back("", "", str.replaceAll(" ", ""), notice2);
                    }
                }
                // Text is the only required input here; the courier fields are sent as empty
                // strings.
                if (method.equals("3")) {
                    String emNotice3 = etNotice3.getText().toString();
                    if (TextUtils.isEmpty(emNotice3)) {
                        ToastUtil.showToast("请输入内容");
                    } else {
                        back("", "", "", emNotice3);
                    }
                }
                break;
            // Each case sets all three boxes, so exactly one stays checked and only its layout is
            // visible; text typed in hidden layouts is kept but not sent.
            case R.id.cb_express:
                method = "1";
                cbExpress.setChecked(true);
                cbFile.setChecked(false);
                cbOther.setChecked(false);
                layoutExpress.setVisibility(View.VISIBLE);
                layoutFile.setVisibility(View.GONE);
                layoutOther.setVisibility(View.GONE);
                break;
            case R.id.cb_file:
                method = "2";
                cbExpress.setChecked(false);
                cbFile.setChecked(true);
                cbOther.setChecked(false);
                layoutExpress.setVisibility(View.GONE);
                layoutFile.setVisibility(View.VISIBLE);
                layoutOther.setVisibility(View.GONE);
                break;
            case R.id.cb_other:
                method = "3";
                cbExpress.setChecked(false);
                cbFile.setChecked(false);
                cbOther.setChecked(true);

                layoutExpress.setVisibility(View.GONE);
                layoutFile.setVisibility(View.GONE);
                layoutOther.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    //监听器
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions come from imagePaths, where the marker is always the last entry.
            String path = (String) parent.getItemAtPosition(position);
            if ("000000".equals(path)) {
                // Without camera permission this tap only asks for the permissions and opens
                // nothing; the picker opens on a later tap once permission is granted.
                if (ContextCompat.checkSelfPermission(ReceiptActivity.this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ReceiptActivity.this,
                            new String[]{
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.ACCESS_FINE_LOCATION
                            }, REQUEST_CAMERA_CODE);
                } else {
                    Intent intent = new Intent(ReceiptActivity.this, PhotoPickerActivity.class);
                    intent.putExtra("action", "takePhoto");
                    // The picker returns its paths under "select_result", which onActivityResult
                    // passes to doNext().
                    startActivityForResult(intent, REQUEST_CAMERA_CODE);
                }
            } else {
                // The marker is last, so removing it leaves the positions of real photos
                // unchanged. The preview then pages through photos only. It gets a copy, so the
                // grid keeps its add tile whatever the preview returns.
                ArrayList<String> photos = new ArrayList<>(imagePaths);
                if (photos.contains("000000")) {
                    photos.remove("000000");
                }
                PhotoPreviewIntent intent = new PhotoPreviewIntent(ReceiptActivity.this);
                intent.setCurrentItem(position);
                intent.setPhotoPaths(photos);
                startActivityForResult(intent, REQUEST_PREVIEW_CODE);
            }
        }
    };

    /**
     * Rebuilds imagePaths as result plus a trailing marker, and redraws the grid. It changes the
     * list passed in: any marker is removed and a new one appended, so after
     * loadAdapter(showList), showList itself ends with the marker.
     */
    private void loadAdapter(ArrayList<String> result) {
        if (imagePaths != null && imagePaths.size() > 0) {
            imagePaths.clear();
        }
        // remove(Object) drops only the first "000000", which is enough because each call leaves
        // at most one marker.
        if (result.contains("000000")) {
            result.remove("000000");
        }

        result.add("000000");

        imagePaths.addAll(result);
        gridAdapter.setData(imagePaths,4);
        gridView.setAdapter(gridAdapter);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results only log, and leave list and both photo lists untouched.
        if (resultCode == RESULT_OK) {
            list = new ArrayList<>();
            if (requestCode != REQUEST_CAMERA_CODE) {
                if (requestCode == REQUEST_PREVIEW_CODE) {
                    list = data.getStringArrayListExtra("preview_result");
                    Log.d(TAG, "ListExtra: ListExtra = [" + list.size());
                    List<String> cl = new ArrayList<>();
                    List<String> path = new ArrayList<>();
                    // Pruning runs only when the returned count differs from showList's count.
                    if (list.size() != showList.size()) {
                        // If every photo was removed, both lists are emptied and the grid is left
                        // with only the add tile.
                        if (list.size() == 0) {
                            upLoadPath.clear();
                            showList.clear();
                            loadAdapter(showList);
                        } else {
                            // Keeps each showList entry the preview returned, together with the
                            // upLoadPath entry at the same index. Trace: showList [a, b, marker],
                            // upLoadPath [A, B], preview returns [b], giving cl [b] and path [B].
                            // The marker is not in the returned list, so upLoadPath is never read
                            // past its end.
                            for (int i = 0; i < showList.size(); i++) {
                                String spath = showList.get(i);
                                if (list.contains(spath)) {
                                    cl.add(spath);
                                    path.add(upLoadPath.get(i));
                                }
                            }
                            showList.clear();
                            upLoadPath.clear();
                            showList.addAll(cl);
                            upLoadPath.addAll(path);
                            // loadAdapter appends the marker to the rebuilt showList again.
                            loadAdapter(showList);
                        }
                    }
                }
            } else {
                // Each selected path is compressed and uploaded by doNext().
                list = data.getStringArrayListExtra("select_result");
                Log.d(TAG, "list: list = [" + list.size());
                doNext();
            }
        } else {
            Log.e("选项为空时执行", "---");
        }

    }

    /**
     * Wraps a value as a text/plain part for the multipart field map.
     */
    private RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * Sends the file under form field "file", labelled image/png whatever its real format.
     */
    private MultipartBody.Part filesToMultipartBodyPart(File file) {
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("image/png"),
                file);
        return MultipartBody.Part.createFormData("file", file.getName(), requestBody);
    }

    /**
     * Posts the receipt with the user token, receipt id, method and the four values; callers pass
     * "" for the fields their method does not use. A null body ends the callback silently.
     */
    private void back(String express, String number, String images, String content) {
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().receiptBack())
                .receiptBack(PreferenceUtils.getInstance().getUserToken(),
                        id, method, express, number, images, content).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 1) {
                    ToastUtil.showToast("已返回");
                    // Deletes every compressed file the grid showed; the marker entry matches no
                    // file, so deleting it does nothing.
                    for (int i = 0; i < showList.size(); i++) {
                        delete(showList.get(i));
                    }
                    finish();
                } else {
                    // A non-1 code shows the server message and keeps the screen open, so the user
                    // can submit again.
                    ToastUtil.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                Log.e("回单返回", t.toString());
                ToastUtil.showToast("网络异常：回单返回失败");
            }
        });
    }


    /**
     * Starts one compression per selected path. These run independently, so uploads may finish in
     * any order, and showList follows completion order, not selection order.
     */
    public void doNext() {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                luBanPress(list.get(i));
            }
        }
    }

    private void luBanPress(final String path) {
        // The compressed copy is written next to the source: "/sdcard/DCIM/a.jpg" gives the target
        // directory "/sdcard/DCIM/".
        int index = path.lastIndexOf("/");
        final String savaPath = path.substring(0, index + 1);
        Luban.with(this)
                .load(path)
                .ignoreBy(100)
                .setTargetDir(savaPath)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        Log.e("Luban--", "onStart: 压缩开始");
                    }

                    @Override
                    public void onSuccess(final File file) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Each upload carries a type field of "1" next to the file part.
                                Map<String, RequestBody> params = new HashMap<>();
                                params.put("type", toRequestBody("1"));

                                MultipartBody.Part part = filesToMultipartBodyPart(file);
                                HttpUtil.createRequest("回单-上传图片", BaseUrl.getInstance().uploadImage())
                                        .uploadImage(PreferenceUtils.getInstance().getUserToken(),
                                                params, part).enqueue(new Callback<ApiResponse<UpLoadResult>>() {
                                    @Override
                                    public void onResponse(Call<ApiResponse<UpLoadResult>> call, Response<ApiResponse<UpLoadResult>> response) {
                                        if (response.body() != null) {
                                            if (response.body().getCode() == 1) {
                                                ToastUtil.showToast("上传成功");
                                                // The local path is added and loadAdapter moves the
                                                // marker behind it, then the server path is
                                                // appended, so the real entries of showList and
                                                // upLoadPath keep the same indexes.
                                                showList.add(file.getPath());
                                                loadAdapter(showList);
                                                upLoadPath.add(response.body().getData().getPath());
                                            } else {
                                                ToastUtil.showToast(response.body().getMsg());
                                            }
                                        }
                                        // Deletes the source file the user picked, whether or not
                                        // the upload succeeded; the grid keeps showing the
                                        // compressed copy.
                                        delete(path);
                                    }

                                    @Override
                                    public void onFailure(Call<ApiResponse<UpLoadResult>> call, Throwable t) {
                                        Log.e("回单-上传图片", t.toString());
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
                        // On a compression error the source file is deleted as well, and nothing
                        // is added to either list.
                        delete(path);
                    }
                }).launch();
    }


    /**
     * Deletes the file at this path if it exists; the result of delete() is ignored, and a path
     * with no file, such as the marker, is a no-op.
     */
    public void delete(String url) {
        File file = new File(url);
        if (file.exists()) {
            file.delete();
        }
    }


}

/*
 * Runs the loading screen for one station and dispatch id. It fetches the car number, dispatch
 * number, crate names and goods list, and lets the user adjust loaded quantities in a separate
 * hand-tally screen. Photos move from the add cell through the camera picker into doNext, which
 * compresses and uploads each file. Each successful upload appends the local file to showList and
 * the server path to upLoadPath at the same index, and preview deletions prune both lists
 * together. Submit sends the loaded quantities and joined server paths with a status chosen by
 * comparing loaded and assigned quantities, while the one-key dialog sends the assigned quantities
 * directly.
 */
package com.evnoto.supplier.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnoto.supplier.R;
import com.evnoto.supplier.adapter.GridAdapter;
import com.evnoto.supplier.api.BaseUrl;
import com.evnoto.supplier.api.HttpUtil;
import com.evnoto.supplier.dialog.UploadImgDialog;
import com.evnoto.supplier.dialog.WarnningDialog;
import com.evnoto.supplier.entity.ApiResponse;
import com.evnoto.supplier.entity.TallyLoadedItem;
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

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/*
 * 点货装车
 * */
public class TallyLoadedActivity extends BaseActivity {
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_catch_num)
    TextView tvCatchNum;
    /**
     * Crate name grid, fed by boxAdapter with the pk_name list from the load response.
     */
    @BindView(R.id.gv_box_list)
    GridView gvBox;
    @BindView(R.id.rv_goods_list)
    RecyclerView rvGoods;
    /**
     * Photo grid backed by imagePaths, whose last entry is always the "000000" add-photo marker.
     */
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.tv_box_num)
    TextView tvBoxNum;
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_tally_loaded;
    }

    private BoxGridAdapter boxAdapter;
    private TallyGoodsAdapter tallyAdapter;

    /**
     * Station and dispatch ids, replaced in initViews from the launching intent and sent with the
     * load query and with both commit requests.
     */
    private String staId = "";
    private String dpId = "";

    /**
     * Starts this screen for a result under request code 30001, passing the two ids as the sta_id
     * and dp_id extras that initViews reads back.
     */
    public static void actionStartForResult(Activity activity, String staId, String dpId) {
        Intent intent = new Intent(activity, TallyLoadedActivity.class);
        intent.putExtra("sta_id", staId);
        intent.putExtra("dp_id", dpId);
        activity.startActivityForResult(intent, 30001);
    }

    @Override
    protected void initTitle() {
        TitleManger instance = TitleManger.getInsetance();
        instance.setContext(this);
        instance.setTitle("点货装车");
        instance.setBack();
    }

    @Override
    protected void initViews() {
        // getStringExtra gives null for an absent extra, so these replace the "" defaults even
        // then.
        staId = getIntent().getStringExtra("sta_id");
        dpId = getIntent().getStringExtra("dp_id");

        captureManager = new ImageCaptureManager(this);
        boxAdapter = new BoxGridAdapter(this);
        gvBox.setAdapter(boxAdapter);

        tallyAdapter = new TallyGoodsAdapter(this);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        rvGoods.setAdapter(tallyAdapter);
        // Tapping a goods row opens the hand-tally screen on the whole goodsList at that row's
        // position; the tv_hand_tally button opens it with -1 instead.
        tallyAdapter.setOnItemClickLitener(new TallyGoodsAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, TallyLoadedItem.Goods goods) {
                HandTallyActivity.actionStartForResult(TallyLoadedActivity.this, goodsList, position);
            }
        });

        // Seeding with only the marker makes the grid start as a single add cell, which the click
        // listener recognises by the marker string.
        imagePaths.clear();
        imagePaths.add("000000");
        gridAdapter = new GridAdapter(this);
        gridAdapter.setData(imagePaths, 4);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(onItemClickListener);
    }

    private GridAdapter gridAdapter;
    private ImageCaptureManager captureManager;
    /**
     * REQUEST_CAMERA_CODE and REQUEST_PREVIEW_CODE results are forwarded as a local broadcast in
     * onActivityResult. The CODE2 pair feeds this screen's own photo grid. REQUEST_CAMERA_CODE is
     * also the permission request code used by the add cell.
     */
    private static final int REQUEST_CAMERA_CODE = 10;
    private static final int REQUEST_CAMERA_CODE2 = 102;
    private static final int REQUEST_PREVIEW_CODE = 20;
    private static final int REQUEST_PREVIEW_CODE2 = 202;
    /**
     * Server-side paths of uploaded photos, index-aligned with showList; commit joins them into
     * the image field.
     */
    private ArrayList<String> upLoadPath = new ArrayList<>();
    /**
     * Local paths returned by the camera or preview screen, consumed by doNext or by the preview
     * pruning in onActivityResult.
     */
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Local paths of compressed files whose upload succeeded, in upLoadPath's order. Once
     * loadAdapter has run on it, it also ends with the marker, so it is one entry longer than
     * upLoadPath.
     */
    private ArrayList<String> showList = new ArrayList<>();
    private ArrayList<String> imagePaths = new ArrayList<>();
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The marker cell takes a new photo; any other cell opens the preview on the existing
            // photos.
            if ("000000".equals(parent.getItemAtPosition(position))) {
                // Without camera permission, this tap only requests camera, storage and location
                // permission and opens nothing; the user must tap again after granting.
                if (ContextCompat.checkSelfPermission(TallyLoadedActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(TallyLoadedActivity.this, new String[]{
                                    Manifest.permission.CAMERA
                                    , Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    , Manifest.permission.ACCESS_FINE_LOCATION},
                            REQUEST_CAMERA_CODE);
                } else {
                    //开启拍照页面
                    Intent intent=new Intent(TallyLoadedActivity.this,PhotoPickerActivity.class);
                    intent.putExtra("action", "takePhoto");//拍照
                    startActivityForResult(intent,REQUEST_CAMERA_CODE2);
                }
            } else {
                // The add-photo cell is dropped so the preview only pages through real photos. It
                // is the last entry, so a tapped photo's position stays the same. It is dropped from
                // a copy, so the grid keeps it whatever the preview returns.
                ArrayList<String> photos = new ArrayList<>(imagePaths);
                if (photos.contains("000000")) {
                    photos.remove("000000");
                }
                PhotoPreviewIntent intent2 = new PhotoPreviewIntent(TallyLoadedActivity.this);
                intent2.setCurrentItem(position);
                intent2.setPhotoPaths(photos);
                startActivityForResult(intent2, REQUEST_PREVIEW_CODE2);
            }
        }
    };

    @Override
    protected void initDatas() {
        // Loads the station's loading data. A missing body is routed to onFailure so it shows the
        // same toast as a network error, and only code 1 counts as success.
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().tallyLoaded())
                .tallyLoaded(PreferenceUtils.getInstance().getUserToken(), staId, dpId)
                .enqueue(new Callback<ApiResponse<TallyLoadedItem>>() {

                    @Override
                    public void onResponse(Call<ApiResponse<TallyLoadedItem>> call, Response<ApiResponse<TallyLoadedItem>> response) {
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            tvCatchNum.setText(response.body().getData().getDp_num());
                            tvCarNum.setText(response.body().getData().getCar_num());
                            // Both lists are replaced by the server's lists, and each adapter is
                            // handed the same list object, so edits to goodsList's items show up
                            // in the goods rows.
                            packageList = response.body().getData().getPk_name();
                            boxAdapter.setData(packageList);
                            tvBoxNum.setText("周转箱清单(共"+packageList.size()+"个)");

                            goodsList = response.body().getData().getGoods_list();
                            tallyAdapter.setData(goodsList);
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<TallyLoadedItem>> call, Throwable t) {
                        ToastUtil.showToast("网络异常：信息获取失败");
                    }
                });
    }

    /**
     * goodsList is the source for the hand-tally screen, for the row display and for both commit
     * paths.
     */
    List<String> packageList = new ArrayList<>();
    List<TallyLoadedItem.Goods> goodsList = new ArrayList<>();

    /**
     * A click whose id matches none of the cases below does nothing.
     */
    @OnClick({R.id.tv_hand_tally, R.id.tv_abnormal_report, R.id.tv_loaded, R.id.tv_submit, 2131231801})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_hand_tally:
                HandTallyActivity.actionStartForResult(this, goodsList, -1);
                break;
            case R.id.tv_abnormal_report:
                AbnormalReportActivity.actionStart(this, staId, dpId, "2");//异常上报
                break;
            case R.id.tv_loaded:
                // One-key loading: the dialog's sure button supplies a message and a list of
                // paths, and the JSON is built only after it is pressed.
                final UploadImgDialog dialog1 = new UploadImgDialog(this, R.style.MyDialog,0);
                dialog1.show();
                dialog1.setOnSureClickListener(new UploadImgDialog.OnSureClickListener() {
                    @Override
                    public void sureClick(final String msg, final List<String> list) {
                        // Builds one JSON object per goods item from the assigned num and pnum
                        // rather than the loaded values, sending null or empty quantities as "0".
                        JSONArray array = new JSONArray();
                        for (int i = 0; i < goodsList.size(); i++) {
                            String g_id = goodsList.get(i).getG_id();
                            String loadedNum = goodsList.get(i).getNum();
                            String loadePnum = goodsList.get(i).getPnum();
                            if (loadedNum == null || loadedNum.equals("")) {
                                loadedNum = "0";
                            }
                            if (loadePnum == null || loadePnum.equals("")) {
                                loadePnum = "0";
                            }
                            // An exception while building one item drops only that item; the rest
                            // of the array is still sent.
                            try {
                                JSONObject object = new JSONObject();
                                object.put("g_id", g_id);
                                object.put("num", loadedNum);
                                object.put("pnum", loadePnum);
                                object.put("weight", goodsList.get(i).getWeight());
                                object.put("volume", goodsList.get(i).getVolume());
                                object.put("batch_num", goodsList.get(i).getBatch_num());
                                array.put(object);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        // Commits with status "2" and passes the dialog's message in the argument
                        // where commit passes the joined image paths.
                        HttpUtil.createRequest("OnKeyLoaded", BaseUrl.getInstance().tallyLoadedCommit())
                                .tallyLoadedCommit(PreferenceUtils.getInstance().getUserToken(),
                                        staId, dpId, "" + array, "2", msg)
                                .enqueue(new Callback<ApiResponse>() {
                                    @Override
                                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                        if (response.body() == null) {
                                            onFailure(call, new HttpException(response));
                                            return;
                                        }
                                        if (response.body().getCode() == 1) {
                                            ToastUtil.showToast("已装车");
                                            // Here list is the dialog's parameter, not the field.
                                            // Each listed file is deleted, and the result 1 is set
                                            // and the screen closes only after the last one, so
                                            // with an empty list the screen stays open.
                                            for (int i = 0; i < list.size(); i++) {
                                                delete(list.get(i));
                                                if (i == list.size() - 1) {
                                                    setResult(1);
                                                    finish();
                                                }
                                            }
                                        } else {
                                            ToastUtil.showToast(response.body().getMsg());
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                                        ToastUtil.showToast("网络异常：一键装车失败");
                                    }
                                });
                    }
                });
                break;
            case R.id.tv_submit:
                // Submitting needs at least one uploaded photo, so commit never joins an empty
                // upLoadPath from this button.
                if (upLoadPath.size() == 0) {
                    ToastUtil.showToast("请选择图片");
                    return;
                }
                //判断点货装车清单与点货清单是否一致
                for (int i = 0; i < goodsList.size(); i++) {
                    String num = goodsList.get(i).getNum();
                    String piece = goodsList.get(i).getPnum();
                    String loadedNum = goodsList.get(i).getLoadedNum();
                    String loadePnum = goodsList.get(i).getLoadePnum();
                    // A missing assigned quantity matches only a missing loaded one.
                    if(!(TextUtils.equals(num, loadedNum)&&TextUtils.equals(piece, loadePnum))){
                        WarnningDialog warnningDialog=new WarnningDialog(TallyLoadedActivity.this,R.style.MyDialog,"装车清单与分配的货物清单不一致，提交后需要审核通过才能生效。");
                        warnningDialog.show();
                        warnningDialog.setOnSureClickListener(new WarnningDialog.OnSureClickListener() {
                            @Override
                            public void sureClick() {
                                commit("1");
                            }
                        });
                        return;
                    }
                }
                //一致，直接提交
                commit("2");
                break;
        }
    }

    /**
     * Sends the loaded quantities with the given status and the uploaded server paths.
     * onViewClicked passes "2" when all items match and "1" after the user confirms a mismatch.
     */
    public void commit(String status) {
        JSONArray array = new JSONArray();
        for (int i = 0; i < goodsList.size(); i++) {
            String g_id = goodsList.get(i).getG_id();
            String loadedNum = goodsList.get(i).getLoadedNum();
            String loadePnum = goodsList.get(i).getLoadePnum();
            // Missing or empty loaded values are sent as "0", so an item never handled in the
            // hand-tally screen reports nothing loaded.
            if (loadedNum == null || loadedNum.equals("")) {
                loadedNum = "0";
            }
            if (loadePnum == null || loadePnum.equals("")) {
                loadePnum = "0";
            }
            try {
                JSONObject object = new JSONObject();
                object.put("g_id", g_id);
                object.put("num", loadedNum);
                object.put("pnum", loadePnum);
                object.put("weight", goodsList.get(i).getWeight());
                object.put("volume", goodsList.get(i).getVolume());
                object.put("batch_num", goodsList.get(i).getBatch_num());
                array.put(object);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Joins the server paths as a comma list. toString gives "[p1, p2]", the brackets are cut
        // here, and the spaces are removed below, giving "p1,p2".
        String img = upLoadPath.toString().substring(1, upLoadPath.toString().length() - 1);
        Log.e("提交的图片数量:",""+upLoadPath.size());
        Log.e("result", img.replaceAll(" ", ""));
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().tallyLoadedCommit())
                .tallyLoadedCommit(PreferenceUtils.getInstance().getUserToken(),
                        staId, dpId, "" + array, status, img.replaceAll(" ", ""))
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            ToastUtil.showToast("已提交");
                            // On success, the compressed local files in showList are deleted, then
                            // result 1 is set and the screen finishes after the last entry. The
                            // marker at showList's end is passed to delete too, which removes
                            // nothing unless a file of that name exists.
                            for (int i = 0; i < showList.size(); i++) {
                                delete(showList.get(i));
                                if (i == showList.size() - 1) {
                                    Intent intent = new Intent();
                                    setResult(1);
                                    finish();
                                }
                            }
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        ToastUtil.showToast("网络异常：提交失败");
                    }
                });
    }

    /**
     * 绑定gridAdapter
     *
     * @param datas
     */
    private void loadAdapter(ArrayList<String> datas) {
        // Rebuilds imagePaths from datas with exactly one marker at the end, then resets the grid
        // adapter so the grid redraws from it.
        if (imagePaths != null && imagePaths.size() > 0) {
            imagePaths.clear();
        }
        // datas is the caller's list and gains the marker itself. Example: showList [a, 000000]
        // with a new upload b appended becomes [a, 000000, b], and this turns it into [a, b,
        // 000000]. That keeps photo order matching upLoadPath.
        if (datas.contains("000000")) {
            datas.remove("000000");
        }
        datas.add("000000");
        imagePaths.addAll(datas);

        gridAdapter.setData(imagePaths, 4);
        gridView.setAdapter(gridAdapter);
    }

    /**
     * Paths from the REQUEST_CAMERA_CODE or REQUEST_PREVIEW_CODE results, forwarded in a broadcast
     * rather than shown in this grid.
     */
    private ArrayList<String> oneKeyList = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A result under request code 20004 with result code 1 replaces goodsList with the
        // serialized list under "list" and hands that new list to the adapter.
        if (requestCode == 20004 && resultCode == 1) {
            goodsList.clear();
            goodsList = (List<TallyLoadedItem.Goods>) data.getSerializableExtra("list");
            tallyAdapter.setData(goodsList);
        }

        // These results are not shown here. The paths are broadcast locally with action "img", the
        // list under "list", and type "1" for the camera or "2" for the preview.
        if ((requestCode == REQUEST_CAMERA_CODE || requestCode == REQUEST_PREVIEW_CODE) && resultCode == RESULT_OK) {
            oneKeyList = new ArrayList<>();
            Intent intent = new Intent("img");
            switch (requestCode) {
                case REQUEST_CAMERA_CODE://拍照返回结果
                    oneKeyList = data.getStringArrayListExtra("select_result");
                    Log.d(TAG, "oneKeyList: oneKeyList = [" + oneKeyList.size());
                    intent.putExtra("type", "1");
                    break;
                case REQUEST_PREVIEW_CODE://预览
                    oneKeyList = data.getStringArrayListExtra("preview_result");
                    Log.d(TAG, "ListExtra: ListExtra = [" + oneKeyList.size());
                    intent.putExtra("type", "2");
                    break;
            }
            intent.putStringArrayListExtra("list", oneKeyList);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }

        if ((requestCode == REQUEST_CAMERA_CODE2 || requestCode == REQUEST_PREVIEW_CODE2) && resultCode == RESULT_OK) {
            list = new ArrayList<>();
            switch (requestCode) {
                case REQUEST_CAMERA_CODE2://拍照返回结果
                    // Camera results go to doNext, which compresses and uploads each returned
                    // path.
                    list = data.getStringArrayListExtra("select_result");
                    Log.d(TAG, "list: list = ["+list.size());
                    doNext();
                    break;
                case REQUEST_PREVIEW_CODE2://预览
                    list = data.getStringArrayListExtra("preview_result");
                    Log.d(TAG, "ListExtra: ListExtra = [" + list.size());
                    //预览删除了某张图片时，同步删除已上传的图片集合
                    ArrayList<String> keptShowList = new ArrayList<>();
                    ArrayList<String> keptUpLoadPath = new ArrayList<>();
                    // Because showList carries the marker, the sizes differ even when nothing was
                    // deleted, and the rebuild then keeps every photo unchanged.
                    if (list.size() != showList.size()) {
                        // An empty result clears both lists, and loadAdapter then leaves only the
                        // add cell.
                        if (list.size() == 0) {
                            upLoadPath.clear();
                            showList.clear();
                            loadAdapter(showList);
                            break;
                        }
                        for (int i = 0; i < showList.size(); i++) {
                            String path = showList.get(i);
                            if (list.contains(path)) {
                                keptShowList.add(path);
                                keptUpLoadPath.add(upLoadPath.get(i));
                            }
                        }
                        showList.clear();
                        upLoadPath.clear();
                        showList.addAll(keptShowList);
                        upLoadPath.addAll(keptUpLoadPath);
                        loadAdapter(showList);
                    }
                    break;
            }
        }
    }


    /**
     * 将选择的图片转换为MultipartBody.Part
     */
    private MultipartBody.Part filesToMultipartBodyPart(File file) {
        // The part is always labelled image/png under the form field "file", whatever the
        // compressed file's actual format.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
        return MultipartBody.Part.createFormData("file", file.getName(), requestBody);
    }

    /**
     * Each path is compressed and uploaded on its own, so uploads may finish in any order.
     * showList and upLoadPath still stay aligned because both are appended in the same success
     * callback.
     */
    public void doNext() {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                luBanPress(list.get(i));
            }
        }
    }

    /*图片压缩*/
    private void luBanPress(final String path) {
        // Compressed output goes into the source file's directory: "/sdcard/DCIM/x.jpg" gives
        // "/sdcard/DCIM/". A path without any slash gives an empty directory string.
        final String targetDir = path.substring(0, path.lastIndexOf("/") + 1);

        Luban.with(this).load(path)
                .ignoreBy(100)//小于100KB的图片不压缩
                .setTargetDir(targetDir)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                        Log.e("Luban--", "onStart: 压缩开始");
                    }

                    @Override
                    public void onSuccess(final File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                final MultipartBody.Part part = filesToMultipartBodyPart(file);
                                //上传至服务器
                                HttpUtil.createRequest("装车-上传图片", BaseUrl.getInstance().loadUploadImg())
                                        .uploadAbnormalPic(PreferenceUtils.getInstance().getUserToken(), part)
                                        .enqueue(new Callback<ApiResponse<UpLoadResult>>() {
                                            @Override
                                            public void onResponse(Call<ApiResponse<UpLoadResult>> call, Response<ApiResponse<UpLoadResult>> response) {
                                                if(response.body()!=null){
                                                    if (response.body().getCode() == 1) {
                                                        ToastUtil.showToast("上传成功");
                                                        // Appending here, after loadAdapter left the marker
                                                        // last, places the new file after the marker until
                                                        // loadAdapter moves the marker back to the end.
                                                        showList.add(file.getPath());
                                                        loadAdapter(showList);
                                                        upLoadPath.add(response.body().getData().getPath());
                                                    } else {
                                                        ToastUtil.showToast(response.body().getMsg());
                                                    }
                                                }
                                                // The source file is deleted whether or not the
                                                // upload succeeded; the compressed file in showList
                                                // is kept until commit deletes it.
                                                delete(path);
                                            }

                                            @Override
                                            public void onFailure(Call<ApiResponse<UpLoadResult>> call, Throwable t) {
                                                Log.e("装车-上传图片", t.toString());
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
                        // A compression failure also deletes the source, so that photo is lost and
                        // nothing is added to either list.
                        delete(path);
                    }
                }).launch();//启动压缩
    }

    //删除文件
    public void delete(String fileAbsolutePath) {
        // Deletes only an existing file and ignores whether the delete succeeded.
        File file = new File(fileAbsolutePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /*周转箱清单*/
    public class BoxGridAdapter extends BaseAdapter {
        /**
         * Holds the caller's list by reference; setData swaps in a new list and redraws.
         */
        private List<String> mList = new ArrayList<>();
        private Context mContext;

        public BoxGridAdapter(Context context) {
            mContext = context;
        }

        public void setData(List<String> list) {
            this.mList = list;
            notifyDataSetChanged();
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;
            // A recycled convertView keeps its holder in the tag, so only the text is set for each
            // row.
            if (convertView == null) {

                viewHolder = new ViewHolder();

                convertView = View.inflate(mContext, R.layout.item_box_list, null);


                viewHolder.text = convertView.findViewById(R.id.tv_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // 取得这一行的数据
            final String str = mList.get(position);

            viewHolder.text.setText(str);


            // 把这一行数据返回去。
            return convertView;
        }

        class ViewHolder {
            TextView text;

        }

    }

    /*货物清单*/
    public static class TallyGoodsAdapter extends RecyclerView.Adapter {
        /**
         * Shares the list object passed to setData, so changes the activity makes to those items
         * appear on the next bind.
         */
        private List<TallyLoadedItem.Goods> mList = new ArrayList<>();
        private Context context;

        public TallyGoodsAdapter(Context context) {
            this.context = context;
        }

        public void setData(List<TallyLoadedItem.Goods> list) {
            this.mList = list;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_tally_goods_list, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final ViewHolder viewHolder = (ViewHolder) holder;

            // The listener is attached only if one was set before binding. It reads the holder's
            // layout position at click time, so a row that moved since binding reports its current
            // index.
            if (mOnItemClickLitener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView, pos, mList.get(pos));
                    }
                });
            }
            viewHolder.tvNo.setText(mList.get(position).getPro_num());
            viewHolder.tvName.setText(mList.get(position).getName());
            viewHolder.tvPack.setText(mList.get(position).getPk_name());
            viewHolder.tvTakeIn.setText(mList.get(position).getAccept_num());

            String num = mList.get(position).getNum();
            String pnum = mList.get(position).getPnum();
            viewHolder.tvAllNum.setText(num);
            viewHolder.tvAllPiece.setText(pnum);

            String loadedNum = mList.get(position).getLoadedNum();
            String loadePnum = mList.get(position).getLoadePnum();

            // The loaded count shows "0" in red when missing, red when it differs from the
            // assigned num, and green when equal. Pieces below follow the same rule against pnum.
            if (loadedNum == null) {
                viewHolder.tvNum.setTextColor(context.getResources().getColor(R.color.colorRed));
                viewHolder.tvNum.setText("0");
            } else {
                if(!loadedNum.equals(num)){
                    viewHolder.tvNum.setTextColor(context.getResources().getColor(R.color.colorRed));
                    viewHolder.tvNum.setText(loadedNum);
                }else{
                    viewHolder.tvNum.setTextColor(context.getResources().getColor(R.color.colorGreen));
                    viewHolder.tvNum.setText(loadedNum);
                }
            }

            if (loadePnum == null) {
                viewHolder.tvPiece.setTextColor(context.getResources().getColor(R.color.colorRed));
                viewHolder.tvPiece.setText("0");
            } else {
                if(loadePnum.equals(pnum)){
                    viewHolder.tvPiece.setTextColor(context.getResources().getColor(R.color.colorGreen));
                    viewHolder.tvPiece.setText(loadePnum);
                }else{
                    viewHolder.tvPiece.setTextColor(context.getResources().getColor(R.color.colorRed));
                    viewHolder.tvPiece.setText(loadePnum);
                }
            }

            String weight = mList.get(position).getGoods_weight();
            // A missing weight or exactly "0.00" shows "--"; other zero forms such as "0" are
            // shown as given. Volume below follows the same rule.
            if(weight==null||weight.equals("0.00")){
                viewHolder.tvWeight.setText("--");
            }else{
                viewHolder.tvWeight.setText(weight);
            }

            String volume = mList.get(position).getGoods_volume();
            if(volume==null||volume.equals("0.00")){
                viewHolder.tvVolume.setText("--");
            }else{
                viewHolder.tvVolume.setText(volume);
            }

            // Toggles both detail layouts together and marks ivOpen selected when expanded. The
            // state lives on the views, so a recycled holder keeps it for whichever item it next
            // shows.
            viewHolder.ivOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (viewHolder.layoutOne.getVisibility() == View.GONE) {
                        viewHolder.ivOpen.setSelected(true);
                        viewHolder.layoutOne.setVisibility(View.VISIBLE);
                        viewHolder.layoutTwo.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.ivOpen.setSelected(false);
                        viewHolder.layoutOne.setVisibility(View.GONE);
                        viewHolder.layoutTwo.setVisibility(View.GONE);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }


        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_open)
            ImageView ivOpen;
            @BindView(R.id.tv_goods_num)
            TextView tvNo;
            @BindView(R.id.tv_goods_name)
            TextView tvName;
            @BindView(R.id.tv_pack_name)
            TextView tvPack;
            @BindView(R.id.tv_goods_weight)
            TextView tvWeight;
            @BindView(R.id.tv_take_in)
            TextView tvTakeIn;
            @BindView(R.id.tv_goods_volume)
            TextView tvVolume;

            @BindView(R.id.layout_one)
            LinearLayout layoutOne;
            @BindView(R.id.tv_all_num)
            TextView tvAllNum;
            @BindView(R.id.tv_num)
            TextView tvNum;
            @BindView(R.id.tv_all_piece)
            TextView tvAllPiece;
            @BindView(R.id.tv_piece)
            TextView tvPiece;
            @BindView(R.id.layout_two)
            LinearLayout layoutTwo;

            /**
             * ButterKnife.bind fills the annotated fields from itemView and throws if any required
             * view is missing.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        public interface OnItemClickLitener {
            void onItemClick(View view, int position, TallyLoadedItem.Goods goods);
        }

        /**
         * Must be set before rows are bound, since onBindViewHolder attaches a click handler only
         * when this is non-null.
         */
        private OnItemClickLitener mOnItemClickLitener;

        public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
            this.mOnItemClickLitener = mOnItemClickLitener;
        }
    }
}

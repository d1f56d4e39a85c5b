/*
 * A dialog for picking photos with the camera or a picker, compressing each one with Luban,
 * uploading it, and returning the server paths when the user confirms. Tapping the grid's "000000"
 * add cell starts PhotoPickerActivity, and tapping a photo opens a preview. Both results come back
 * as local broadcasts with action "img", which ImgUrlReceiver handles. Type "1" sends new paths
 * through doNext, luBanPress and the upload callback, which appends to showList and upLoadPath
 * together. Other types trim both lists to the photos that remain. The receiver is registered in
 * initView and unregistered in dismiss.
 */
package com.evnoto.supplier.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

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
import com.evnoto.supplier.tools.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UploadImgDialog extends Dialog {
    private Activity context;
    private OnSureClickListener sureClickListener;
    private GridAdapter gridAdapter;
    private GridView gridView;
    private ImgUrlReceiver receiver;
    private TextView tvCancel, tvSure;
    private int type = 0;

    /**
     * Kept parallel to showList: index i holds the server path for the local file at showList
     * index i, and the receiver's pruning loop relies on that pairing.
     */
    private ArrayList<String> upLoadPath = new ArrayList<>();//上传成功后返回的地址集合
    private ArrayList<String> list = new ArrayList<>();//接收到的图片路径集合
    private ArrayList<String> showList = new ArrayList<>();//照片展示集合
    /**
     * These request codes go to the hosting Activity's permission and activity-result callbacks,
     * not to this dialog.
     */
    private static final int REQUEST_CAMERA_CODE = 10;
    private static final int REQUEST_PREVIEW_CODE = 20;
    private ImageCaptureManager captureManager; // 相机拍照处理类
    /**
     * Backing list for the grid: the shown photos followed by the "000000" add cell, which is kept
     * last.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();

    /**
     * The context must be an Activity because permission requests and startActivityForResult are
     * issued through it.
     */
    public UploadImgDialog(Activity context, int theme, int type) {
        super(context);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upload_img);
        // initView runs after setContentView because its findViewById calls need the inflated
        // layout.
        initView();
    }

    private void initView() {
        tvCancel = findViewById(R.id.tv_cancel);
        tvSure = findViewById(R.id.tv_sure);
        gridView = findViewById(R.id.gridView);
        captureManager = new ImageCaptureManager(context);
        receiver = new ImgUrlReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Broadcasts must use exactly this action string to reach the receiver.
        intentFilter.addAction("img");
        //注册应用内广播接收选中图片的地址
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
        //监听点击
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming with nothing uploaded only shows a toast and leaves the dialog open.
                if (upLoadPath.size() == 0) {
                    ToastUtil.showToast("请选择图片");
                    return;
                }
                // Turns the list into a comma list: [A, B] becomes "[A, B]", the substring drops
                // the brackets to give "A, B", and the replaceAll below gives "A,B", which also
                // removes any spaces inside the paths.
                String result = upLoadPath.toString().substring(1, upLoadPath.toString().length() - 1);
                Log.e("提交的图片数量:", "" + upLoadPath.size());
                Log.e("result", result.replaceAll(" ", ""));
                // setOnSureClickListener must have been called before confirm, otherwise this call
                // throws NullPointerException.
                sureClickListener.sureClick(result.replaceAll(" ", ""), showList);
                dismiss();
            }
        });

        // At the start the grid holds only the add cell.
        imagePaths.clear();
        imagePaths.add("000000");
        gridAdapter = new GridAdapter(context);
        gridAdapter.setData(imagePaths, 4);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(onItemClickListener);
    }


    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> l, View v, int position, long id) {
            // 判断调用相机
            if ("000000".equals(l.getItemAtPosition(position))) {
                // Only the camera permission is checked. When it is missing, three permissions are
                // requested and the picker is not started, so the user has to tap the add cell
                // again after granting.
                if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(context,
                            new String[]{Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION},
                            REQUEST_CAMERA_CODE);
                } else {
                    Intent intent = new Intent(context, PhotoPickerActivity.class);
                    intent.putExtra("action", "takePhoto");
                    context.startActivityForResult(intent, REQUEST_CAMERA_CODE);
                }
            } else {
                //预览只看照片：从副本中去掉添加按钮，网格保留它，取消预览时按钮仍在
                ArrayList<String> photos = new ArrayList<>(imagePaths);
                if (photos.contains("000000")) {
                    photos.remove("000000");
                }

                PhotoPreviewIntent intent = new PhotoPreviewIntent(context);
                // Grid position and position in the copy are the same because the add cell is
                // last, so removing it leaves the earlier indices unchanged.
                intent.setCurrentItem(position);
                intent.setPhotoPaths(photos);
                context.startActivityForResult(intent, REQUEST_PREVIEW_CODE);
            }
        }
    };


    /**
     * 接收选中图片路径的广播：type为"1"时压缩并上传新图片，否则按剩余图片同步展示和上传地址
     */
    public class ImgUrlReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast replaces the whole contents of list, so list only ever holds the
            // latest broadcast's paths.
            list.clear();
            String type = intent.getStringExtra("type");
            // Broadcasts must carry a "type" extra; a missing one throws here.
            if (type.equals("1")) {
                list.addAll(intent.getStringArrayListExtra("list"));
                //压缩图片 然后在上传
                doNext();
            } else {
                List<String> uploadPath = new ArrayList<>();/**临时上传地址**/
                List<String> showUrl = new ArrayList<>();/**临时缓存地址**/
                list.addAll(intent.getStringArrayListExtra("list"));
                // Equal sizes are taken to mean no photo was deleted during preview.
                if (list.size() == showList.size()) {
                    loadAdapter(showList);//未删除照片：放回预览前移除的添加按钮
                } else {
                    if (list.size() == 0) {
                        upLoadPath.clear();
                        showList.clear();
                        loadAdapter(showList);
                    } else {
                        // Keeps the pairs whose local path survived. For example, showList [a,b,c]
                        // with upLoadPath [A,B,C] and list [a,c] gives showUrl [a,c] and
                        // uploadPath [A,C].
                        for (int i = 0; i < showList.size(); i++) {
                            String string = showList.get(i);//从0开始
                            if (list.contains(string)) {
                                showUrl.add(string);
                                uploadPath.add(upLoadPath.get(i));
                            }
                        }
                        showList.clear();
                        upLoadPath.clear();
                        showList.addAll(showUrl);
                        upLoadPath.addAll(uploadPath);
                        loadAdapter(showList);
                    }
                }
            }
        }
    }

    /**
     * imagePaths is a separate list from the argument, so clearing it first does not empty
     * showList before the copy.
     */
    private void loadAdapter(ArrayList<String> paths) {
        if (imagePaths != null && imagePaths.size() > 0) {
            imagePaths.clear();
        }
        imagePaths.addAll(paths);
        // Drops an add cell carried in from the argument so that exactly one ends up last.
        if (imagePaths.contains("000000")) {
            imagePaths.remove("000000");
        }
        imagePaths.add("000000");
        gridAdapter.setData(imagePaths, 4);
        // Setting the adapter again makes the grid redraw with the updated data.
        gridView.setAdapter(gridAdapter);
    }


    private MultipartBody.Part filesToMultipartBodyPart(File file) {
        // Every upload is labelled image/png under the form field "file", whatever the source
        // format.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
        return MultipartBody.Part.createFormData("file", file.getName(), requestBody);
    }

    /**
     * 获取最后已知位置的经纬度
     */
    public String[] getLocation() {
        String locationMethod = "";
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            // 无线网定位方式
            // 返回此提供商的名称
            locationMethod = LocationManager.NETWORK_PROVIDER;
        } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // GPS定位方式
            //// 返回此提供商的名称
            locationMethod = LocationManager.GPS_PROVIDER;
        }
        // 返回系统最后知道给定的Provider位置。
        Location location = locationManager.getLastKnownLocation(locationMethod);
        String latitude = location.getLatitude() + "";
        String longitude = location.getLongitude() + "";

        return new String[]{latitude, longitude};
    }

    //逐个压缩并上传接收到的图片
    public void doNext() {
        // Each path is compressed and uploaded independently. Uploads can finish in any order, so
        // showList follows completion order, not selection order.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                luBanPress(list.get(i));
            }
        }
    }

    /**
     * 鲁班压缩图片
     **/
    private void luBanPress(final String path) {
        // Writes the compressed file next to the source; for "/a/b/c.jpg" the directory is
        // "/a/b/".
        String targetDir = path.substring(0, path.lastIndexOf("/") + 1);//压缩后路径
        Luban.with(context)
                .load(path)
                .ignoreBy(100)
                .setTargetDir(targetDir)
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        Log.e("Luban--", "onStart: 压缩开始");
                    }

                    @Override
                    public void onSuccess(final File file) {
                        //压缩完成之后调用接口上传图片 成功之后返回网络图片路径
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                MultipartBody.Part body = filesToMultipartBodyPart(file);
                                HttpUtil.createRequest("装车-上传图片", BaseUrl.getInstance().loadUploadImg()).uploadAbnormalPic(PreferenceUtils.getInstance().getUserToken(), body).enqueue(new Callback<ApiResponse<UpLoadResult>>() {
                                    @Override
                                    public void onResponse(Call<ApiResponse<UpLoadResult>> call, Response<ApiResponse<UpLoadResult>> response) {
                                        if (response.body() != null) {
                                            if (response.body().getCode() == 1) {
                                                // A code of 1 counts as success. Both lists are
                                                // appended in the same callback to keep their
                                                // indices paired.
                                                showList.add(file.getPath());
                                                loadAdapter(showList);
                                                upLoadPath.add(response.body().getData().getPath());
                                            } else {
                                                ToastUtil.showToast(response.body().getMsg());
                                            }
                                        }
                                        // Deletes the original source file after any response. The
                                        // compressed file stays because showList refers to it.
                                        delete(path);
                                    }

                                    @Override
                                    public void onFailure(Call<ApiResponse<UpLoadResult>> call, Throwable t) {
                                        delete(path);
                                        Log.e("装车-上传图片", t.toString());
                                        ToastUtil.showToast("网络异常:上传失败");
                                    }
                                });
                            }
                        }).start();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The source file is deleted on compression failure too, so a failed photo
                        // has to be taken again.
                        delete(path);
                        Log.e("Luban--", "onError: 压缩出错");
                        Log.e("Luban--", e.toString());
                        ToastUtil.showToast("图片压缩出错，上传失败");
                    }
                }).launch();//启动压缩

    }

    /**
     * The result of File.delete is ignored; a file that cannot be deleted is left as it is.
     */
    public void delete(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    //取消、确定、返回键或点击外部关闭时都经过这里，接收器只注销一次
    @Override
    public void dismiss() {
        if (receiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
            receiver = null;
        }
        // After this point the receiver no longer gets broadcasts, so results that arrive later
        // are not added to the dialog.
        super.dismiss();
    }

    public void setOnSureClickListener(OnSureClickListener sureClickListener) {
        this.sureClickListener = sureClickListener;
    }

    /**
     * changeList is the comma-joined server paths, and pathList is the dialog's own showList
     * object, not a copy.
     */
    public interface OnSureClickListener {
        void sureClick(String changeList, List<String> pathList);
    }
}

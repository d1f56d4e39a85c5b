/*
 * Builds the picture list for a goods transfer. Each tap on iv_add, once camera permission is
 * held, opens PhotoPickerActivity, and the photo it returns is uploaded at once. A successful
 * upload adds the local file path to showList, which the grid shows, and the server's path to
 * upLoadPath. The submit sends upLoadPath comma-joined, together with sta_id and dp_ids. The two
 * lists grow together by one entry per successful upload, and a failed upload adds to neither.
 * Submitting needs at least one uploaded picture.
 */
package com.evnoto.supplier.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnoto.supplier.R;
import com.evnoto.supplier.api.BaseUrl;
import com.evnoto.supplier.api.HttpUtil;
import com.evnoto.supplier.entity.ApiResponse;
import com.evnoto.supplier.entity.UpLoadResult;
import com.evnoto.supplier.photopicker.PhotoPickerActivity;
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
import retrofit2.Response;

/**
 * 货物中转：photos of the goods of the chosen orders (taken with the camera through the photopicker,
 * each uploaded at once), then the transfer is submitted; result 1 on success.
 */
public class HonestyUpImgActivity extends BaseActivity {

    /**
     * This code is used for both the camera permission request and the photo request. Their
     * results come back through different callbacks.
     */
    private static final int REQUEST_CAMERA_CODE = 10;

    @BindView(R.id.rv_img)
    RecyclerView rvImg;

    private String staId = "";
    private String dpIds = "";
    /**
     * Local file paths, decoded for the grid. The list backs ImgAdapter, so it is changed in
     * place.
     */
    private List<String> showList = new ArrayList<>();
    /**
     * Paths returned by the upload, kept in the same order as showList.
     */
    private List<String> upLoadPath = new ArrayList<>();
    private ImgAdapter adapter;

    public static void actionStartForResult(Activity activity, String staId, String dpIds) {
        Intent intent = new Intent(activity, HonestyUpImgActivity.class);
        intent.putExtra("sta_id", staId);
        intent.putExtra("dp_ids", dpIds);
        // The caller receives this screen's result under request code 20005.
        activity.startActivityForResult(intent, 20005);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_honesty_up_img;
    }

    @Override
    protected void initTitle() {
        TitleManger insetance = TitleManger.getInsetance();
        insetance.setContext(this);
        insetance.setTitle("货物中转");
        insetance.setBack();
    }

    @Override
    protected void initViews() {
        adapter = new ImgAdapter(R.layout.item_image, showList);
        rvImg.setLayoutManager(new GridLayoutManager(this, 4));
        adapter.bindToRecyclerView(rvImg);
    }

    @Override
    protected void initDatas() {
        staId = getIntent().getStringExtra("sta_id");
        dpIds = getIntent().getStringExtra("dp_ids");
    }

    @OnClick({R.id.iv_add, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // When permission is missing, the tap only asks for it. The camera opens on a
                    // later tap once permission has been granted.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_CODE);
                    return;
                }
                // The picker is started for a result under the same request code, and the path it
                // produces comes back in EXTRA_RESULT.
                Intent intent = new Intent(this, PhotoPickerActivity.class);
                intent.putExtra("action", "takePhoto");
                startActivityForResult(intent, REQUEST_CAMERA_CODE);
                break;
            case R.id.tv_commit:
                // The check uses upLoadPath, so photos whose upload failed do not count.
                if (upLoadPath.size() == 0) {
                    ToastUtil.showToast("请选择图片");
                    return;
                }
                // The upload paths are joined with commas. For example, two uploads that returned
                // a and b send "a,b" as the last argument.
                HttpUtil.createRequest(TAG, BaseUrl.getInstance().goodsTransfer())
                        .goodsTransfer(PreferenceUtils.getInstance().getUserToken(), staId, dpIds,
                                TextUtils.join(",", upLoadPath))
                        .enqueue(new Callback<ApiResponse>() {
                            @Override
                            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                if (response.body().getCode() == 1) {
                                    ToastUtil.showToast("已提交");
                                    setResult(1);
                                    finish();
                                } else {
                                    ToastUtil.showToast(response.body().getMsg());
                                }
                            }

                            @Override
                            public void onFailure(Call<ApiResponse> call, Throwable t) {
                                Log.e("货物中转", t.toString());
                                ToastUtil.showToast("网络异常：提交失败");
                            }
                        });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request, and a cancelled picker, are ignored.
        if (requestCode != REQUEST_CAMERA_CODE || resultCode != RESULT_OK) {
            return;
        }
        // Only the first path in EXTRA_RESULT is used, so each pick adds one photo.
        final File file = new File(data.getStringArrayListExtra(PhotoPickerActivity.EXTRA_RESULT).get(0));
        // The file is sent as image/png in the form field "file", under its own file name.
        RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().loadUploadImg())
                .uploadAbnormalPic(PreferenceUtils.getInstance().getUserToken(),
                        MultipartBody.Part.createFormData("file", file.getName(), body))
                .enqueue(new Callback<ApiResponse<UpLoadResult>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<UpLoadResult>> call, Response<ApiResponse<UpLoadResult>> response) {
                        if (response.body().getCode() == 1) {
                            // Both lists are added to only on success, which keeps their indexes
                            // aligned.
                            showList.add(file.getPath());
                            upLoadPath.add(response.body().getData().getPath());
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<UpLoadResult>> call, Throwable t) {
                        Log.e("货物中转-上传图片", t.toString());
                        ToastUtil.showToast("网络异常:上传失败");
                    }
                });
    }

    class ImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        ImgAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView ivImg = helper.getView(R.id.imageView);
            // Each item is a local file path, decoded from disk when its cell is bound.
            ivImg.setImageBitmap(BitmapFactory.decodeFile(item));
        }
    }
}

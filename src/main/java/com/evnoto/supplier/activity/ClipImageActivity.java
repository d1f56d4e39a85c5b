/*
 * Reads the image named by the launching intent's data Uri and shows it. Pressing the sure button
 * cuts out the largest centred square and writes it as a JPEG into the app's external files image
 * folder. It then hands that file's Uri back as the result. If the image cannot be read, the
 * activity ends at once with a toast.
 */
package com.evnoto.supplier.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnoto.supplier.R;
import com.evnoto.supplier.tools.TitleManger;
import com.evnoto.supplier.tools.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 裁剪图片: shows the image of the intent's Uri; 确定 crops its centre square into a JPEG file and
 * returns RESULT_OK with the file's Uri as data.
 */
public class ClipImageActivity extends BaseActivity {

    @BindView(R.id.iv_clip)
    ImageView ivClip;

    /**
     * The full decoded image. It is set only in initViews and read by the click handler, which
     * crops from it.
     */
    private Bitmap bitmap;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_clip_image;
    }

    @Override
    protected void initTitle() {
        TitleManger titleManger = TitleManger.getInsetance();
        titleManger.setContext(this);
        titleManger.setTitle("裁剪图片");
        titleManger.setBack();
    }

    @Override
    protected void initViews() {
        // The stream closes when the block ends. decodeStream returns null for bytes that are not
        // an image, so both that case and an IOException reach the null check below.
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            bitmap = null;
        }
        if (bitmap == null) {
            ToastUtil.showToast("图片读取失败");
            finish();
            return;
        }
        ivClip.setImageBitmap(bitmap);
    }

    @Override
    protected void initDatas() {
    }

    @OnClick(R.id.tv_sure)
    public void onViewClicked(View view) {
        // The side of the square is the shorter side, and the offsets centre it. For example, a
        // 400x300 image gives size 300 and x = (400 - 300) / 2 = 50, y = 0, so columns 50 to 349
        // are kept.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap clip = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
        // The millisecond timestamp in the name makes each crop a new file, so earlier results are
        // not overwritten.
        File file = new File(CompanyInfoActivity.checkDirPath(getExternalFilesDir(null).getPath() + "/image/"),
                "clip_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            clip.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            ToastUtil.showToast("图片保存失败");
            // Returning here leaves the activity open and sets no result, so the user can press
            // sure again.
            return;
        }
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        finish();
    }
}

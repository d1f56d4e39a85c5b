/*
 * Shows a contract template document that ships with the app inside this screen. initDatas copies
 * the raw resource contract_model to a file named 合同模板 at the root of external storage. It then
 * builds a TbsReaderView, adds it to rlLayout so that it fills the parent, and asks it to open
 * that file as docx. rlLayout must already be bound when initDatas runs, because the reader view
 * is added to it.
 */
package com.evnoto.supplier.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.evnoto.supplier.R;
import com.evnoto.supplier.tools.TitleManger;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

//合同模板
public class ContractModelActivity extends BaseActivity implements TbsReaderView.ReaderCallback {
    /**
     * A new reader view is created on every call to initDatas, and this activity is passed in as
     * its callback.
     */
    private TbsReaderView mTbsView;

    @BindView(R.id.rl_layout)
    RelativeLayout rlLayout;

    /**
     * The intent carries no extras, because the document comes from the app's own resources.
     */
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, ContractModelActivity.class));
    }

    @Override
    protected void initTitle() {
        TitleManger titleManger = TitleManger.getInsetance();
        titleManger.setContext(this);
        titleManger.setTitle("合同模板");
        titleManger.setBack();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_contract_model;
    }

    @Override
    protected void initDatas() {
        //获取资源管理器
        Resources resources = this.getResources();
        //通过openRawResource获取一个inputStream对象
        InputStream inputStream = resources.openRawResource(R.raw.contract_model);
        //临时文件路径
        File file = new File(Environment.getExternalStorageDirectory(), "合同模板");
        // Try-with-resources closes both streams even when a read or write fails; an IOException
        // is only printed, and the code below still opens the same path.
        try (InputStream in = inputStream; FileOutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            // The copy runs in 4096-byte chunks until read returns -1 at the end of the stream;
            // only the len bytes read each time are written, because the last chunk is usually
            // shorter.
            for (int len; (len = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        mTbsView = new TbsReaderView(this, this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        rlLayout.addView(mTbsView, params);

        Bundle bundle = new Bundle();
        // filePath names the copied document, and tempPath is given the app's own external files
        // directory.
        bundle.putString("filePath", file.getPath());
        bundle.putString("tempPath", getExternalFilesDir(null).getPath());
        // openFile runs only when preOpen accepts the docx type; otherwise the layout keeps an
        // empty reader view and no message is shown.
        if(mTbsView.preOpen("docx", false)){

            mTbsView.openFile(bundle);
        }
    }

    @Override
    protected void initViews() {

    }
    @Override
    public void onCallBackAction(Integer integer, Object o, Object o2) {

    }
}

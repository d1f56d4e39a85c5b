package com.evnoto.supplier.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.evnoto.supplier.R;
import com.evnoto.supplier.entity.QrCode;
import com.evnoto.supplier.tools.TitleManger;

import io.github.xudaojie.qrcodelib.zxing.encoding.EncodingHandler;

/**
 * 车辆中转：the handover code of the chosen orders, for the taker to scan on the home screen. It is
 * the app's QR payload with the task in sta_id, the dp_ids comma-joined in dp_id and is_type "4".
 */
public class QrCodeActivity extends BaseActivity {

    @BindView(R.id.iv_qr)
    ImageView ivQr;

    public static void actionStart(Context context, String staId, String dpIds) {
        Intent intent = new Intent(context, QrCodeActivity.class);
        intent.putExtra("sta_id", staId);
        intent.putExtra("dp_ids", dpIds);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_qr_code;
    }

    @Override
    protected void initTitle() {
        TitleManger insetance = TitleManger.getInsetance();
        insetance.setContext(this);
        insetance.setTitle("车辆中转");
        insetance.setBack();
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initDatas() {
        QrCode qrCode = new QrCode();
        qrCode.setSta_id(getIntent().getStringExtra("sta_id"));
        qrCode.setWa_id("");
        qrCode.setDp_id(getIntent().getStringExtra("dp_ids"));
        qrCode.setIs_type("4");
        try {
            ivQr.setImageBitmap(EncodingHandler.createQRCode(new Gson().toJson(qrCode), 800));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

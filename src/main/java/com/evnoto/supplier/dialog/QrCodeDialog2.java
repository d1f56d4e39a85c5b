/*
 * Displays a bitmap made by the caller; a single shared listener on both the image and the cancel
 * view dismisses the dialog.
 */
package com.evnoto.supplier.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.evnoto.supplier.R;

/**
 * Shows a QR code; a tap on it or 关闭 closes it.
 */
public class QrCodeDialog2 extends Dialog {
    private Bitmap bitmap;

    public QrCodeDialog2(Context context, int theme, Bitmap bitmap) {
        super(context, theme);
        this.bitmap = bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qr_code);
        ImageView ivQr = findViewById(R.id.iv_qr);
        // The bitmap is shown as passed and is never recycled here, so its lifetime stays with
        // whoever created it.
        ivQr.setImageBitmap(bitmap);
        // One listener instance serves both views, since both only dismiss.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        };
        ivQr.setOnClickListener(close);
        findViewById(R.id.tv_cancel).setOnClickListener(close);
    }
}

/*
 * Shows three caller strings (title, time and reason) exactly as passed, with no formatting. It
 * stays cancelable, unlike CerSuccessDialog, so both the back key and the confirm view close it.
 */
package com.evnoto.supplier.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evnoto.supplier.R;

/**
 * Shows when and why an order was rejected; 知道了 closes it.
 */
public class RejectReasonDialog extends Dialog {
    private String title;
    private String time;
    private String reason;

    public RejectReasonDialog(Context context, int theme, String title, String time, String reason) {
        super(context, theme);
        this.title = title;
        this.time = time;
        this.reason = reason;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reject_reason);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_time)).setText(time);
        ((TextView) findViewById(R.id.tv_reason)).setText(reason);
        // The only action is to close; nothing is reported back to the caller.
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}

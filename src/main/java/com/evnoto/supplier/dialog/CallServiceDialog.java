/*
 * Dismisses itself before starting an ACTION_CALL intent built from "tel:" plus the number exactly
 * as given, with no formatting or check of the number here; the cancel view only dismisses.
 */
package com.evnoto.supplier.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evnoto.supplier.R;

/**
 * Shows a number and calls it on 确认. The caller has checked the CALL_PHONE permission.
 */
public class CallServiceDialog extends Dialog {
    /**
     * Held to start the call intent from the context the caller supplied.
     */
    private Context context;
    private String phone;

    public CallServiceDialog(Context context, int theme, String phone) {
        super(context, theme);
        this.context = context;
        this.phone = phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_call_service);
        ((TextView) findViewById(R.id.tv_phone)).setText(phone);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // ACTION_CALL dials at once with no dialer confirmation; without the CALL_PHONE
                // permission, startActivity throws a SecurityException.
                context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
            }
        });
    }
}

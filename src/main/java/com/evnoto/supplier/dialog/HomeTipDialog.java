/*
 * Reuses NormalDialog's layout, content and listener handling, then overwrites the two button
 * labels once the parent's onCreate has inflated them.
 */
package com.evnoto.supplier.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.evnoto.supplier.R;

/**
 * The confirm dialog of NormalDialog with the button texts given by the caller.
 */
public class HomeTipDialog extends NormalDialog {
    private String sureText;
    private String cancelText;

    public HomeTipDialog(Context context, int theme, String content, String sureText, String cancelText) {
        super(context, theme, content);
        this.sureText = sureText;
        this.cancelText = cancelText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first, because the button views exist only after the parent's setContentView.
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_sure)).setText(sureText);
        ((TextView) findViewById(R.id.tv_cancel)).setText(cancelText);
    }

    /**
     * Adds no methods; because it extends the parent's interface, an instance can be passed to the
     * inherited setOnSureClickListener.
     */
    public interface OnSureClickListener extends NormalDialog.OnSureClickListener {
    }
}

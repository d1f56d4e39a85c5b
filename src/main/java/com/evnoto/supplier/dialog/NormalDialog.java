/*
 * Base confirm dialog: shows the content text, closes on either button and calls the listener only
 * from the confirm button, after dismissing. HomeTipDialog subclasses it and relabels the buttons
 * after this onCreate.
 */
package com.evnoto.supplier.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evnoto.supplier.R;

/**
 * A question with 取消 and 确认; 确认 tells the listener set at that moment. Both close it.
 */
public class NormalDialog extends Dialog {
    private String content;
    private OnSureClickListener sureClickListener;

    public NormalDialog(Context context, int theme, String content) {
        super(context, theme);
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_normal);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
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
                // The field is read at click time, so a listener set after the dialog is shown
                // still takes effect; with no listener, confirm acts like cancel.
                if (sureClickListener != null) {
                    sureClickListener.sureClick();
                }
            }
        });
    }

    /**
     * May be called before or after show.
     */
    public void setOnSureClickListener(OnSureClickListener sureClickListener) {
        this.sureClickListener = sureClickListener;
    }

    public interface OnSureClickListener {
        void sureClick();
    }
}

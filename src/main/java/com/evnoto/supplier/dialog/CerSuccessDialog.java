/*
 * Success notice that cannot be cancelled. Its only exit is the confirm view, which dismisses and
 * then calls the optional listener.
 */
package com.evnoto.supplier.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.evnoto.supplier.R;

/**
 * 认证提交成功. 确定 closes the dialog, then tells the listener.
 */
public class CerSuccessDialog extends Dialog {

    private OnSureClickListener sureClickListener;

    public CerSuccessDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cer_success);
        // The back key and outside taps do nothing, so the listener is reached only through the
        // button. Because this is set in onCreate, it holds from the first show.
        setCancelable(false);
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (sureClickListener != null) {
                    sureClickListener.sureClick();
                }
            }
        });
    }

    public void setOnSureClickListener(OnSureClickListener sureClickListener) {
        this.sureClickListener = sureClickListener;
    }

    public interface OnSureClickListener {
        void sureClick();
    }
}

/*
 * Collects a rejection reason and sends it itself. The confirm view requires non-empty text, then
 * calls taskOrderOptions through HttpUtil with the stored user token, the id, action "2", an empty
 * fourth argument and the reason. On code 1 it shows a toast, closes and calls the listener; any
 * other code shows the server's message and leaves the dialog open; a network failure is logged
 * and shown as a toast. Cancel only closes.
 */
package com.evnoto.supplier.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.evnoto.supplier.R;
import com.evnoto.supplier.api.HttpUtil;
import com.evnoto.supplier.entity.ApiResponse;
import com.evnoto.supplier.tools.PreferenceUtils;
import com.evnoto.supplier.tools.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks for the reason and rejects the task itself: taskOrderOptions on the given URL with action
 * "2" and the reason. The listener hears of it only once the server has taken the reject.
 */
public class RejectDialog extends Dialog {
    /**
     * The endpoint every request goes to. HttpUtil pins the service to this string, so it decides
     * which server path receives the reject.
     */
    private String url;
    private String id;
    /**
     * Serves both as HttpUtil's log tag and as the tag for the failure log here.
     */
    private String tag;
    private OnSureClickListener sureClickListener;

    public RejectDialog(Context context, int theme, String url, String id, String tag) {
        super(context, theme);
        this.url = url;
        this.id = id;
        this.tag = tag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reject);
        final EditText etReason = findViewById(R.id.et_reason);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String reason = etReason.getText().toString();
                // Empty text stops here with a toast and no request; text made only of spaces
                // passes, since isEmpty checks only the length.
                if (TextUtils.isEmpty(reason)) {
                    ToastUtil.showToast("请输入驳回原因");
                    return;
                }
                // Each confirm tap builds a new client and sends its own request.
                HttpUtil.createRequest(tag, url)
                        .taskOrderOptions(PreferenceUtils.getInstance().getUserToken(), id, "2", "", reason)
                        .enqueue(new Callback<ApiResponse>() {
                            @Override
                            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                // Code 1 is the only success case, and the dialog closes only
                                // then. Retrofit on Android runs this callback on the main thread,
                                // so dismissing and showing toasts here needs no thread switch.
                                if (response.body().getCode() == 1) {
                                    ToastUtil.showToast("已驳回");
                                    dismiss();
                                    if (sureClickListener != null) {
                                        sureClickListener.sureClick();
                                    }
                                } else {
                                    // The dialog stays open with the typed reason intact, so the
                                    // user can edit it and confirm again.
                                    ToastUtil.showToast(response.body().getMsg());
                                }
                            }

                            @Override
                            public void onFailure(Call<ApiResponse> call, Throwable t) {
                                // Also reached when the reply cannot be parsed, since HttpUtil's
                                // converter throws and Retrofit reports converter errors as
                                // failures.
                                Log.e(tag, t.toString());
                                ToastUtil.showToast("网络异常：驳回失败");
                            }
                        });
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

/*
 * Shows the address passed in the url extra under the title passed in the title extra. An address
 * ending in ".pdf" is fetched with OkHttp on a background thread, and its bytes are handed back to
 * the main thread and loaded into the PDFView. Any other address is loaded into the WebView with
 * JavaScript and DOM storage on. The progress bar is hidden once the PDF bytes arrive or the page
 * reaches 100 percent.
 */
package com.evnoto.supplier.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.evnoto.supplier.R;
import com.evnoto.supplier.tools.TitleManger;
import com.evnoto.supplier.tools.ToastUtil;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.IOException;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A titled viewer: a PDF is downloaded and shown in the PDFView, any other address opens in the
 * web view.
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.wv_info)
    WebView wvInfo;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.iv_contract)
    ImageView ivContract;

    public static void actionStart(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initTitle() {
        TitleManger titleManger = TitleManger.getInsetance();
        titleManger.setContext(this);
        titleManger.setTitle(getIntent().getStringExtra("title"));
        titleManger.setBack();
    }

    @Override
    protected void initViews() {
        // The url extra must be present; actionStart always sets it.
        String url = getIntent().getStringExtra("url");
        // The suffix check ignores case, so both "a.pdf" and "A.PDF" take the PDF path.
        if (url.toLowerCase().endsWith(".pdf")) {
            wvInfo.setVisibility(View.GONE);
            pdfView.setVisibility(View.VISIBLE);
            new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    ToastUtil.showToast("网络异常:文件加载失败");
                }

                @Override
                public void onResponse(okhttp3.Call call, Response response) throws IOException {
                    // A non-2xx status goes through onFailure, so an HTTP 404 shows the same toast
                    // as a lost connection.
                    if (!response.isSuccessful()) {
                        onFailure(call, new IOException("HTTP " + response.code()));
                        return;
                    }
                    // The whole file is read into memory here, off the main thread, before any
                    // view is touched.
                    final byte[] bytes = response.body().bytes();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Skips loading if the bound view has been cleared by the time the
                            // download finishes.
                            if (pdfView != null) {
                                progressBar.setVisibility(View.GONE);
                                pdfView.fromBytes(bytes).load();
                            }
                        }
                    });
                }
            });
            // Stops here so the web view is never set up for a PDF.
            return;
        }
        wvInfo.getSettings().setJavaScriptEnabled(true);
        wvInfo.getSettings().setDomStorageEnabled(true);
        wvInfo.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100 && progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        // A plain WebViewClient makes links open inside this web view instead of in another app.
        wvInfo.setWebViewClient(new WebViewClient());
        wvInfo.loadUrl(url);
    }

    @Override
    protected void initDatas() {
    }
}

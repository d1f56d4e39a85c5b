/*
 * Shows a web page in a WebView under a title bar. Callers start it through actionStart, which
 * puts the title and URL into intent extras that initViews reads. initViews sets the status bar
 * and the WebView settings, installs clients that hide the progress bar at 100% and keep link
 * navigation inside this WebView, then loads the URL. The finish icon closes the screen.
 */
package com.evnoto.supplier.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnoto.supplier.R;

public class NewWebActivity extends BaseActivity {

    @BindView(R.id.wv_info)
    WebView wvInfo;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Extra keys shared by actionStart and initViews. Both sides must use these constants, or
     * getStringExtra returns null.
     */
    public static final String TITLE = "title";
    public static final String URL = "url";

    public static void actionStart(Context context, String title, String url) {
        Intent intent = new Intent(context, NewWebActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_new_web;
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initViews() {
        String title = getIntent().getStringExtra(TITLE);
        tvTitle.setText(title);
        // mImmersionBar comes from the base class. Here it makes the status bar transparent with
        // alpha 0.2.
        mImmersionBar.transparentStatusBar()
                .statusBarAlpha(0.2f)
                .init();
        Log.e(this.getClass().getSimpleName(), getIntent().getStringExtra(URL));
        WebSettings ws = wvInfo.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes, an 8 MB cap for the application cache whose path is
        // set two lines below.
        ws.setAppCacheMaxSize(1024 * 1024 * 8);
        ws.setAllowFileAccess(true);
        ws.setAppCacheEnabled(true);
        ws.setAppCachePath(getApplication().getCacheDir().getAbsolutePath());
        ws.setDatabaseEnabled(true);
        ws.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        ws.setDefaultTextEncodingName("UTF-8");
        ws.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        ws.setBuiltInZoomControls(false); // 设置是否显示 WebView 缩放按钮
        /*
         * 使页面自适应手机屏幕
         */
        ws.setUseWideViewPort(true);

        /*
         * 将图片调整到适合 WebView 的大小
         */
        ws.setLoadWithOverviewMode(true);

        // LOAD_NO_CACHE fetches resources from the network instead of the HTTP cache, so reopening
        // the screen shows the server's current page.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        ws.setLoadsImagesAutomatically(true); // 支持自动加载图片
        ws.setDefaultTextEncodingName("UTF-8"); // 设置编码格式

        wvInfo.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                // The null check covers a progress callback arriving after the bindings were
                // cleared. The bar is hidden once loading reports 100 and is not shown again for
                // later navigations.
                if (i == 100 && progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        wvInfo.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps clicked links inside this WebView
                // rather than passing them to another app.
                view.loadUrl(url);
                return true;
            }
        });
        wvInfo.loadUrl(getIntent().getStringExtra(URL));
    }

    @Override
    protected void initDatas() {

    }


    @OnClick({R.id.iv_finish})
    public void onViewClicked(View view) {
        // iv_finish is the only id bound to this handler, so this is the single case.
        if (view.getId() == R.id.iv_finish) {
            finish();
        }
    }
}

/*
 * Acts as a privacy policy gate at launch. When the stored login status is true, it skips the
 * page: it may initialise JPush, starts QbSdk's X5 setup, opens MainActivity and closes itself.
 * Otherwise it shows a transparent status bar and loads the policy page into a WebView set up for
 * JavaScript, storage and caching. Agreeing runs the same SDK setup and then opens the password
 * login screen, while rejecting only shows a toast and keeps the page open.
 */
package com.evnoto.supplier.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.evnoto.supplier.R;
import com.evnoto.supplier.api.BaseUrl;
import com.evnoto.supplier.tools.PreferenceUtils;
import com.evnoto.supplier.tools.ToastUtil;
import com.tencent.smtt.sdk.QbSdk;

public class XieYiActivity extends BaseActivity {


    @BindView(R.id.wv_info)
    WebView wvInfo;
    @BindView(R.id.progress)
    ProgressBar progressBar;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, XieYiActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_xie_yi;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initViews() {
        if (PreferenceUtils.getInstance().getLoginStatus()) {
            // This value is whole seconds since the epoch, and JPush starts only once it passes
            // BaseUrl's time value, so that value has to be in the same unit.
            long time = System.currentTimeMillis() / 1000;
            if (time > BaseUrl.getInstance().time) {
                JPushInterface.setDebugMode(BaseUrl.getInstance().isLog);
                JPushInterface.init(XieYiActivity.this);
            }
            // Both callbacks are empty, so nothing here waits on or reacts to the setup result.
            QbSdk.initX5Environment(XieYiActivity.this, new QbSdk.PreInitCallback() {
                @Override
                public void onViewInitFinished(boolean b) {

                }

                @Override
                public void onCoreInitFinished() {

                }
            });
            // Finishing removes the gate from the back stack, so pressing Back on the main screen
            // does not return here.
            MainActivity.actionStart(XieYiActivity.this, 0);
            finish();
        } else {
            mImmersionBar.transparentStatusBar()
                    .statusBarAlpha(0.2f).init();

            WebSettings wSet = wvInfo.getSettings();
            wSet.setJavaScriptEnabled(true);
            wSet.setDomStorageEnabled(true);

            // Caps the application cache at 8 MiB (1024 × 1024 × 8 = 8,388,608 bytes).
            wSet.setAppCacheMaxSize(1024 * 1024 * 8);
            wSet.setAllowFileAccess(true);
            wSet.setAppCacheEnabled(true);
            String appCachePath = XieYiActivity.this.getApplication().getCacheDir().getAbsolutePath();
            wSet.setAppCachePath(appCachePath);
            wSet.setDatabaseEnabled(true);
            wSet.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
            wSet.setDefaultTextEncodingName("UTF-8");
            wSet.setAllowContentAccess(true); //是否可访问Content Provider的资源，默认值 true
            wSet.setBuiltInZoomControls(false); //设置是否支持缩放
            wSet.setUseWideViewPort(true); //扩大比例的缩放

            wSet.setLoadWithOverviewMode(true);//自适应屏幕
            // Page loads skip the cache and always go to the network.
            wSet.setCacheMode(WebSettings.LOAD_NO_CACHE);

            wSet.setJavaScriptCanOpenWindowsAutomatically(true);
            wSet.setLoadsImagesAutomatically(true);
            //设置编码格式
            wSet.setDefaultTextEncodingName("UTF-8");

            // Renders text at 300 percent of its default size.
            wSet.setTextZoom(300);
            wvInfo.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // The bar is hidden once loading reaches 100; the null check covers a callback
                    // that arrives after the fields were unbound.
                    if (newProgress == 100) {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                }
            });

            wvInfo.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }


            });

            wvInfo.loadUrl("http://app.example/privacy/car_owner.html");
        }
    }

    @OnClick({R.id.tv_agree, R.id.tv_reject})
    public void onViewClicked(View view) {
        // Reject leaves the user on this page with a prompt; only agree moves on.
        switch (view.getId()) {
            case R.id.tv_reject:
                ToastUtil.showToast("请阅读并同意隐私政策");
                break;
            case R.id.tv_agree:
                long time = System.currentTimeMillis() / 1000;
                if (time > BaseUrl.getInstance().time) {
                    JPushInterface.setDebugMode(BaseUrl.getInstance().isLog);
                    JPushInterface.init(XieYiActivity.this);
                }
                QbSdk.initX5Environment(XieYiActivity.this, new QbSdk.PreInitCallback() {
                    @Override
                    public void onViewInitFinished(boolean b) {

                    }

                    @Override
                    public void onCoreInitFinished() {

                    }
                });
                // Opens the password login screen with an empty argument and closes the gate,
                // after the same SDK setup the logged-in path performs.
                PasswordLoginActivity.actionStart(this, "");
                finish();
                break;
        }
    }

    @Override
    protected void initDatas() {

    }
}

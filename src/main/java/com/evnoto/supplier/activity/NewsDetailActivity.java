/*
 * Shows one news article. actionStart passes the article id as an extra, and initDatas reads it
 * and calls getData. getData fetches the article asynchronously and fills the image, date and
 * title views and the WebView. getHtmlData wraps the article body in a small HTML page before
 * loading so that its images fit the screen width.
 */
package com.evnoto.supplier.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.evnoto.supplier.R;
import com.evnoto.supplier.api.BaseUrl;
import com.evnoto.supplier.api.HttpUtil;
import com.evnoto.supplier.entity.ApiResponse;
import com.evnoto.supplier.entity.NoticeBean;
import com.evnoto.supplier.tools.PreferenceUtils;
import com.evnoto.supplier.tools.TitleManger;
import com.evnoto.supplier.tools.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class NewsDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.image)
    ImageView image;
    /**
     * Replaced in initDatas by the intent extra; if that extra is absent, this becomes null and is
     * sent in the request as is.
     */
    private String id = "";

    public static void actionStart(Context context, String id) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        // The key "id" must match the one read in initDatas.
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void initTitle() {
        TitleManger titleManger = TitleManger.getInsetance();
        titleManger.setContext(this);
        titleManger.setTitle("资讯详情");
        titleManger.setBack();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initDatas() {
        id = getIntent().getStringExtra("id");
        getData();
    }

    private void getData() {
        Call<ApiResponse<NoticeBean>> call = HttpUtil.createRequest(TAG, BaseUrl.getInstance().newsDetail()).newsDetail(PreferenceUtils.getInstance().getUserToken(), id);
        call.enqueue(new Callback<ApiResponse<NoticeBean>>() {
            @Override
            public void onResponse(Call<ApiResponse<NoticeBean>> call, Response<ApiResponse<NoticeBean>> response) {
                // A missing body goes through onFailure, so both kinds of failure log and show the
                // same toast.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                if (response.body().getCode() == 1) {
                    // Glide ties this image load to the activity, so the load is dropped if the
                    // activity is destroyed first.
                    Glide.with(NewsDetailActivity.this).load(response.body().getData().getImage()).into(image);
                    tvDate.setText(response.body().getData().getCreate_time());
                    tvTitle.setText(response.body().getData().getTitle());
                    String htmlData = getHtmlData(response.body().getData().getContent());
                    // With a null base URL the page loads as about:blank, so only absolute links
                    // and image sources in the content resolve.
                    webView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
                } else {
                    ToastUtil.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<NoticeBean>> call, Throwable t) {
                Log.e("资讯详情", t.toString());
                ToastUtil.showToast("网络异常:获取资讯详情失败");
            }
        });
    }

    private String getHtmlData(String bodyHTML) {
        // The viewport meta tag sets the page width to the device width and turns off user zoom.
        // The style caps each image at the page width while keeping its aspect ratio; for example,
        // a 1200px-wide image in a 360px-wide viewport is drawn 360px wide.
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>";
        String end = "</body></html>";
        // bodyHTML is inserted between head and end without escaping; a null body appears as the
        // text "null".
        return head + bodyHTML + end;
    }
}

/*
 * Plays the media at the url extra in a VideoView with platform playback controls, and titles the
 * screen from the title extra. Playback starts in initViews and is stopped in onDestroy before the
 * parent's teardown runs.
 */
package com.evnoto.supplier.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;

import com.evnoto.supplier.R;
import com.evnoto.supplier.tools.TitleManger;
import com.evnoto.supplier.tools.ToastUtil;

/**
 * Plays a manual's video (or audio) from its URL with the platform's player.
 */
public class MediaPlayerActivity extends BaseActivity {

    @BindView(R.id.video_view)
    VideoView videoView;

    public static void actionStart(Context context, String title, String url) {
        Intent intent = new Intent(context, MediaPlayerActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_media_player;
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
        videoView.setMediaController(new MediaController(this));
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                ToastUtil.showToast("视频播放失败");
                return true;
            }
        });
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        // start may be called before the media is prepared; VideoView records the request and
        // begins playing once preparation finishes.
        videoView.start();
    }

    @Override
    protected void initDatas() {
    }

    @Override
    protected void onDestroy() {
        // stopPlayback releases the underlying MediaPlayer so that playback does not outlive the
        // screen.
        videoView.stopPlayback();
        super.onDestroy();
    }
}

/*
 * Shows the paths passed in EXTRA_PHOTOS in a pager, opening at EXTRA_CURRENT_ITEM, with "n/total"
 * in the title bar. Deleting edits the local paths list, which the adapter reads directly. Back,
 * from the title bar or the device, returns that list. Removing the last photo returns straight
 * away with an empty list.
 */
package com.evnoto.supplier.photopicker;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evnoto.supplier.R;
import com.evnoto.supplier.activity.BaseActivity;
import com.evnoto.supplier.tools.TitleManger;

import java.util.ArrayList;

/**
 * Pages through photos, one of which may be deleted at a time. Back returns RESULT_OK with the
 * photos still kept in the list extra "preview_result".
 */
public class PhotoPreviewActivity extends BaseActivity {
    public static final String EXTRA_PHOTOS = "extra_photos";
    public static final String EXTRA_CURRENT_ITEM = "extra_current_item";
    public static final String EXTRA_RESULT = "preview_result";

    @BindView(R.id.vp_photos)
    ViewPager vpPhotos;

    /**
     * Working copy of the caller's list; deletes change only this copy, and this copy is what
     * onBackPressed hands back.
     */
    private ArrayList<String> paths = new ArrayList<>();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_photo_preview;
    }

    @Override
    protected void initTitle() {
        TitleManger.getInsetance().setContext(this);
        TitleManger.getInsetance().setBack2();
    }

    @Override
    protected void initViews() {
        // The caller must supply EXTRA_PHOTOS; a missing extra gives null here, and addAll then
        // throws.
        paths.addAll(getIntent().getStringArrayListExtra(EXTRA_PHOTOS));
        vpPhotos.setAdapter(new PhotoAdapter());
        vpPhotos.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition();
            }
        });
    }

    @Override
    protected void initDatas() {
        vpPhotos.setCurrentItem(getIntent().getIntExtra(EXTRA_CURRENT_ITEM, 0));
        showPosition();
    }

    private void showPosition() {
        // TitleManger is a shared singleton that another screen may have re-pointed, so it is
        // pointed back here before every title update. Current item 0 of 3 photos shows "1/3".
        TitleManger.getInsetance().setContext(this);
        TitleManger.getInsetance().setTitle((vpPhotos.getCurrentItem() + 1) + "/" + paths.size());
    }

    @OnClick(R.id.tv_delete)
    public void onViewClicked(View view) {
        // Removes the photo on screen. When none are left, the screen closes at once with an empty
        // result list instead of showing an empty pager.
        paths.remove(vpPhotos.getCurrentItem());
        if (paths.isEmpty()) {
            onBackPressed();
            return;
        }
        // Together with POSITION_NONE this drops and rebuilds every page. The title is read
        // afterwards so that it shows the pager's position after the rebuild.
        vpPhotos.getAdapter().notifyDataSetChanged();
        showPosition();
    }

    @Override
    public void onBackPressed() {
        // Always RESULT_OK, even when nothing was deleted, so callers can replace their list with
        // the one returned.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, paths));
        finish();
    }

    private class PhotoAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's ImageView is also its key object, so identity comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A fresh view per page; Glide loads the file path into it asynchronously.
            ImageView imageView = new ImageView(container.getContext());
            Glide.with(PhotoPreviewActivity.this).load(paths.get(position)).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt after a delete.
            return POSITION_NONE;
        }
    }
}
